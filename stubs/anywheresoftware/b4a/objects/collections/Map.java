// Stand-in for the runtime library's Map: a wrapper around an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }
}
