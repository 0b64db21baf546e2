/*
 * Lets B4A code handle a platform JsResult under the name JsResult, holding the result it is
 * given.
 */
package belromex.android.webkit;

import android.webkit.JsResult;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("JsResult")
public class JsResultWrapper extends AbsObjectWrapper<JsResult> {
	public JsResultWrapper(JsResult value) {
		setObject(value);
	}
}
