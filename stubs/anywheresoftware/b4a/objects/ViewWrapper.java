// Stand-in for the runtime library's ViewWrapper: a view placed by left, top, width and height.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }
}
