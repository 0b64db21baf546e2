/*
 * Configures an androidx asset loader that serves app assets, resources and internal files under
 * one https domain, and records the base URL for each path. Initialize must run first, because it
 * sets the loader and the three URL fields together.
 */
package belromex.android.webkit;

import android.net.Uri;

import androidx.webkit.WebViewAssetLoader;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("WebViewAssetLoader")
public class WebViewAssetLoaderWrapper extends AbsObjectWrapper<WebViewAssetLoader> {
	public String AssetPathUrl;
	public String ResourcesPathUrl;
	public String InternalPathUrl;
	public WebViewAssetLoaderWrapper() {}
	public WebViewAssetLoaderWrapper(String domain) {
		Initialize(domain);
	}
	public void Initialize(String domain) {
		if(domain!=null) {
		 // The literal text "null" and the empty string are treated like a null domain and fall
		 // back to the default host.
		 if("null".equals(domain)||domain.length()<1) {
		   mInitialize("appassets.androidplatform.net");
		 } else {
		   mInitialize(domain);
		 }
		} else {
		   mInitialize("appassets.androidplatform.net");
		}	
	}
	
	private void mInitialize(String domain) {
	 setObject(new WebViewAssetLoader.Builder()
	            .setDomain(domain)
	            .addPathHandler("/asset/", new WebViewAssetLoader.AssetsPathHandler(BA.applicationContext))
	            .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(BA.applicationContext))
				.addPathHandler("/internal/",new WebViewAssetLoader.InternalStoragePathHandler(BA.applicationContext, BA.applicationContext.getFilesDir()))
	            .build());
	 AssetPathUrl = "https://"+domain+"/asset/";
     ResourcesPathUrl = "https://"+domain+"/res/";
	 InternalPathUrl = "https://"+domain+"/internal/";
	}
	/**
	 * The loader returns null for URLs outside its domain or paths, so the wrapper may hold null.
	 * ShouldInterceptRequest2 returns the raw platform response instead.
	 */
	public WebResourceResponseWrapper ShouldInterceptRequest(String anUrl) {
		return new WebResourceResponseWrapper(getObject().shouldInterceptRequest(Uri.parse(anUrl)));
	}
	public Object ShouldInterceptRequest2(String anUrl) {
		return getObject().shouldInterceptRequest(Uri.parse(anUrl));
	}
}
