// Stand-in for the runtime library's BALayout: the activity's root view, placing children by left, top, width, height.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    private static float deviceScale = 1f;

    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
    }

    public static float getDeviceScale() {
        return deviceScale;
    }
}
