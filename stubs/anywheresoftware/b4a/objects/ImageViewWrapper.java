// Stand-in for the runtime library's ImageViewWrapper.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
}
