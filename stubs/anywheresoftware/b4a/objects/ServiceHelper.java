// Stand-in for the runtime library's ServiceHelper: an activity's layout waits until the starter service has been created and started.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        private static boolean started;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        /** True when the starter has started; otherwise it is started and the layout waits for it. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean dontWait) {
            if (started)
                return true;
            waiting.add(waitForLayout);
            if (waiting.size() == 1) {
                Context context = BA.applicationContext;
                context.startService(new Intent().setClassName(context, context.getPackageName() + ".starter"));
            }
            return false;
        }

        /** Runs the starter's start, then lets the waiting layouts go on. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            started = true;
            runWaitForLayouts();
            return true;
        }

        public static void runWaitForLayouts() {
            if (!started)
                return;
            for (Runnable r : waiting)
                BA.handler.postDelayed(r, 5);
            waiting.clear();
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(intent);
            return iw;
        }
    }
}
