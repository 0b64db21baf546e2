/*
 * Wraps a chrome client that can be attached to or removed from a WebView. AllowFullScreenVideo
 * sets two flags on the wrapped client. ShowDefaultAppChooser unwraps a callback and chooser
 * parameters and forwards them to the wrapped client.
 */
package belromex.android.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import belromex.android.webkit.wrappers.MyWebChromeClient;

@BA.ShortName("UltimateWebChromeClient")
public class UltimateWebChromeClient extends AbsObjectWrapper<MyWebChromeClient> {


    public UltimateWebChromeClient Initialize(BA ba, String eventName) {
        setObject(new MyWebChromeClient(ba, eventName));
        return this;
    }

    public UltimateWebChromeClient Initialize2(BA ba, String eventName, Object webView) {
        setObject(new MyWebChromeClient(ba, eventName));
        // The client must be created before ImplementInWebView reads it through getObject().
        ImplementInWebView(webView);
        return this;
    }

    public UltimateWebChromeClient ImplementInWebView(Object webView) {
        ((WebView) webView).setWebChromeClient(getObject());
        return this;
    }

    public UltimateWebChromeClient RemoveFromWebView(Object webView) {
        ((WebView) webView).setWebChromeClient(null);
        return this;
    }


    public UltimateWebChromeClient AllowFullScreenVideo(boolean Value, boolean autoForceLandscape){
        // Both flags are written straight into the wrapped client, so Initialize must have been
        // called first.
        getObject().fullScreenVideo = Value;
        getObject().forceLandscape = autoForceLandscape;
        return this;
    }

    public void ShowDefaultAppChooser(ValueCallbackUriWrapper valueCallback, FileChooserParamsWrapper fileChooserParams, boolean allowCamera, String sharedContentFolder){
        // Both wrappers are unwrapped, so they must not be null.
        getObject().showFileChooser(valueCallback.getObject(), fileChooserParams.getObject(), allowCamera, sharedContentFolder);
    }
}
