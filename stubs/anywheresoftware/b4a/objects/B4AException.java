// Stand-in for the runtime library's B4AException: the last exception caught by a module.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        return getObject() == null ? "" : getObject().getMessage();
    }

    @Override
    public String toString() {
        return String.valueOf(getObject());
    }
}
