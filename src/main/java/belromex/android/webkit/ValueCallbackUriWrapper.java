/*
 * Adapts a platform callback that expects a Uri array so callers can hand it null, a single Uri or
 * an array. Each call forwards one normalized value to the wrapped callback.
 */
package belromex.android.webkit;

import android.net.Uri;
import android.webkit.ValueCallback;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("ValueCallbackUri")
public class ValueCallbackUriWrapper extends AbsObjectWrapper<ValueCallback<Uri[]>> {
	public ValueCallbackUriWrapper() {}
	
	public ValueCallbackUriWrapper(ValueCallback<Uri[]> vcb) {
	  super();
	  setObject(vcb);   	  
    }
		
	public void OnReceiveValue(Object value) {
		if(value == null) {
			getObject().onReceiveValue(null);
		} else if(value instanceof Uri) {
			// A lone Uri becomes a one-element array because the callback accepts only arrays.
			Uri ul[] = {(Uri)value};
			getObject().onReceiveValue(ul);
		} else if(value instanceof Uri[]) {
			getObject().onReceiveValue((Uri[])value);
		} else {
			throw new IllegalArgumentException("Value must be an object of single android.net.Uri or android.net.Uri array");	
		}
	}
}
