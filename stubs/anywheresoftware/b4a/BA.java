// Stand-in for the B4A runtime's BA, which no registry serves: the context of a component, which
// raises events by name on its target, resumes waiting resumable subs and starts activities.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The BA of each component class, as CallSub finds it by its class. */
    static final HashMap<Class<?>, BA> componentBAs = new HashMap<>();
    /** The resumable subs waiting for an event (Common.WaitFor). */
    static final ArrayList<WaitForEvent> waitingSubs = new ArrayList<>();
    private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<>();
    private static int lastRequestCode = 100;

    public Context context;
    public Activity activity;
    public BA processBA;
    public HashMap<String, Method> htSubs;
    public final Object eventsTarget;
    public final String className;
    public Exception lastException;

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        if (parent != null) {
            context = parent.context;
            activity = parent.activity;
            processBA = parent.processBA;
        }
        if (target instanceof Activity) {
            activity = (Activity) target;
            context = activity;
            applicationContext = activity.getApplicationContext();
        }
        this.eventsTarget = target;
        this.htSubs = htSubs;
        this.className = className;
        if (target != null)
            componentBAs.put(target.getClass(), this);
    }

    /** Maps each public _name method of the class by its lower-case name without the underscore. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_") && !Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored, so the event runs even while the activity is paused, whereas
     * B4A skips it.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaitingSub(this, event, sender, params))
            return null;
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object o = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (o != SubDelegator.SubNotFound)
                    return o;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    /** Raises the event later on the main thread and returns null at once. */
    public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
        return null;
    }

    public static void addWaitingSub(BA ba, String event, ResumableSub rsub, Object senderFilter) {
        waitingSubs.add(new WaitForEvent(ba, event.toLowerCase(cul), rsub, senderFilter));
    }

    /** Resumes the sub that waits for rsub's Complete event with its return value. */
    public static void raiseComplete(ResumableSub rsub) {
        resumeWaitingSub(null, "complete", rsub, new Object[]{rsub.returnValue});
    }

    /** Resumes the first sub waiting for the event on ba (on any BA when null) from sender. */
    private static boolean resumeWaitingSub(BA ba, String event, Object sender, Object[] result) {
        for (WaitForEvent w : waitingSubs) {
            if ((ba == null || w.ba == ba) && w.event.equals(event) && (w.senderFilter == null || w.senderFilter == sender)) {
                waitingSubs.remove(w);
                resumeSub(w.ba, w.rsub, result);
                return true;
            }
        }
        return false;
    }

    /** The BA of a component given by its class. */
    public static BA componentBA(Object component) {
        return componentBAs.get(component instanceof Class ? (Class<?>) component : component.getClass());
    }

    public static void finishActivities() {
        for (BA ba : componentBAs.values()) {
            if (ba.eventsTarget instanceof Activity)
                ((Activity) ba.eventsTarget).finish();
        }
    }

    public static void resumeSub(BA ba, ResumableSub rsub, Object[] result) {
        try {
            rsub.resume(ba, result);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    static RuntimeException asRuntime(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void setLastException(Exception e) {
        lastException = e;
        Log("Error: " + e);
    }

    public void startActivityForResult(IOnActivityResult ion, Intent intent) {
        int requestCode = ++lastRequestCode;
        pendingResults.put(requestCode, ion);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity result to the IOnActivityResult that waits for it. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult ion = pendingResults.remove(requestCode);
        if (ion != null)
            ion.ResultArrived(resultCode, data);
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    /** Returns the index of the first value equal to o (numbers by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number
                    ? ((Number) o).doubleValue() == ((Number) v).doubleValue()
                    : o == null ? v == null : o.equals(v))
                return i;
        }
        return -1;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Boolean)
            return (Boolean) o ? 1 : 0;
        return Double.parseDouble(String.valueOf(o));
    }

    static final class WaitForEvent {
        final BA ba;
        final String event;
        final ResumableSub rsub;
        final Object senderFilter;

        WaitForEvent(BA ba, String event, ResumableSub rsub, Object senderFilter) {
            this.ba = ba;
            this.event = event;
            this.rsub = rsub;
            this.senderFilter = senderFilter;
        }
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that can pause (Sleep, Wait For) and is resumed later at its saved state. */
    public abstract static class ResumableSub {
        public int state;
        public boolean completed;
        public Object returnValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface CheckForReinitialize {
        boolean IsInitialized();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}
