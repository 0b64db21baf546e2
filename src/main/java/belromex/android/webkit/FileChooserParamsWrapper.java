/*
 * Lets B4A code handle the platform's file chooser parameters under the name FileChooserParams,
 * holding them through FileChooserParamsModule.
 */
package belromex.android.webkit;

import android.webkit.WebChromeClient;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.FileChooserParamsModule;

@BA.ShortName("FileChooserParams")
public class FileChooserParamsWrapper extends FileChooserParamsModule {
	public FileChooserParamsWrapper(WebChromeClient.FileChooserParams value) {
		setObject(value);
	}
}
