package belromex.android.webkit.modules;

import android.webkit.ConsoleMessage;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps a ConsoleMessage. The level constants hold the platform MessageLevel enum values, typed
 * Object, so a message's level can be compared against them.
 */
@BA.ShortName("#ConsoleMessage")
public class ConsoleMessageModule extends AbsObjectWrapper<ConsoleMessage> {

	/**	Message level constant for ConsoleMessage from a call to console.debug()
	 */
	public static final Object MESSAGE_LEVEL_DEBUG = ConsoleMessage.MessageLevel.DEBUG;
	
	/**	Message level constant for ConsoleMessage from a call to console.error()
	 */
	public static final Object MESSAGE_LEVEL_ERROR = ConsoleMessage.MessageLevel.ERROR;
	
	/**	Message level constant for ConsoleMessage from a call to console.log()
	 */
	public static final Object MESSAGE_LEVEL_LOG = ConsoleMessage.MessageLevel.LOG;
	
	/**	Message level constant for ConsoleMessage from a 'tip'.
	 */
	public static final Object MESSAGE_LEVEL_TIP = ConsoleMessage.MessageLevel.TIP;
	
	/**	Message level constant for ConsoleMessage from a call to console.warn()
	 */
	public static final Object MESSAGE_LEVEL_WARNING = ConsoleMessage.MessageLevel.WARNING;
	
	public ConsoleMessageModule() {
	}
	
	public ConsoleMessageModule(ConsoleMessage consoleMessage) {
		setObject(consoleMessage);
	}
	
	/**
	 * Behaviour is unchanged from the base wrapper. This only makes IsInitialized available on
	 * this type.
	 */
	@Override
	public boolean IsInitialized() {
		return super.IsInitialized();
	}
}
