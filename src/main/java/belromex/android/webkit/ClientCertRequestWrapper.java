/*
 * Lets B4A code handle a page's platform ClientCertRequest under the name ClientCertRequest,
 * holding the request it is constructed with.
 */
package belromex.android.webkit;

import android.webkit.ClientCertRequest;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("ClientCertRequest")
public class ClientCertRequestWrapper extends AbsObjectWrapper<ClientCertRequest> {
	public ClientCertRequestWrapper(ClientCertRequest request, BA ba) {
		setObject(request);
	}
}
