package belromex.android.webkit;

import android.webkit.PermissionRequest;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.PermissionRequestModule;

/**
 * A page's request for resources (camera, microphone...); it is answered once, by Grant or Deny.
 */
@BA.ShortName("PermissionRequest")
public class PermissionRequestWrapper extends PermissionRequestModule {
	public PermissionRequestWrapper(PermissionRequest request) {
		setObject(request);
	}

	/**
	 * Can be null, as in the tests' request. Grant takes a subset of these resources.
	 */
	public String[] getResources() {
		return getObject().getResources();
	}

	public void Grant(String[] resources) {
		getObject().grant(resources);
	}

	public void Deny() {
		getObject().deny();
	}
}
