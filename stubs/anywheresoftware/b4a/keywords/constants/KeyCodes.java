// Stand-in for the runtime library's KeyCodes constants: the key codes the app compares.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = 4;
}
