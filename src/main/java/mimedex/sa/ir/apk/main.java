package mimedex.sa.ir.apk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * The launcher activity. It sets up its BA and the modules' process globals, and once its panel
 * has its size starts the B4XPages manager, which creates and shows B4XMainPage. The back key,
 * permission answers and activity results are handed on to the pages.
 */
public class main extends Activity {
public BA activityBA;
public PanelWrapper _activity = null;
private boolean _managerstarted = false;

public static Class<?> getObject() {
    return main.class;
}
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
activityBA = new BA(null, this, null, "mimedex.sa.ir.apk.main");
activityBA.loadHtSubs(main.class);
try {
// Globals run before the panel exists: b4xpages._process_globals creates the manager that the
// layout listener starts.
_process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
_activity = new PanelWrapper();
_activity.Initialize(activityBA, "Activity");
setContentView(_activity.getObject());
// The pages and their designer scripts read sizes, so the manager starts once the panel is laid out.
_activity.getObject().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
// The size checks skip zero-sized layouts. The flag stops later layouts, such as a resize, from
// starting the manager again.
if (!_managerstarted && r > l && b > t) {
_managerstarted = true;
// Posted, so the manager adds its pages after this layout pass instead of during it.
BA.handler.post(() -> {
try {
b4xpages._getmanager(activityBA)._initialize(activityBA, _activity);
} catch (Exception e) {
throw new RuntimeException(e);
}
});
}
});
}
public static String  _process_globals() throws Exception{
appconstants._process_globals();
setviews._process_globals();
tools._process_globals();
animations._process_globals();
b4xpages._process_globals();
return "";
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
try {
// Until the manager has started, every key falls through to the default handling.
if (_managerstarted && b4xpages._getmanager(activityBA)._activity_keypress(keyCode)) return true;
} catch (Exception e) {
throw new RuntimeException(e);
}
return super.onKeyDown(keyCode, event);
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
try {
// grantResults lines up with permissions by index, and each permission is reported on its own.
for (int i = 0; i < permissions.length; i++)
b4xpages._getmanager(activityBA)._activity_permissionresult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
BA.onActivityResult(requestCode, resultCode, data);
}
public String  _show_toss(String _message) throws Exception{
Toast.makeText(this, _message, Toast.LENGTH_LONG).show();
return "";
}
}
