// Stand-in for the B4A runtime's Common keywords, which no registry serves. Everything is static,
// as the project reaches it through fields that are never set.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;

    public static int DipToCurrent(int length) {
        Resources r = BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem();
        return Math.round(length * r.getDisplayMetrics().density);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /**
     * Only the message is logged; id and color are ignored here, while B4A's LogImpl shows the
     * line in that color.
     */
    public static void LogImpl(String id, String message, int color) {
        BA.Log(message);
    }

    /** Resumes rsub after ms milliseconds on the main looper. */
    public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(() -> BA.resumeSub(ba, rsub, null), Math.max(0, ms));
    }

    /** The next event of that name raised on ba (from senderFilter, when given) resumes rsub. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        BA.addWaitingSub(ba, event, rsub, senderFilter);
    }

    /** Completes rsub with its value; a sub that waits for its Complete event gets it next. */
    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        rsub.completed = true;
        rsub.returnValue = value;
        BA.handler.post(() -> BA.raiseComplete(rsub));
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(d -> ba.raiseEvent(d, "msgbox_result", DialogResponse.CANCEL));
        if (positive.length() > 0)
            b.setPositiveButton(positive, (d, w) -> ba.raiseEvent(d, "msgbox_result", DialogResponse.POSITIVE));
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, (d, w) -> ba.raiseEvent(d, "msgbox_result", DialogResponse.CANCEL));
        if (negative.length() > 0)
            b.setNegativeButton(negative, (d, w) -> ba.raiseEvent(d, "msgbox_result", DialogResponse.NEGATIVE));
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObject()));
        return b.show();
    }

    /** Starts an activity from an Intent. */
    public static void StartActivity(BA ba, Object intent) {
        ba.context.startActivity((Intent) intent);
    }

    /** Calls the sub of the component (its class, or a class instance) with one argument. */
    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        BA target = component instanceof anywheresoftware.b4a.B4AClass
                ? ((anywheresoftware.b4a.B4AClass) component).getBA() : BA.componentBA(component);
        return target == null ? "" : target.raiseEvent(null, sub, argument);
    }

    /** Finishes the running activity; the process itself is left alone. */
    public static void ExitApplication() {
        // Unlike B4A, whose ExitApplication also ends the process, this stub only finishes the
        // activities.
        BA.finishActivities();
    }

    public static class Bit {
        public static int And(int a, int b) {
            return a & b;
        }

        public static int Or(int a, int b) {
            return a | b;
        }

        public static int Not(int a) {
            return ~a;
        }
    }

    public static class Colors {
        public static final int White = 0xFFFFFFFF;
    }

    /** Holds a resumable sub: its completed flag and return value, or Wait For its Complete event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** A custom view that a layout creates. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object tag, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }
}
