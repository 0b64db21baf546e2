/*
 * Base that holds a platform PermissionRequest for PermissionRequestWrapper, under the short name
 * #PermissionRequest.
 */
package belromex.android.webkit.modules;

import android.webkit.PermissionRequest;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("#PermissionRequest")
public class PermissionRequestModule extends AbsObjectWrapper<PermissionRequest> {
}
