// Stand-in for the runtime library's BA (the B4A runtime is served by no registry): called members only.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/** One module's context: its subs, found by lower-cased name, and the activity or service it runs in. */
public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public Service service;
    public HashMap<String, Method> htSubs;
    private boolean activityPaused;
    private Exception lastException;

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        if (applicationContext == null)
            applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.className = className;
        this.htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
    }

    /** The subs of a module are its static methods named _name; they are kept under "name". */
    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        BA ba = processBA == null ? this : processBA;
        if (ba.activityPaused && !allowDuringPause)
            return null;
        Method m = ba.htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    public void setActivityPaused(boolean value) {
        (processBA == null ? this : processBA).activityPaused = value;
    }

    public boolean isActivityPaused() {
        return (processBA == null ? this : processBA).activityPaused;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * This stub leaves the body empty, so activity results reach no one; B4A instead hands each
     * result to the object that started that activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        (processBA == null ? this : processBA).lastException = e;
    }

    public Exception getLastException() {
        return (processBA == null ? this : processBA).lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    /** Position of the first value equal to o (numbers by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (o instanceof Number && values[i] instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) values[i]).doubleValue())
                    return i;
            } else if (o != null && o.equals(values[i]))
                return i;
        }
        return -1;
    }

    /** The app's hidden strings stay hidden: nothing is decoded. */
    public static String __b(byte[] data, int key) {
        return "";
    }
}
