/*
 * Lets B4A code handle a WebView.HitTestResult under the name HitTestResult, holding it through
 * HitTestResultModule.
 */
package belromex.android.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.HitTestResultModule;

@BA.ShortName("HitTestResult")
public class HitTestResultWrapper extends HitTestResultModule {
	public HitTestResultWrapper(WebView.HitTestResult value) {
		setObject(value);
	}
}
