// Stand-in for the runtime library's PanelWrapper: a container placing its views by left, top, width, height.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void AddView(View view, int left, int top, int width, int height) {
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }
}
