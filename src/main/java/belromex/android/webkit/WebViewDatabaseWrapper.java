/*
 * Exposes the app-wide WebView database to B4A code, for clearing and checking stored form data
 * and HTTP authentication credentials. The wrapped object is the process-wide WebViewDatabase
 * instance. The WebView kept alongside it is used only to get and set credentials below Android O,
 * because those calls are made on WebView there.
 */
package belromex.android.webkit;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@BA.ShortName("WebViewDatabase")
public class WebViewDatabaseWrapper extends AbsObjectWrapper<WebViewDatabase> {

    /**
     * Null after the no-argument constructor until Initialize runs; the pre-O credential paths
     * need it set.
     */
    private WebView mWebView;

    public WebViewDatabaseWrapper() {
    }

    public WebViewDatabaseWrapper(WebView webView) {
        mInitialize(webView);
    }

    private void mInitialize(WebView webView) {
        mWebView = webView;
        setObject(WebViewDatabase.getInstance(BA.applicationContext));
    }

    public void Initialize(Object webView) {
        mInitialize((WebView) webView);
    }

    public void ClearFormData() {
        getObject().clearFormData();
    }

    public void ClearHttpAuthUsernamePassword() {
        getObject().clearHttpAuthUsernamePassword();
    }

    /**
     * The platform returns a username and password pair or null, so the map holds at most one
     * entry, from username to password. With nothing stored, the map is returned empty but
     * initialized.
     */
    public Map GetHttpAuthUsernamePassword(String host, String realm) {
        Map result = new Map();
        result.Initialize();

        String[] creds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            creds = getObject().getHttpAuthUsernamePassword(host, realm);
        } else {
            creds = mWebView.getHttpAuthUsernamePassword(host, realm);
        }

        if (creds != null && creds.length > 0) {
            for (int i = 0; i < creds.length; i += 2) {
                result.Put(creds[i], creds[i + 1]);
            }
        }
        return result;
    }

    public boolean HasFormData() {
        return getObject().hasFormData();
    }

    public boolean HasHttpAuthUsernamePassword() {
        return getObject().hasHttpAuthUsernamePassword();
    }

    public void SetHttpAuthUsernamePassword(String host, String realm, String user, String pass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getObject().setHttpAuthUsernamePassword(host, realm, user, pass);
        } else {
            mWebView.setHttpAuthUsernamePassword(host, realm, user, pass);
        }
    }
}
