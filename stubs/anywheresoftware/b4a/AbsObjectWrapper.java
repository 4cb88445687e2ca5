// Stand-in for the runtime library's AbsObjectWrapper: a wrapper around one Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    /**
     * An unset object gives null in this stub, while the runtime library's getObject throws when
     * the wrapper is not initialized.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object object) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(object);
        return wrapper;
    }
}
