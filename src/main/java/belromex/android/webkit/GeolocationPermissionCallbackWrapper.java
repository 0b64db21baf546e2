package belromex.android.webkit;

import android.webkit.GeolocationPermissions;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Holds the callback that answers a page's location request. The request stays unanswered until
 * Invoke is called.
 */
@BA.ShortName("GeolocationPermissionCallback")
public class GeolocationPermissionCallbackWrapper extends AbsObjectWrapper<GeolocationPermissions.Callback> {
	public GeolocationPermissionCallbackWrapper(GeolocationPermissions.Callback callback) {
		setObject(callback);
	}

	/**
	 * Answers the origin's request; retain keeps the answer for later requests of that origin.
	 */
	public void Invoke(String origin, boolean allow, boolean retain) {
		getObject().invoke(origin, allow, retain);
	}
}
