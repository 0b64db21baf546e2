// Stand-in for androidx.webkit.SafeBrowsingResponseCompat, which no registry here serves: holds the
// platform SafeBrowsingResponse that WebViewClientCompat receives.
package androidx.webkit;

import android.webkit.SafeBrowsingResponse;

/**
 * Unlike androidx, this class offers no showInterstitial, proceed or backToSafety.
 */
public class SafeBrowsingResponseCompat {

    final SafeBrowsingResponse mResponse;

    SafeBrowsingResponseCompat(SafeBrowsingResponse response) {
        mResponse = response;
    }
}
