// Stand-in for the runtime library's RuntimePermissions: asks for a permission; the answer comes as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Raises activity_permissionresult(permission, true) at once when granted, else asks the user. */
    public void CheckAndRequest(BA activityBA, String permission) {
        if (Check(permission))
            activityBA.raiseEventFromUI(null, "activity_permissionresult", permission, true);
        else
            activityBA.activity.requestPermissions(new String[] {permission}, 1);
    }
}
