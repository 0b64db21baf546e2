/*
 * Forwards WebView client callbacks to B4A event subs. Each override builds an event name from the
 * prefix given to the two-argument constructor plus a fixed suffix. It raises that event only when
 * the app defines a sub with that name, wrapping Android objects in library wrapper types first.
 * Without a sub, each callback takes a fixed fallback: false for boolean decisions and null for
 * interception. Auth and SSL requests are cancelled, client-certificate requests are ignored, and
 * Safe Browsing hits go to the superclass.
 */
package belromex.android.webkit.wrappers;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;
import androidx.webkit.WebViewFeature;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import belromex.android.net.http.SslErrorWrapper;
import belromex.android.webkit.ClientCertRequestWrapper;
import belromex.android.webkit.HttpAuthHandlerWrapper;
import belromex.android.webkit.SafeBrowsingResponseWrapper;
import belromex.android.webkit.SslErrorHandlerWrapper;
import belromex.android.webkit.WebResourceRequestWrapper;
import belromex.android.webkit.WebResourceResponseWrapper;

public class MyWebViewClient extends WebViewClientCompat {

	/**
	 * Leaves mBa and mEventName unset, while every callback below calls mBa.subExists.
	 */
	public MyWebViewClient() {
		super();
	}

	/**
	 * Context used both to check whether a sub exists and to raise the event.
	 */
	private BA mBa;
	/**
	 * Prefix shared by all raised events; the event suffix is appended to it after an underscore.
	 */
	private String mEventName;

	public MyWebViewClient(BA ba, String eventName) {
		super();
		this.mBa = ba;
		this.mEventName = eventName;
	}

	/**
	 * Builds the sub name and lowercases it with BA.cul, so the prefix "WebView1" and the suffix
	 * "PageFinished" give "webview1_pagefinished".
	 */
	private String getFullEventName(String suffix) {
		return(String.format("%s_%s", new Object[] {
				this.mEventName,
				suffix
		}).toLowerCase(BA.cul));
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		if(mBa.subExists(getFullEventName("LoadResource")))
			mBa.raiseEvent(view, getFullEventName("LoadResource"), url);
	}


	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// The sub's return value is cast to boolean: true tells WebView the app consumed the key.
		// The sub receives the key code followed by the full KeyEvent.
		if(mBa.subExists(getFullEventName("ShouldOverrideKeyEvent")))
			return((boolean)mBa.raiseEvent(view, getFullEventName("ShouldOverrideKeyEvent"), event.getKeyCode(), event));
		return(false);
	}


	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		if(mBa.subExists(getFullEventName("UnhandledKeyEvent")))
			mBa.raiseEvent(view, getFullEventName("UnhandledKeyEvent"), event.getKeyCode(), event);
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Both shouldOverrideUrlLoading overloads raise the same OverrideUrl event; this one wraps
		// the bare URL in a WebResourceRequestWrapper so the sub has a single signature.
		if(mBa.subExists(getFullEventName("OverrideUrl")))
			return((boolean)mBa.raiseEvent(view, getFullEventName("OverrideUrl"), new WebResourceRequestWrapper(url)));
		return(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		if(mBa.subExists(getFullEventName("OverrideUrl")))
			return((boolean)mBa.raiseEvent(view, getFullEventName("OverrideUrl"), new WebResourceRequestWrapper(request)));
		return(false);
	}

	@Override
	public void onPageCommitVisible(WebView view, String url) {
		if(mBa.subExists(getFullEventName("PageCommitVisible")))
			mBa.raiseEvent(view, getFullEventName("PageCommitVisible"), url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if(mBa.subExists(getFullEventName("PageFinished")))
			mBa.raiseEvent(view, getFullEventName("PageFinished"), url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(mBa.subExists(getFullEventName("PageStarted"))) {
			// Wraps the favicon as a B4A Bitmap so the sub receives it in B4A's own type.
			CanvasWrapper.BitmapWrapper bmpWrapper = new CanvasWrapper.BitmapWrapper();
			bmpWrapper.setObject(favicon);
			mBa.raiseEvent(view, getFullEventName("PageStarted"), url, bmpWrapper);
		}
	}


	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		// With a sub, the sub gets the handler wrapper and decides whether to proceed or cancel;
		// without one, the request is cancelled.
		if(mBa.subExists(getFullEventName("ReceivedHttpAuthRequest")))
			mBa.raiseEvent(view, getFullEventName("ReceivedHttpAuthRequest"), new HttpAuthHandlerWrapper(handler), host, realm);
		else
			handler.cancel();
	}


	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		if(mBa.subExists(getFullEventName("ReceivedHttpError")))
			mBa.raiseEvent(view, getFullEventName("ReceivedHttpError"), new WebResourceRequestWrapper(request), new WebResourceResponseWrapper(errorResponse));
	}


	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// This older overload shares the ReceivedError event with the compat overload, passing the
		// failing URL as a request wrapper.
		if(mBa.subExists(getFullEventName("ReceivedError")))
			mBa.raiseEvent(view, getFullEventName("ReceivedError"), errorCode, description, new WebResourceRequestWrapper(failingUrl));
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
		if(mBa.subExists(getFullEventName("ReceivedError"))) {
			// The code stays 0 and the description stays null when the running WebView lacks the
			// matching feature, so the sub must accept both defaults.
			int errorCode = 0;
			if(WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE))
				errorCode = error.getErrorCode();
			CharSequence description = null;
			if(WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION))
				description = error.getDescription();
			mBa.raiseEvent(view, getFullEventName("ReceivedError"), errorCode, description != null ? description.toString() : null, new WebResourceRequestWrapper(request));
		}
	}


	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
		if(mBa.subExists(getFullEventName("ReceivedLoginRequest")))
			mBa.raiseEvent(view, getFullEventName("ReceivedLoginRequest"), realm, account, args);
	}


	@Override
	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		if(mBa.subExists(getFullEventName("RenderProcessGone")))
			return((boolean)mBa.raiseEvent(view, getFullEventName("RenderProcessGone"), detail.didCrash(), detail.rendererPriorityAtExit()));
		return(false);
	}


	@Override
	public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponseCompat response) {
		// Without a sub, the superclass's default Safe Browsing handling is applied.
		if(mBa.subExists(getFullEventName("SafeBrowsingHit")))
			mBa.raiseEvent(view, getFullEventName("SafeBrowsingHit"), new WebResourceRequestWrapper(request), threatType, new SafeBrowsingResponseWrapper(response));
		else
			super.onSafeBrowsingHit(view, request, threatType, response);
	}


	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		if(mBa.subExists(getFullEventName("ScaleChanged")))
			mBa.raiseEvent(view, getFullEventName("ScaleChanged"), oldScale, newScale);
	}


	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		if(mBa.subExists(getFullEventName("ShouldInterceptRequest"))) {
			// The sub may return a WebResourceResponseWrapper, which is unwrapped, or a raw
			// WebResourceResponse. Null lets WebView load the resource itself, and any other type
			// throws IllegalArgumentException.
			Object o = mBa.raiseEvent(view, getFullEventName("ShouldInterceptRequest"), new WebResourceRequestWrapper(url));
			if(o != null) {
				if(o instanceof WebResourceResponseWrapper)
					return(((WebResourceResponseWrapper) o).getObjectOrNull());
				if(o instanceof WebResourceResponse)
					return((WebResourceResponse) o);
				throw new IllegalArgumentException("WebkitWebResourceResponse or WebResourceResponse as Object value expected");
			}
		}
		return(null);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		if(mBa.subExists(getFullEventName("ShouldInterceptRequest"))) {
			// Same result handling as the URL overload, but the sub gets the full request wrapped.
			Object o = mBa.raiseEvent(view, getFullEventName("ShouldInterceptRequest"), new WebResourceRequestWrapper(request));
			if(o != null) {
				if(o instanceof WebResourceResponseWrapper)
					return(((WebResourceResponseWrapper) o).getObjectOrNull());
				if(o instanceof WebResourceResponse)
					return((WebResourceResponse) o);
				throw new IllegalArgumentException("WebkitWebResourceResponse or WebResourceResponse as Object value expected");
			}
		}
		return(null);
	}


	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		if(mBa.subExists(getFullEventName("UpdateVisitedHistory")))
			mBa.raiseEvent(view, getFullEventName("UpdateVisitedHistory"), url, isReload);
	}


	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
		// Without a sub, the load hitting the SSL error is cancelled. With a sub, the sub receives
		// the handler and error wrappers.
		if(mBa.subExists(getFullEventName("ReceivedSslError")))
			mBa.raiseEvent(view, getFullEventName("ReceivedSslError"), new SslErrorHandlerWrapper(handler), new SslErrorWrapper(sslError));
		else
			handler.cancel();
	}


	@Override
	public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
		// The wrapper also gets mBa. Without a sub, the request is ignored and no client
		// certificate is supplied.
		if(mBa.subExists(getFullEventName("ReceivedClientCertRequest")))
			mBa.raiseEvent(view, getFullEventName("ReceivedClientCertRequest"), new ClientCertRequestWrapper(request, mBa));
		else
			request.ignore();
	}

}
