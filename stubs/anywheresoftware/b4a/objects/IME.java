// Stand-in for the runtime library's IME: called members only.
package anywheresoftware.b4a.objects;

import android.text.InputFilter;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    public void Initialize(String eventName) {
    }

    /**
     * Empty here, so HeightChanged never fires, unlike B4A.
     */
    public void AddHeightChangedEvent(BA ba) {
    }

    public void SetLengthFilter(EditText editText, int length) {
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }
}
