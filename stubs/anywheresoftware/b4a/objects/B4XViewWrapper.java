// Stand-in for the B4A runtime's B4XViewWrapper, which no registry serves: a view or panel that can
// load a layout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends ViewWrapper<View> {
    /** Loads res/layout/<layoutFile lower-cased>.xml into this panel. */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout((ViewGroup) getObject(), layoutFile, ba, getWidth(), getHeight());
    }

    /** The cross-platform helper; nothing of it is called beyond its type. */
    public static class XUI {
    }
}
