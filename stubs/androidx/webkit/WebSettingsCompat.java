// Stand-in for androidx.webkit.WebSettingsCompat, which no registry here serves: the platform
// WebSettings call where the platform has one, UnsupportedOperationException where it has none.
package androidx.webkit;

import android.webkit.WebSettings;

// FORCE_DARK and its values are deprecated on the platform from API 33; the platform call is still made.
@SuppressWarnings("deprecation")
public class WebSettingsCompat {

    public static final int FORCE_DARK_STRATEGY_USER_AGENT_DARKENING_ONLY = 0;
    public static final int FORCE_DARK_STRATEGY_PREFERS_WEB_THEME_OVER_USER_AGENT_DARKENING = 2;

    private WebSettingsCompat() {
    }

    public static void setOffscreenPreRaster(WebSettings settings, boolean enabled) {
        WebViewFeature.require(WebViewFeature.OFF_SCREEN_PRERASTER);
        settings.setOffscreenPreRaster(enabled);
    }

    public static boolean getOffscreenPreRaster(WebSettings settings) {
        WebViewFeature.require(WebViewFeature.OFF_SCREEN_PRERASTER);
        return settings.getOffscreenPreRaster();
    }

    public static void setSafeBrowsingEnabled(WebSettings settings, boolean enabled) {
        WebViewFeature.require(WebViewFeature.SAFE_BROWSING_ENABLE);
        settings.setSafeBrowsingEnabled(enabled);
    }

    public static boolean getSafeBrowsingEnabled(WebSettings settings) {
        WebViewFeature.require(WebViewFeature.SAFE_BROWSING_ENABLE);
        return settings.getSafeBrowsingEnabled();
    }

    public static void setDisabledActionModeMenuItems(WebSettings settings, int menuItems) {
        WebViewFeature.require(WebViewFeature.DISABLED_ACTION_MODE_MENU_ITEMS);
        settings.setDisabledActionModeMenuItems(menuItems);
    }

    public static int getDisabledActionModeMenuItems(WebSettings settings) {
        WebViewFeature.require(WebViewFeature.DISABLED_ACTION_MODE_MENU_ITEMS);
        return settings.getDisabledActionModeMenuItems();
    }

    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        WebViewFeature.require(WebViewFeature.FORCE_DARK);
        settings.setForceDark(forceDarkMode);
    }

    public static int getForceDark(WebSettings settings) {
        WebViewFeature.require(WebViewFeature.FORCE_DARK);
        return settings.getForceDark();
    }

    // The platform has no API for the settings below: only a WebView package could offer them.

    public static void setForceDarkStrategy(WebSettings settings, int forceDarkStrategy) {
        // Here this and the other five calls below always throw. The library instead applies them
        // through the installed WebView package when that package reports the feature.
        throw WebViewFeature.unsupported(WebViewFeature.FORCE_DARK_STRATEGY);
    }

    public static int getForceDarkStrategy(WebSettings settings) {
        throw WebViewFeature.unsupported(WebViewFeature.FORCE_DARK_STRATEGY);
    }

    public static void setAttributionRegistrationBehavior(WebSettings settings, int behavior) {
        throw WebViewFeature.unsupported(WebViewFeature.ATTRIBUTION_REGISTRATION_BEHAVIOR);
    }

    public static int getAttributionRegistrationBehavior(WebSettings settings) {
        throw WebViewFeature.unsupported(WebViewFeature.ATTRIBUTION_REGISTRATION_BEHAVIOR);
    }

    public static void setEnterpriseAuthenticationAppLinkPolicyEnabled(WebSettings settings, boolean enabled) {
        throw WebViewFeature.unsupported(WebViewFeature.ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY);
    }

    public static boolean getEnterpriseAuthenticationAppLinkPolicyEnabled(WebSettings settings) {
        throw WebViewFeature.unsupported(WebViewFeature.ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY);
    }
}
