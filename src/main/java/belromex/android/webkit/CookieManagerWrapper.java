/*
 * Wraps the app-wide CookieManager for B4A code, where each setter changes the cookie policy of
 * that single instance.
 */
package belromex.android.webkit;

import android.webkit.CookieManager;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * The app-wide CookieManager; the WebView is kept for its third-party cookie policy.
 */
@BA.ShortName("CookieManager")
public class CookieManagerWrapper extends AbsObjectWrapper<CookieManager> {
	private WebView mWebView;

	/**
	 * Leaves the wrapper empty: Initialize must run before the setters that go through getObject.
	 */
	public CookieManagerWrapper() {
	}

	public CookieManagerWrapper(WebView webView) {
		Initialize(webView);
	}

	public void Initialize(Object webView) {
		mWebView = (WebView) webView;
		setObject(CookieManager.getInstance());
	}

	public void setAcceptCookies(boolean accept) {
		getObject().setAcceptCookie(accept);
	}

	/**
	 * Static on CookieManager, so this works without Initialize.
	 */
	@SuppressWarnings("deprecation")
	public void setAcceptFileSchemeCookies(boolean accept) {
		CookieManager.setAcceptFileSchemeCookies(accept);
	}

	/**
	 * The third-party policy is set per WebView, so this uses the view that Initialize stored.
	 */
	public void setAcceptThirdPartyCookies(boolean accept) {
		getObject().setAcceptThirdPartyCookies(mWebView, accept);
	}
}
