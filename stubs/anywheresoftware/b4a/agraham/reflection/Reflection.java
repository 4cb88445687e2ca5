// Stand-in for the runtime library's Reflection: calls a method of Target by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** One argument given as text, of the type named ("java.lang.boolean" is the primitive boolean). */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        // Only boolean is converted here; the library converts every primitive type.
        if (type.equals("java.lang.boolean"))
            return Target.getClass().getMethod(method, boolean.class).invoke(Target, Boolean.parseBoolean(arg));
        return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, arg);
    }
}
