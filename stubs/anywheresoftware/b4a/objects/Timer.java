// Stand-in for the runtime library's Timer: raises <event>_tick in its module every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled)
                return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(Timer.this, false, eventName, false);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(tick);
        this.enabled = enabled;
        if (enabled)
            BA.handler.postDelayed(tick, interval);
    }
}
