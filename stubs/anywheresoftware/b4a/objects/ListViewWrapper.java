// Stand-in for the runtime library's ListViewWrapper: a list of single lines; ItemClick gives the line's text.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        if (getObject().getAdapter() == null)
            getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_list_item_1));
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    public void Clear() {
        adapter().clear();
    }

    public void AddSingleLine(CharSequence text) {
        adapter().add(text.toString());
    }
}
