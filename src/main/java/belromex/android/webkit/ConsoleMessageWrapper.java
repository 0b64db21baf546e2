/*
 * Lets B4A code handle a platform ConsoleMessage under the name ConsoleMessage, holding it through
 * ConsoleMessageModule.
 */
package belromex.android.webkit;

import android.webkit.ConsoleMessage;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.modules.ConsoleMessageModule;

@BA.ShortName("ConsoleMessage")
public class ConsoleMessageWrapper extends ConsoleMessageModule {
	public ConsoleMessageWrapper(ConsoleMessage value) {
		setObject(value);
	}
}
