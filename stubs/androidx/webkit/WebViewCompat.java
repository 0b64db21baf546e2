// Stand-in for androidx.webkit.WebViewCompat, which no registry here serves: the client getters,
// answered by the platform WebView (API 26+).
package androidx.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewCompat {

    private WebViewCompat() {
    }

    public static WebChromeClient getWebChromeClient(WebView webview) {
        WebViewFeature.require(WebViewFeature.GET_WEB_CHROME_CLIENT);
        return webview.getWebChromeClient();
    }

    public static WebViewClient getWebViewClient(WebView webview) {
        WebViewFeature.require(WebViewFeature.GET_WEB_VIEW_CLIENT);
        return webview.getWebViewClient();
    }
}
