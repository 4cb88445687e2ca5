// Stand-in for the runtime library's ButtonWrapper.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
