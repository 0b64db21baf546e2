/*
 * Lets B4A code handle a platform SslError under the name SslError, holding it through
 * SslErrorModule.
 */
package belromex.android.net.http;

import android.net.http.SslError;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.SslErrorModule;

@BA.ShortName("SslError")
public class SslErrorWrapper extends SslErrorModule {
	public SslErrorWrapper(SslError value) {
		setObject(value);
	}
}
