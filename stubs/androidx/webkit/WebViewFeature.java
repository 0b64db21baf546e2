// Stand-in for androidx.webkit.WebViewFeature, which no registry here serves: with no WebView package
// beside the platform, a feature is supported from the API level whose platform API offers it.
package androidx.webkit;

import android.os.Build;

public class WebViewFeature {

    public static final String GET_WEB_CHROME_CLIENT = "GET_WEB_CHROME_CLIENT";
    public static final String GET_WEB_VIEW_CLIENT = "GET_WEB_VIEW_CLIENT";
    public static final String WEB_RESOURCE_ERROR_GET_CODE = "WEB_RESOURCE_ERROR_GET_CODE";
    public static final String WEB_RESOURCE_ERROR_GET_DESCRIPTION = "WEB_RESOURCE_ERROR_GET_DESCRIPTION";
    public static final String WEB_RESOURCE_REQUEST_IS_REDIRECT = "WEB_RESOURCE_REQUEST_IS_REDIRECT";
    public static final String FORCE_DARK = "FORCE_DARK";
    public static final String FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY";
    public static final String OFF_SCREEN_PRERASTER = "OFF_SCREEN_PRERASTER";
    public static final String SAFE_BROWSING_ENABLE = "SAFE_BROWSING_ENABLE";
    public static final String DISABLED_ACTION_MODE_MENU_ITEMS = "DISABLED_ACTION_MODE_MENU_ITEMS";
    public static final String ATTRIBUTION_REGISTRATION_BEHAVIOR = "ATTRIBUTION_REGISTRATION_BEHAVIOR";
    public static final String ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY = "ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY";

    private WebViewFeature() {
    }

    /**
     * True when the running platform has the API behind the feature. Features that only a
     * WebView package could add (and unknown names) are never supported here.
     */
    public static boolean isFeatureSupported(String feature) {
        return Build.VERSION.SDK_INT >= platformLevel(feature);
    }

    /** Throws UnsupportedOperationException unless the feature is supported. */
    static void require(String feature) {
        if (!isFeatureSupported(feature)) {
            throw unsupported(feature);
        }
    }

    static UnsupportedOperationException unsupported(String feature) {
        return new UnsupportedOperationException(feature + " is not supported on this device");
    }

    /** The API level that added the feature to the platform, or Integer.MAX_VALUE if none did. */
    private static int platformLevel(String feature) {
        switch (feature) {
            case WEB_RESOURCE_ERROR_GET_CODE:
            case WEB_RESOURCE_ERROR_GET_DESCRIPTION:
            case OFF_SCREEN_PRERASTER:
                return Build.VERSION_CODES.M;
            case WEB_RESOURCE_REQUEST_IS_REDIRECT:
            case DISABLED_ACTION_MODE_MENU_ITEMS:
                return Build.VERSION_CODES.N;
            case GET_WEB_CHROME_CLIENT:
            case GET_WEB_VIEW_CLIENT:
            case SAFE_BROWSING_ENABLE:
                return Build.VERSION_CODES.O;
            case FORCE_DARK:
                return Build.VERSION_CODES.Q;
            default:
                // FORCE_DARK_STRATEGY, ATTRIBUTION_REGISTRATION_BEHAVIOR,
                // ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY: WebView package only.
                return Integer.MAX_VALUE;
        }
    }
}
