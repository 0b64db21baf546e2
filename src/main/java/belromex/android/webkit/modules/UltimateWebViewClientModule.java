/*
 * Base that holds a MyWebViewClient object, registered under the short name
 * #UltimateWebViewClient, with no members of its own.
 */
package belromex.android.webkit.modules;

import belromex.android.webkit.wrappers.MyWebViewClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("#UltimateWebViewClient")
public class UltimateWebViewClientModule extends AbsObjectWrapper<MyWebViewClient> {
}
