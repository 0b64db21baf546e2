// Stand-in for androidx.webkit.WebResourceRequestCompat, which no registry here serves: isRedirect,
// answered by the platform WebResourceRequest (API 24+).
package androidx.webkit;

import android.webkit.WebResourceRequest;

public class WebResourceRequestCompat {

    private WebResourceRequestCompat() {
    }

    public static boolean isRedirect(WebResourceRequest request) {
        WebViewFeature.require(WebViewFeature.WEB_RESOURCE_REQUEST_IS_REDIRECT);
        return request.isRedirect();
    }
}
