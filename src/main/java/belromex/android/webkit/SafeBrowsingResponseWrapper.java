/*
 * Lets B4A code handle the androidx SafeBrowsingResponseCompat under the name
 * SafeBrowsingResponse, holding the response it is given.
 */
package belromex.android.webkit;

import androidx.webkit.SafeBrowsingResponseCompat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("SafeBrowsingResponse")
public class SafeBrowsingResponseWrapper extends AbsObjectWrapper<SafeBrowsingResponseCompat> {
	public SafeBrowsingResponseWrapper(SafeBrowsingResponseCompat value) {
		setObject(value);
	}
}
