package belromex.android.webkit.wrappers;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Holds a view of the library together with the BA and event name its events are raised with.
 */
public class MyViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected BA ba;
	protected String eventName;

	/**
	 * Must run before any event is raised, since ba and eventName start out null.
	 */
	public void _initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}
}
