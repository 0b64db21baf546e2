/*
 * Base that holds a WebView.HitTestResult for HitTestResultWrapper, under the short name
 * #HitTestResult.
 */
package belromex.android.webkit.modules;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("#HitTestResult")
public class HitTestResultModule extends AbsObjectWrapper<WebView.HitTestResult> {
}
