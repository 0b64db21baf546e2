/*
 * Exposes one history entry's URL, original URL, title and favicon by reading the wrapped item on
 * every call, so each value reflects the item at the time of the call.
 */
package belromex.android.webkit;

import android.webkit.WebHistoryItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

@BA.ShortName("WebHistoryItem")
public class WebHistoryItemWrapper extends AbsObjectWrapper<WebHistoryItem> {
	
	public WebHistoryItemWrapper() {}
	
	public WebHistoryItemWrapper(WebHistoryItem item) {
		super();
		setObject(item);
	}
		
	public CanvasWrapper.BitmapWrapper getFavicon() {
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		// The platform returns null when no favicon was found, so the bitmap wrapper may hold
		// null.
		bmp.setObject(getObject().getFavicon());
		return bmp;
	}
	
	public String getOriginalUrl() {
		return getObject().getOriginalUrl();
	}
	
	public String getTitle() {
		return getObject().getTitle();
	}
	
	public String getUrl() {
		return getObject().getUrl();
	}
}
