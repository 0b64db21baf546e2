// Stand-in for the B4A runtime's IME, which no registry serves: hides the keyboard and reports the
// height left to the activity when the keyboard shows or hides (adjustResize).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void HideKeyboard(BA ba) {
        View decor = ba.activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
    }

    /** Raises <eventName>_heightchanged(newHeight, oldHeight) when the activity's height changes. */
    public void AddHeightChangedEvent(final BA ba) {
        final String event = eventName + "_heightchanged";
        View content = ba.activity.findViewById(android.R.id.content);
        content.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int newHeight = b - t, oldHeight = ob - ot;
            if (oldHeight > 0 && newHeight != oldHeight)
                ba.raiseEvent(this, event, newHeight, oldHeight);
        });
    }
}
