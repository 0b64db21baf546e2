/*
 * Base that holds a platform WebSettings object, registered under the short name #WebSettings,
 * with no members of its own.
 */
package belromex.android.webkit.modules;

import android.webkit.WebSettings;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("#WebSettings")
public class WebSettingsModule extends AbsObjectWrapper<WebSettings> {
}
