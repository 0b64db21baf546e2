/*
 * Lets B4A code handle a platform JsPromptResult under the name JsPromptResult, holding the result
 * it is given.
 */
package belromex.android.webkit;

import android.webkit.JsPromptResult;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("JsPromptResult")
public class JsPromptResultWrapper extends AbsObjectWrapper<JsPromptResult> {
	public JsPromptResultWrapper(JsPromptResult value) {
		setObject(value);
	}
}
