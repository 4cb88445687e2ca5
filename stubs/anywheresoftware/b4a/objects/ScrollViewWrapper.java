// Stand-in for the runtime library's ScrollViewWrapper: a scroll view whose one child is its inner panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper panel = new PanelWrapper();
        panel.setObject((ViewGroup) getObject().getChildAt(0));
        return panel;
    }
}
