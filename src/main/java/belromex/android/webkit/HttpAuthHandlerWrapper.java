/*
 * Lets B4A code handle a platform HttpAuthHandler under the name HttpAuthHandler, holding the
 * handler it is given.
 */
package belromex.android.webkit;

import android.webkit.HttpAuthHandler;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("HttpAuthHandler")
public class HttpAuthHandlerWrapper extends AbsObjectWrapper<HttpAuthHandler> {
	public HttpAuthHandlerWrapper(HttpAuthHandler value) {
		setObject(value);
	}
}
