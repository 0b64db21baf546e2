/*
 * Lets B4A code handle a platform SslErrorHandler under the name SslErrorHandler, holding the
 * handler it is given.
 */
package belromex.android.webkit;

import android.webkit.SslErrorHandler;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("SslErrorHandler")
public class SslErrorHandlerWrapper extends AbsObjectWrapper<SslErrorHandler> {
	public SslErrorHandlerWrapper(SslErrorHandler value) {
		setObject(value);
	}
}
