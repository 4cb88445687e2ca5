// Stand-in for the runtime library's List: a wrapper around a java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Clear() {
        getObject().clear();
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int getSize() {
        return getObject().size();
    }
}
