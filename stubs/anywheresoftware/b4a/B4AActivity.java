// Stand-in for the runtime library's B4AActivity interface: called members only.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
