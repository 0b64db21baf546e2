package belromex.android.webkit;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.WebSettingsModule;

/**
 * Exposes a WebView's WebSettings to B4A. The WebView constructor or Initialize must run before
 * any getter or setter, since each one calls getObject().
 */
@BA.ShortName("WebSettings")
public class WebSettingsWrapper extends WebSettingsModule {
		
	private WebView mWebView;
	
	public WebSettingsWrapper() {}
	
	public WebSettingsWrapper(WebView wv) {
		super();
		mWebView = wv;	
		// The settings object belongs to the WebView, so every setter here acts on that WebView
		// directly.
		setObject(wv.getSettings());
	}
	
	public void Initialize(Object webView) {
		// The argument must be an android.webkit.WebView; any other type throws
		// ClassCastException.
		mWebView = (WebView)webView;
		setObject(mWebView.getSettings());
	}
	
	@Override
	public boolean IsInitialized() {
		return super.IsInitialized();
	}
	/**
	 * Enables or disables content URL access.
	* */
	   public void setAllowContentAccess(boolean allow) {
	    	getObject().setAllowContentAccess(allow);
	    } 
	    /**
	   	 * Returns true if this setting is true (that is, if content URL access is allowed)
	   	 * or false otherwise.
	   *  */
	    public boolean getAllowContentAccess() {
			return getObject().getAllowContentAccess();
	} 
	/**
	* Enables or disables file access within WebView. 
	*/
	 public void setAllowFileAccess(boolean allow) {
	    	getObject().setAllowFileAccess(allow);
	    } 
	/**
   	 * Returns true if this setting is true (that is, if file access is allowed)
   	 * or false otherwise.
   	 * */
    public boolean getAllowFileAccess() {
    	return getObject().getAllowFileAccess();
    } 
   /**
	* Sets whether JavaScript running in the context of a file scheme URL can access content from other file scheme URLs. 
	* Enabling this may open a vector for attackers 
	* if they succeed in injecting malicious code into a local HTML file loaded into a WebView.
	* This setting is not recommended to enable if you can avoid it.
	*/   
	public void setAllowFileAccessFromFileURLs(boolean allow) {
    	getObject().setAllowFileAccessFromFileURLs(allow);
    } 
    /**
   	 * Returns true if JavaScript running in the context of a file scheme URL can access content from other file scheme URLs.
   	 * Enabling this may open a vector for attackers 
   	 * if they succeed in injecting malicious code into a local HTML file loaded into a WebView.
   	 * It is not recommended to enable this if you can avoid it.
   	 * */
    public boolean getAllowFileAccessFromFileURLs() {
    	return getObject().getAllowFileAccessFromFileURLs();
    }

    /**
	 * Sets whether JavaScript running in the context of a file scheme URL 
	 * can access content from any origin. 
	 * This includes content accessed from file URLs, app-specific asset URLs, and app-specific resource URLs. 
	 * Enabling this may open a vector for attackers if they succeed in injecting malicious code into a local HTML file loaded into a WebView.
	 * This setting is not recommended to enable if you can avoid it.
	 * */
    
     public void setAllowUniversalAccessFromFileURLs(boolean allow) {
    	getObject().setAllowUniversalAccessFromFileURLs(allow);
    } 
	/**
   	 * Returns true if JavaScript running in the context of a file scheme URL can access content from any origin. 
   	 * This includes content accessed from file URLs. Enabling this may open a vector for 
   	 * attackers if they succeed in injecting malicious code 
   	 * into a local HTML file loaded into a WebView. It is not recommended to enable this if you can avoid it.
   	 *  */
    public boolean getAllowUniversalAccessFromFileURLs() {
    	return getObject().getAllowUniversalAccessFromFileURLs();
    } 
	/**
	 * Sets whether the WebView should not load image resources from the network. 
	 */
	public void setBlockNetworkImage(boolean block) {
    	// Only takes effect while LoadsImagesAutomatically is true; BlockNetworkLoads stops
    	// network images whatever this flag says.
    	getObject().setBlockNetworkImage(block);
    } 
    /**
   	 * Returns true if the WebView does not load image resources from the network.
   	 * */
    public boolean getBlockNetworkImage() {
    	return getObject().getBlockNetworkImage();
    } 
	/**
	 * Sets whether the WebView should not load resources from the network.
	 */
	public void setBlockNetworkLoads(boolean flag) {
    	// Switching this back off does not fetch resources for the page already shown until it is
    	// reloaded.
    	getObject().setBlockNetworkLoads(flag);
    } 
    /**
   	 * Returns true if the WebView does not load any resources from the network.
   	 *  */
    public boolean getBlockNetworkLoads() {
    	return getObject().getBlockNetworkLoads();
    } 
	/**
	 * Sets whether the WebView should use its built-in zoom mechanisms. 
	 * If setBuiltInZoomControls(boolean) is false, setDisplayZoomControls(boolean) has no effect.
	 */
	public void setBuiltInZoomControls(boolean enabled) {
    	getObject().setBuiltInZoomControls(enabled);
    } 
    /**
   	 * Returns true if the zoom mechanisms built into WebView are being used.
   	 *  */
    public boolean getBuiltInZoomControls() {
    	return getObject().getBuiltInZoomControls();
    } 
	/**
	 * Overrides the way the cache is used. The way the cache is used is based on the load mode. 
	 */
	public void setCacheMode(int mode) {
    	// Takes one of the WebSettings LOAD_ constants, such as LOAD_DEFAULT or LOAD_NO_CACHE.
    	getObject().setCacheMode(mode);
    } 
    /**
   	 * Gets the current setting for overriding the cache mode.
   	 * */
    public int getCacheMode() {
    	return getObject().getCacheMode();
    } 
	/**
	 * Sets the cursive font family name. If not set the default is "cursive".
	 */
	public void setCursiveFontFamily(String font) {
    	getObject().setCursiveFontFamily(font);
    } 
    /**
   	 * Gets the cursive font family name.
   	 * */
    public String getCursiveFontFamily() {
    	return getObject().getCursiveFontFamily();
    } 

		/**
		 * Sets whether the database storage API is enabled. 
		 * Database APIs that this class configures are deprecated. 
		 */
    public void setDatabaseEnabled(boolean flag) {
    	getObject().setDatabaseEnabled(flag);
    } 
    /**
   	 * Gets whether the database storage API is enabled.
   	 * See setDatabaseEnabled(boolean)
   	 * */
    public boolean getDatabaseEnabled() {
    	return getObject().getDatabaseEnabled();
    } 
	/**
	 * Sets the default fixed font size. The default is 13.
	 */
	public void setDefaultFixedFontSize(int size) {
    	getObject().setDefaultFixedFontSize(size);
    } 
    /**
   	 * Gets the default fixed font size.
   	 * */
    public int getDefaultFixedFontSize() {
    	return getObject().getDefaultFixedFontSize();
    } 
	/**
	 * Sets the default font size. The default is 16.
	 */
	public void setDefaultFontSize(int size) {
    	getObject().setDefaultFontSize(size);
    } 
    /**
   	 * Gets the default font size.
   	 * */
    public int getDefaultFontSize() {
    	return getObject().getDefaultFontSize();
    } 
	/**
	 * Sets the default text encoding name. The default is UTF-8.
	 */
	public void setDefaultTextEncodingName(String encoding) {
    	getObject().setDefaultTextEncodingName(encoding);
    } 
    /**
   	 * Gets the default text encoding name.
   	 * */
    public String getDefaultTextEncodingName() {
    	return getObject().getDefaultTextEncodingName();
    } 
	/**
	 * Sets whether the WebView should display on-screen zoom controls when using the built-in zoom mechanisms. 
	 * true by default. If setBuiltInZoomControls(boolean) is false, setDisplayZoomControls(boolean) has no effect.
	 */
	public void setDisplayZoomControls(boolean flag) {
    	getObject().setDisplayZoomControls(flag);
    } 
    /**
   	 * Gets whether the WebView displays on-screen zoom controls when using the built-in zoom mechanisms.
   	 * */
    public boolean getDisplayZoomControls() {
    	return getObject().getDisplayZoomControls();
    } 

    /**
   	 * Sets whether the DOM storage API is enabled. The default is false.
   	 */
    public void setDomStorageEnabled(boolean flag) {
    	getObject().setDomStorageEnabled(flag);
    } 
    /**
   	 * Gets whether the DOM storage API is enabled.
   	 * */
    public boolean getDomStorageEnabled() {
    	return getObject().getDomStorageEnabled();
    } 
	/**
	 * Sets the fantasy font family name. If not set, the default is "fantasy".
	 */
	public void setFantasyFontFamily(String font) {
    	getObject().setFantasyFontFamily(font);
    } 
    /**
   	 * Gets the fantasy font family name.
   	 * */
    public String getFantasyFontFamily() {
    	return getObject().getFantasyFontFamily();
    } 
	/**
	 * Sets the fixed font family name. If not set, the default is "monospace".
	 */
	public void setFixedFontFamily(String font) {
    	getObject().setFixedFontFamily(font);
    } 
    /**
   	 * Gets the fixed font family name.
   	 * */
    public String getFixedFontFamily() {
    	return getObject().getFixedFontFamily();
    } 
	/**
	 * Sets whether JavaScript running in the main frame of windows is allowed to open new windows that are not triggered by user gestures.
	 */
	public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
    	getObject().setJavaScriptCanOpenWindowsAutomatically(flag);
    } 
    /**
   	 * Gets whether JavaScript running in the main frame of windows is allowed to open new windows that are not triggered by user gestures.
   	 * */
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
    	return getObject().getJavaScriptCanOpenWindowsAutomatically();
    } 
	/**
	 * Tells the WebView to enable JavaScript execution. The default is false.
	 */
	public void setJavaScriptEnabled(boolean flag) {
    	getObject().setJavaScriptEnabled(flag);
    } 
    /**
   	 * Returns true if the WebView enables JavaScript execution.
   	 * */
    public boolean getJavaScriptEnabled() {
    	return getObject().getJavaScriptEnabled();
    } 
	/**
	 * Sets the type of layout to use when laying out the DOM. The default is NORMAL.
	 */
	public void setLayoutAlgorithm(Object l) {
    	// Declared as Object, but only a WebSettings.LayoutAlgorithm value is accepted; anything
    	// else throws ClassCastException.
    	getObject().setLayoutAlgorithm((WebSettings.LayoutAlgorithm)l);
    } 
    /**
   	 * Gets the current setting for the layout algorithm.
   	 * */
    public Object getLayoutAlgorithm() {
    	// Returns the WebSettings.LayoutAlgorithm enum value typed as Object.
    	return getObject().getLayoutAlgorithm();
    } 
	/**
	 * Sets whether the WebView loads a page with overview mode, that is, 
	 * zooms out the content to fit on screen by width. 
	 * This setting is taken into account when the content width is greater than the width of the WebView control, 
	 * for example, when UseWideViewPort is enabled. 
	 * The default is false.
	 */
	public void setLoadWithOverviewMode(boolean overview) {
    	getObject().setLoadWithOverviewMode(overview);
    } 
    /**
   	 * Returns true when the WebView is in load with overview mode.
   	 * */
    public boolean getLoadWithOverviewMode() {
    	return getObject().getLoadWithOverviewMode();
    } 
	/**
	 * Tells the WebView to load images automatically. The default is true.
	 */
	public void setLoadsImagesAutomatically(boolean flag) {
    	getObject().setLoadsImagesAutomatically(flag);
    } 
    /**
   	 * Returns true if the WebView loads images automatically. 
   	 * See also setLoadsImagesAutomatically(boolean)
   	 * */
    public boolean getLoadsImagesAutomatically() {
    	return getObject().getLoadsImagesAutomatically();
    } 
	/**
	 * Sets whether the WebView requires a user gesture to play media. 
	 * The default is true.
	 */
	public void setMediaPlaybackRequiresUserGesture(boolean require) {
    	getObject().setMediaPlaybackRequiresUserGesture(require);
    } 
    /**
   	 * Gets whether the WebView requires a user gesture to play media.
   	 * */
    public boolean getMediaPlaybackRequiresUserGesture() {
    	return getObject().getMediaPlaybackRequiresUserGesture();
    } 
	/**
	 * Sets the minimum font size. The range is 1 to 72.
	 */
	public void setMinimumFontSize(int size) {
    	getObject().setMinimumFontSize(size);
    } 
    /**
   	 * Gets the minimum font size.
   	 * */
    public int getMinimumFontSize() {
    	return getObject().getMinimumFontSize();
    } 
	/**
	 * Sets the minimum logical font size. The range is 1 to 72.
	 * */
	public void setMinimumLogicalFontSize(int size) {
    	getObject().setMinimumLogicalFontSize(size);
    } 
    /**
   	 * Gets the minimum logical font size.
   	 * */
    public int getMinimumLogicalFontSize() {
    	return getObject().getMinimumLogicalFontSize();
    } 
	/**
	 * Configures the WebView's behavior when a secure origin attempts to load a resource from an insecure origin.
	 */
	public void setMixedContentMode(int mode) {
    	// Takes MIXED_CONTENT_ALWAYS_ALLOW, MIXED_CONTENT_NEVER_ALLOW or
    	// MIXED_CONTENT_COMPATIBILITY_MODE from WebSettings.
    	getObject().setMixedContentMode(mode);
    } 	
    /**
   	 * Gets the current setting for the Mixed Content mode.
   	 * */
    public int getMixedContentMode() {
    	return getObject().getMixedContentMode();
    } 
	/**
	 * Sets the sans-serif font family name. If not set, the default is "sans-serif".
	 */
	public void setSansSerifFontFamily(String font) {
    	getObject().setSansSerifFontFamily(font);
    } 
    /**
   	 * Gets the sans-serif font family name.
   	 * */
    public String getSansSerifFontFamily() {
    	return getObject().getSansSerifFontFamily();
    } 
		/**
		 * Sets whether the WebView should save form data. 
		 * Form data saving is deprecated.
		 */
    public void setSaveFormData(boolean save) {
    	getObject().setSaveFormData(save);
    }
    /**
   	 * Gets whether the WebView saves form data. 
   	 * This getter is deprecated so should not be used.
   	*/
    public boolean getSaveFormData() {
    	return getObject().getSaveFormData();
    }
	/**
	 * Sets the serif font family name. The default is "serif".
	 */
	public void setSerifFontFamily(String font) {
    	getObject().setSerifFontFamily(font);
    } 
    /**
   	 * Gets the serif font family name.
   	 * */
    public String getSerifFontFamily() {
    	return getObject().getSerifFontFamily();
    } 
	/**
	 * Sets the standard font family name. The default is "sans-serif".
	 */
	public void setStandardFontFamily(String font) {
    	getObject().setStandardFontFamily(font);
    } 
    /**
   	 * Gets the standard font family name.
   	 * */
    public String getStandardFontFamily() {
    	return getObject().getStandardFontFamily();
    } 
	/**
	 * Sets the text zoom of the page in percent. The default is 100.
	 */
	public void setTextZoom(int textZoom) {
    	// In percent: 100 keeps text at its normal size, and 150 draws it one and a half times as
    	// large.
    	getObject().setTextZoom(textZoom);
    } 
    /**
   	 * Gets the text zoom of the page in percent.
   	 * */
    public int getTextZoom() {
    	return getObject().getTextZoom();
    } 
	/**
	 * Sets whether the WebView uses a wide viewport. 
	 * When the value of the setting is false, the layout width is always set to the width of the WebView control in device-independent (CSS) pixels. 
	 * When the value is true and the page contains the viewport meta tag, the value of the width specified in the tag is used. 
	 * If the page does not contain the tag or does not provide a width, 
	 * then a wide viewport will be used.
	 */
	public void setUseWideViewPort(boolean use) {
    	getObject().setUseWideViewPort(use);
    } 
    /**
   	 * Returns true if the WebView uses a wide viewport.
   	 * */
    public boolean getUseWideViewPort() {
    	return getObject().getUseWideViewPort();
    } 
	/**
	 * Sets the WebView's user-agent string. If the string is empty or null, 
	 * the system default value will be used.
	 * Note that changing the user-agent while loading a web page causes WebView to initiate loading once again.
	 */
	public void setUserAgentString(String ua) {
    	getObject().setUserAgentString(ua);
    } 
    /**
   	 * Returns the WebView's user-agent string.
   	 * */
    public String getUserAgentString() {
    	return getObject().getUserAgentString();
    } 
	public void setGeolocationDatabasePath(String path) {
    	getObject().setGeolocationDatabasePath(path);
    } 
	public void setGeolocationEnabled(boolean flag) {
    	getObject().setGeolocationEnabled(flag);
    } 
	public void setNeedInitialFocus(boolean flag) {
    	getObject().setNeedInitialFocus(flag);
    } 
	public void setSupportMultipleWindows(boolean support) {
    	getObject().setSupportMultipleWindows(support);
    } 
/**
	* Returns true if the WebView supports multiple windows.
	* */
	public boolean getSupportMultipleWindows() {
		// The platform method supportMultipleWindows() has no get prefix; this getter pairs it
		// with the setter above.
		return getObject().supportMultipleWindows();
	} 
	public void setSupportZoom(boolean support) {
    	getObject().setSupportZoom(support);
    } 
	/**
	* Returns whether the WebView supports zoom.
	* */
	public boolean getSupportZoom() {
		// Same pairing for supportZoom().
		return getObject().supportZoom();
	} 
    public void setAlgorithmicDarkeningAllowed(boolean allow) {
    	// Only applied from API 33 (TIRAMISU); on older devices the value is dropped and the
    	// getter returns false.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    	 getObject().setAlgorithmicDarkeningAllowed(allow);
    	}
    } 
	/**
	* Gets whether algorithmic darkening is allowed in this WebView. 
	 * Returns false below API level 33.
	* */
	public boolean getAlgorithmicDarkeningAllowed() {
		// The version check keeps the call off devices whose WebSettings lacks this method, where
		// it would throw NoSuchMethodError.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	     return getObject().isAlgorithmicDarkeningAllowed();
		} else {
			return false;
		}
	} 
	/**
	 * Gets the attribution registration behavior of this WebView,
	 * or -1 if the feature is not supported.
	 */
   public int getAttributionRegistrationBehavior() {
		// Each androidx call in this class is gated by WebViewFeature.isFeatureSupported, because
		// support depends on the installed WebView and not only on the API level. Calling an
		// unsupported feature throws UnsupportedOperationException.
		if(androidx.webkit.WebViewFeature.isFeatureSupported(WebViewFeature.ATTRIBUTION_REGISTRATION_BEHAVIOR)) {
			return WebSettingsCompat.getAttributionRegistrationBehavior(this.getObject());
		} else {
			return -1;
		}
   }
    public void setAttributionRegistrationBehavior(int behavior) {
		// On an unsupported device the value is dropped, so a later get returns -1 rather than
		// what was set.
		if(androidx.webkit.WebViewFeature.isFeatureSupported(WebViewFeature.ATTRIBUTION_REGISTRATION_BEHAVIOR)) {
		  WebSettingsCompat.setAttributionRegistrationBehavior(this.getObject(), behavior);
		}
    }
	/**
	* Disables the given action mode menu items.
	* @param menuItems {@link WebSettingsCompat#MENU_ITEM_NONE} as default.
	*/
    public void setDisabledActionModeMenuItems(int menuItems) {
		// Takes MENU_ITEM_ flags that can be OR-ed together; for example, MENU_ITEM_SHARE (1) |
		// MENU_ITEM_WEB_SEARCH (2) = 3 disables both. The value is ignored when the feature is
		// unsupported.
		if(androidx.webkit.WebViewFeature.isFeatureSupported(WebViewFeature.DISABLED_ACTION_MODE_MENU_ITEMS)) {
		  WebSettingsCompat.setDisabledActionModeMenuItems(this.getObject(), menuItems);
		}
    }
	/**
	 * @return the disabled action mode menu items, or -1 if the feature is not supported
	**/
    public int getDisabledActionModeMenuItems() {
		if(androidx.webkit.WebViewFeature.isFeatureSupported(WebViewFeature.DISABLED_ACTION_MODE_MENU_ITEMS)) {
			return WebSettingsCompat.getDisabledActionModeMenuItems(this.getObject());
		} else {
			return -1;
		}
    }
    /**
	 * Sets whether the enterprise authentication app link policy is enabled.
	 */
   public void setEnterpriseAuthenticationAppLinkPolicyEnabled(boolean enabled) {
		// Ignored when the feature is unsupported, and the getter then reports false.
		if(androidx.webkit.WebViewFeature.isFeatureSupported(WebViewFeature.ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY)) {
		 WebSettingsCompat.setEnterpriseAuthenticationAppLinkPolicyEnabled(this.getObject(), enabled);
		}
   }
  /**
   * @return whether the enterprise authentication app link policy is enabled, or false if the feature is not supported.
  **/
   public boolean getEnterpriseAuthenticationAppLinkPolicyEnabled() {
		if(androidx.webkit.WebViewFeature.isFeatureSupported(WebViewFeature.ENTERPRISE_AUTHENTICATION_APP_LINK_POLICY)) {
		 return WebSettingsCompat.getEnterpriseAuthenticationAppLinkPolicyEnabled(this.getObject());
		} else {
			return false;
		}
  }
	/**
	 * Sets the WebView's force dark mode. 
	 * When force dark is ON, WebView may alter the web content according to the force dark mode setting 
	 * (see setForceDark(int)) to make painted surfaces dark regardless of the site’s dark theme support.
	 * @param forceDarkMode Chooses if or how to override the site’s dark theme:
	 * FORCE_DARK_OFF
	 * FORCE_DARK_ON
	 * FORCE_DARK_AUTO
	 */
	public void setForceDark(int forceDarkMode) {
		// Ignored when unsupported, and getForceDark then returns -1.
		if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
           WebSettingsCompat.setForceDark(this.getObject(), forceDarkMode); 		   
		}
	}

	/**
	 * Default is FORCE_DARK_AUTO
	 * @return The force dark mode, or -1 if the feature is not supported.
	 */
	public int getForceDark() {
		if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
	      return WebSettingsCompat.getForceDark(this.getObject()); 		   
		} else {
			return -1;
		}
	}
	/**
	 * Sets the WebSettings’s force dark behavior. When force dark mode is ON 
	 * (see setForceDark(int)), a force dark strategy dictates how WebView decides to apply color inversion 
	 * for a given webpage.
	 * @param forceDarkStrategy Desired strategy...
	 *	WebSettingsCompat.FORCE_DARK_STRATEGY_PREFERS_WEB_THEME_OVER_USER_AGENT_DARKENING - 
	 *  If the page supports a dark theme, avoid rewriting the page’s CSS; 
	 *  otherwise, perform simple color inversion.
	 *  WebSettingsCompat.FORCE_DARK_STRATEGY_USER_AGENT_DARKENING_ONLY - 
	 *  Ignore the page’ dark theme if it has one, and prefer 
	 *  simple color inversion instead.
	 * 
	 */
	public void setForceDarkStrategy(int forceDarkStrategy) {
		// Uses its own feature flag, separate from FORCE_DARK, so each one is checked on its own.
		if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
	        WebSettingsCompat.setForceDarkStrategy(this.getObject(), forceDarkStrategy); 		   
		}
	}
	/**
	 * Default is FORCE_DARK_STRATEGY_PREFERS_WEB_THEME_OVER_USER_AGENT_DARKENING
	 * @return Desired strategy, or -1 if the feature is not supported.
	 * 
	 */
	public int getForceDarkStrategy() {
		if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
	      return WebSettingsCompat.getForceDarkStrategy(this.getObject()); 		   
		} else {
			return -1;
		}
	}
	/**
	 * Sets whether raster work for content outside of view is enabled. 
	 * This will improve performance of resuming the WebView after switching tabs: rasterization will be ongoing while the tab is hidden, 
	 * but, as such, it will take resources 
	 * from the rest of the system.
	 * @param enabled 	whether offscreen rasterization is enabled
	 */
	public void setOffscreenPreRaster(boolean enabled) {
		// Ignored when unsupported, and the getter then returns false, the same as disabled.
		if(WebViewFeature.isFeatureSupported(WebViewFeature.OFF_SCREEN_PRERASTER)) {
	      WebSettingsCompat.setOffscreenPreRaster(this.getObject(), enabled); 		   
		}
	}

	/**
	 * @return 		whether offscreen rasterization is enabled
	 * @see #setOffscreenPreRaster(boolean)
	 */
	public boolean getOffscreenPreRaster() {
		if(WebViewFeature.isFeatureSupported(WebViewFeature.OFF_SCREEN_PRERASTER)) {
	         return WebSettingsCompat.getOffscreenPreRaster(this.getObject()); 		   
		} else {
			return false;
		}
	}
	public void setSafeBrowsingEnabled(boolean enabled) {
		// When the feature is unsupported the value is dropped, and getSafeBrowsingEnabled reports
		// false whatever was set.
		if(WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
	         WebSettingsCompat.setSafeBrowsingEnabled(this.getObject(), enabled); 		   
		}
	}

	public boolean getSafeBrowsingEnabled() {
		if(WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
	          return WebSettingsCompat.getSafeBrowsingEnabled(this.getObject()); 		   
		} else {
			return false;
		}
	}	
}
