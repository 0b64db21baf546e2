// Stand-in for androidx.webkit.WebResourceErrorCompat, which no registry here serves: wraps the
// platform WebResourceError that WebViewClientCompat receives.
package androidx.webkit;

import android.webkit.WebResourceError;

public class WebResourceErrorCompat {

    private final WebResourceError mError;

    WebResourceErrorCompat(WebResourceError error) {
        mError = error;
    }

    public int getErrorCode() {
        // There is no feature check here; androidx throws UnsupportedOperationException when
        // WEB_RESOURCE_ERROR_GET_CODE is unsupported.
        return mError.getErrorCode();
    }

    public CharSequence getDescription() {
        return mError.getDescription();
    }
}
