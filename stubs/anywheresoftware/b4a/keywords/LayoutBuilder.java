// Stand-in for the B4A runtime's LayoutBuilder, which no registry serves: loads a layout into a
// panel, binds its views to the target's fields and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw = new ConcreteViewWrapper();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view's place and size to the screen, against a 320 x 480 dip design. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (800 * dm.density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ConcreteViewWrapper w = v.vw;
            w.SetLayoutAnimated(0, (int) (w.getLeft() * scale), (int) (w.getTop() * scale),
                    (int) (w.getWidth() * scale), (int) (w.getHeight() * scale));
        }
    }

    /** Inflates res/layout/name.xml into parent, binds the views and runs LS_name.LS_general. */
    public static void loadLayout(ViewGroup parent, String name, BA ba, int width, int height) throws Exception {
        String lower = name.toLowerCase(BA.cul);
        // This stub looks the layout up as an Android XML layout resource under its lower-cased
        // name and throws when no such resource exists, whereas the B4A runtime reads the
        // designer's .bal layout file from the app's assets.
        int id = ba.context.getResources().getIdentifier(lower, "layout", ba.context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        int first = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < parent.getChildCount(); i++)
            collect(parent.getChildAt(i), views, ba);
        Class<?> script;
        try {
            String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
            script = Class.forName(pkg + ".designerscripts.LS_" + lower);
        } catch (ClassNotFoundException e) {
            return;
        }
        LayoutValues lv = new LayoutValues();
        lv.Width = width;
        lv.Height = height;
        lv.Scale = ba.context.getResources().getDisplayMetrics().density;
        Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                int.class, int.class, float.class);
        m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), views, width, height, lv.Scale);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collect(View v, Map<String, ViewWrapperAndAnchor> views, BA ba) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw.setObject(v);
            views.put(name, a);
            Field f = findField(ba.eventsTarget.getClass(), "_" + name);
            if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                f.set(ba.eventsTarget, w);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), views, ba);
        }
    }

    private static Field findField(Class<?> c, String name) {
        try {
            return c.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
