/*
 * Base that holds a platform SslError for SslErrorWrapper, under the short name #SslError.
 */
package belromex.android.webkit.modules;

import android.net.http.SslError;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("#SslError")
public class SslErrorModule extends AbsObjectWrapper<SslError> {
}
