// Stand-in for the runtime library's LabelWrapper.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
}
