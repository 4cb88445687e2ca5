// Stand-in for the runtime library's LayoutBuilder: what the designer scripts call to scale a loaded layout.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    private static double scaleRate;
    private static double width, height, density = 1;

    /** The screen that the next scaleAll scales for, in pixels, and its density. */
    public static void setScreen(int screenWidth, int screenHeight, float screenDensity) {
        width = screenWidth;
        height = screenHeight;
        density = screenDensity;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales positions, sizes and text of every view by 1 + rate * (d - 1), where d is how much
     * larger the screen is than the 320 x 430 dip screen that the layouts are drawn for.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / ((320 + 430) * density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            View view = (View) v.vw.getObject();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof AbsoluteLayout.LayoutParams) {
                ((AbsoluteLayout.LayoutParams) lp).x = (int) (((AbsoluteLayout.LayoutParams) lp).x * scale);
                ((AbsoluteLayout.LayoutParams) lp).y = (int) (((AbsoluteLayout.LayoutParams) lp).y * scale);
            }
            if (lp.width > 0)
                lp.width = (int) (lp.width * scale);
            if (lp.height > 0)
                lp.height = (int) (lp.height * scale);
            if (view instanceof TextView)
                ((TextView) view).setTextSize(0, (float) (((TextView) view).getTextSize() * scale));
            view.setLayoutParams(lp);
        }
    }
}
