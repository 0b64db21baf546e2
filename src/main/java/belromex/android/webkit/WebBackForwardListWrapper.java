/*
 * Gives a read-only view of a WebView's back/forward history. Index and size come straight from
 * the wrapped list, and item lookups return new WebHistoryItemWrapper objects around the platform
 * entries.
 */
package belromex.android.webkit;

import android.webkit.WebBackForwardList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("WebBackForwardList")
public class WebBackForwardListWrapper extends AbsObjectWrapper<WebBackForwardList> {
	public WebBackForwardListWrapper() {}
	
	public WebBackForwardListWrapper(WebBackForwardList wbfl) {
		super();
		setObject(wbfl);
	}
	    
	public int getCurrentIndex() {
		return getObject().getCurrentIndex();
	}
	
	public WebHistoryItemWrapper getCurrentItem() {
		return new WebHistoryItemWrapper(getObject().getCurrentItem());
	}
	
	/**
	 * Each call builds a new wrapper, so two calls for the same index give two distinct wrappers.
	 */
	public WebHistoryItemWrapper GetItemAtIndex(int index) {
		return new WebHistoryItemWrapper(getObject().getItemAtIndex(index));	
	}
	
	public int getSize() {
		return getObject().getSize();
	}
}
