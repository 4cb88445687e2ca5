// Stand-in for the runtime library's BALayout: the activity's root view, placing children by left, top, width, height.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    /** The layouts are inflated in dp, already scaled to the device. */
    public static void setDeviceScale(float scale) {
    }
}
