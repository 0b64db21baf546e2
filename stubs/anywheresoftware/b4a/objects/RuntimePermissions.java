// Stand-in for the B4A runtime's RuntimePermissions, which no registry serves: checks a dangerous
// permission and asks the running activity for it when it is missing.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final int REQUEST_CODE = 1;

    /**
     * A granted permission is answered at once (posted, so a Wait For after this call gets it)
     * through the activity's onRequestPermissionsResult; a missing one is asked of the user.
     */
    public void CheckAndRequest(final BA ba, final String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            BA.handler.post(() -> ba.activity.onRequestPermissionsResult(REQUEST_CODE, new String[]{permission},
                    new int[]{PackageManager.PERMISSION_GRANTED}));
        else
            ba.activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }
}
