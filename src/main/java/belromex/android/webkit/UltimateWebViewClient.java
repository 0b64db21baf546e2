/*
 * Wraps a web view client whose shared behaviour comes from UltimateWebViewClientModule.
 * Initialize creates the client, and Initialize2 also installs it on a WebView. RemoveFromWebView
 * swaps in a fresh plain WebViewClient instead of null, matching the default that UltimateWebView
 * sets.
 */
package belromex.android.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.UltimateWebViewClientModule;
import belromex.android.webkit.wrappers.MyWebViewClient;

@BA.ShortName("UltimateWebViewClient")
public class UltimateWebViewClient extends UltimateWebViewClientModule {

    
    public UltimateWebViewClient Initialize(BA ba, String eventName) {
        setObject(new MyWebViewClient(ba, eventName));
        return this;
    }

    public UltimateWebViewClient Initialize2(BA ba, String eventName, Object webView) {
        setObject(new MyWebViewClient(ba, eventName));
        // The client is set first, because ImplementInWebView reads it through getObject().
        ImplementInWebView(webView);
        return this;
    }

    @Override
    public boolean IsInitialized() {
        return super.IsInitialized();
    }

    public UltimateWebViewClient ImplementInWebView(Object webView) {
        ((WebView) webView).setWebViewClient(getObject());
        return this;
    }

    public UltimateWebViewClient RemoveFromWebView(Object webView) {
        ((WebView) webView).setWebViewClient(new WebViewClient());
        return this;
    }
}
