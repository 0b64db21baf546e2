/*
 * Wraps the parameters WebView passes with a file chooser request and republishes the chooser mode
 * constants, so B4A code can compare against them.
 */
package belromex.android.webkit.modules;

import android.webkit.WebChromeClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

@BA.ShortName("#FileChooserParams")
public class FileChooserParamsModule extends AbsObjectWrapper<WebChromeClient.FileChooserParams> {

	public static final int MODE_OPEN = WebChromeClient.FileChooserParams.MODE_OPEN;
	public static final int MODE_OPEN_MULTIPLE = WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
	public static final int MODE_SAVE = WebChromeClient.FileChooserParams.MODE_SAVE;
	
	public FileChooserParamsModule() {
	}
	
	public FileChooserParamsModule(WebChromeClient.FileChooserParams fileChooserParams) {
		setObject(fileChooserParams);
	}
	
	@Override
	public boolean IsInitialized() {
		return super.IsInitialized();
	}
	
	/**
	 * Converts an activity result into the Uri array the chooser callback expects, or null; an
	 * uninitialized IntentWrapper is passed on as a null intent.
	 */
	public static Object ParseResult(int resultCode, IntentWrapper data) {
		return WebChromeClient.FileChooserParams.parseResult(resultCode, data.getObjectOrNull());
	}
}
