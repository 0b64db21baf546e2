/*
 * Exposes Android's URLUtil helpers as static B4A methods. Each one forwards its arguments
 * unchanged and returns the platform result, so behaviour on null or malformed input is whatever
 * URLUtil does.
 */
package belromex.android.webkit.modules;

import android.webkit.URLUtil;

import anywheresoftware.b4a.BA;

@BA.ShortName("#URLUtil")
public class URLUtilModule {

	public URLUtilModule() {
	}
	
	
	public static String ComposeSearchUrl(String query, String url, String queryPlaceHolder) {
		return URLUtil.composeSearchUrl(query, url, queryPlaceHolder);
	}
	public static byte[] Decode(byte[] input) {
		return URLUtil.decode(input);
	}
	/**
	 * Builds a file name from the URL, the Content-Disposition header and the MIME type; the
	 * download listener uses the same call when a download begins.
	 */
	public static String GuessFileName(String url, String contentDisposition, String mimeType) {
		return URLUtil.guessFileName(url, contentDisposition, mimeType);
	}
	public static String GuessUrl(String url) {
		return URLUtil.guessUrl(url);
	}
	public static boolean IsAboutUrl(String url) {
		return URLUtil.isAboutUrl(url);
	}
	public static boolean IsAssetUrl(String url) {
		return URLUtil.isAssetUrl(url);
	}
	public static boolean IsContentUrl(String url) {
		return URLUtil.isContentUrl(url);
	}
	public static boolean IsDataUrl(String url) {
		return URLUtil.isDataUrl(url);
	}
	public static boolean IsFileUrl(String url) {
		return URLUtil.isFileUrl(url);
	}
	public static boolean IsHttpUrl(String url) {
		return URLUtil.isHttpUrl(url);
	}
	public static boolean IsHttpsUrl(String url) {
		return URLUtil.isHttpsUrl(url);
	}
	public static boolean IsJavaScriptUrl(String url) {
		return URLUtil.isJavaScriptUrl(url);
	}
	public static boolean IsNetworkUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}
	public static boolean IsValidUrl(String url) {
		return URLUtil.isValidUrl(url);
	}
	public static String StripAnchor(String url) {
		return URLUtil.stripAnchor(url);
	}
}
