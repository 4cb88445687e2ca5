// Stand-in for the runtime library's IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
