/*
 * Static pass-throughs to Android's MimeTypeMap that map between file extensions and MIME types;
 * each lookup except the URL one goes through the shared singleton.
 */
package belromex.android.webkit.modules;

import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.BA;

@BA.ShortName("#MimeTypeMap")
public class MimeTypeMapModule {

	public MimeTypeMapModule() {
	}
	
	
	public static String GetExtensionFromMimeType(String mimeType) {
		return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
	}
	/**
	 * Static on MimeTypeMap itself, so it reads only the URL text and needs no singleton.
	 */
	public static String GetFileExtensionFromUrl(String url) {
		return MimeTypeMap.getFileExtensionFromUrl(url);
	}
	public static String GetMimeTypeFromExtension(String extension) {
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}
	public static boolean HasExtension(String extension) {
		return MimeTypeMap.getSingleton().hasExtension(extension);
	}
	public static boolean HasMimeType(String mimeType) {
		return MimeTypeMap.getSingleton().hasMimeType(mimeType);
	}
	
}
