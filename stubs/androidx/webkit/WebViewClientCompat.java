// Stand-in for androidx.webkit.WebViewClientCompat, which no registry here serves: a WebViewClient
// whose platform error and Safe Browsing callbacks reach the compat overloads.
package androidx.webkit;

import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        onReceivedError(view, request, new WebResourceErrorCompat(error));
    }

    /** By default, like the platform, a main-frame error goes on to the old four-argument callback. */
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
        if (request.isForMainFrame()) {
            CharSequence description = error.getDescription();
            onReceivedError(view, error.getErrorCode(),
                    description != null ? description.toString() : null, request.getUrl().toString());
        }
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        onSafeBrowsingHit(view, request, threatType, new SafeBrowsingResponseCompat(response));
    }

    /** By default, like the platform, the warning page is shown with its report checkbox. */
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponseCompat response) {
        response.mResponse.showInterstitial(true);
    }
}
