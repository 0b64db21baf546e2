/*
 * Static helpers for an Android activity's window: hiding the soft keyboard, coloring the status
 * and navigation bars, switching the bar icons between light and dark, and vibrating. Each helper
 * that needs a Context takes it from the BA's processBA when that is set, falling back to the BA
 * itself. The color and icon helpers do nothing below Lollipop (API 21) and reach the Window
 * through reflective JavaObject calls. No helper keeps state or depends on another being called
 * first, and each returns an empty string.
 */
package mimedex.sa.ir.apk;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class tools {
    private static tools mostCurrent = new tools();
    /**
     * Always throws, so no instance object can be obtained from this module.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
    /**
     * These module and library references start as null, and none of the static helpers below
     * reads them.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public belromex.android.webkit.modules.WebSettingsModule _websettings = null;
    public belromex.android.webkit.modules.URLUtilModule _urlutil = null;
    public belromex.android.webkit.modules.UltimateWebViewClientModule _ultimatewebviewclient = null;
    public belromex.android.webkit.modules.SslErrorModule _sslerror = null;
    public belromex.android.webkit.modules.PermissionRequestModule _permissionrequest = null;
    public belromex.android.webkit.modules.MimeTypeMapModule _mimetypemap = null;
    public belromex.android.webkit.modules.HitTestResultModule _hittestresult = null;
    public belromex.android.webkit.modules.FileChooserParamsModule _filechooserparams = null;
    public belromex.android.webkit.modules.ConsoleMessageModule _consolemessage = null;
    public b4a.example.dateutils _dateutils = null;
    public mimedex.sa.ir.apk.main _main = null;
    public mimedex.sa.ir.apk.appconstants _appconstants = null;
    public mimedex.sa.ir.apk.animations _animations = null;
    public mimedex.sa.ir.apk.b4x_transition _b4x_transition = null;
    public mimedex.sa.ir.apk.setviews _setviews = null;
    public mimedex.sa.ir.apk.xuiviewsutils _xuiviewsutils = null;
    public mimedex.sa.ir.apk.b4xpages _b4xpages = null;
    public mimedex.sa.ir.apk.b4xcollections _b4xcollections = null;
public static String  _hide_keyboard(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IME _ime1 = null;
// A new IME object is built on every call, so nothing is cached between calls.
_ime1 = new anywheresoftware.b4a.objects.IME();
_ime1.Initialize("");
_ime1.HideKeyboard(_ba);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _seticonbarscolor(anywheresoftware.b4a.BA _ba,boolean _visible) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _win = null;
anywheresoftware.b4j.object.JavaObject _view = null;
int _flags = 0;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()>=Build.VERSION_CODES.LOLLIPOP) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA!= null ? _ba.processBA : _ba);
_win = _jo.RunMethodJO("getWindow",((Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_view = _win.RunMethodJO("getDecorView",((Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// The current flags are read first so that unrelated visibility bits survive the OR and AND edits
// below.
_flags = (int)(BA.ObjectToNumber(_view.RunMethod("getSystemUiVisibility",((Object[])(anywheresoftware.b4a.keywords.Common.Null)))));
// Setting the light-bar flags makes the system draw dark icons, and clearing them brings back
// light icons. For example, on API 26+ with flags 0 and visible true, the result is 0x2000 | 0x10
// = 8208.
if (_visible) { 
// Below O only the status-bar flag is touched, because the light navigation-bar flag exists from
// API 26.
if (_phone.getSdkVersion()<Build.VERSION_CODES.O) { 
_flags = anywheresoftware.b4a.keywords.Common.Bit.Or(_flags,View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
 };
if (_phone.getSdkVersion()>=Build.VERSION_CODES.O) { 
_flags = anywheresoftware.b4a.keywords.Common.Bit.Or(_flags,View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
_flags = anywheresoftware.b4a.keywords.Common.Bit.Or(_flags,View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
 };
 }else {
if (_phone.getSdkVersion()<Build.VERSION_CODES.O) { 
_flags = anywheresoftware.b4a.keywords.Common.Bit.And(_flags,anywheresoftware.b4a.keywords.Common.Bit.Not(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
 };
// Tracing the example: 8208 & ~0x2000 gives 16, then 16 & ~0x10 gives 0, so both light flags are
// gone and the other bits are kept.
if (_phone.getSdkVersion()>=Build.VERSION_CODES.O) { 
_flags = anywheresoftware.b4a.keywords.Common.Bit.And(_flags,anywheresoftware.b4a.keywords.Common.Bit.Not(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
_flags = anywheresoftware.b4a.keywords.Common.Bit.And(_flags,anywheresoftware.b4a.keywords.Common.Bit.Not(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
 };
 };
// The edited flags have no effect until they are written back to the decor view.
_view.RunMethod("setSystemUiVisibility",new Object[]{_flags});
 };
return "";
}
public static String  _setnavigationbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()>=Build.VERSION_CODES.LOLLIPOP) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA!= null ? _ba.processBA : _ba);
// The color is an ARGB int passed straight to Window.setNavigationBarColor.
_jo.RunMethodJO("getWindow",((Object[])(anywheresoftware.b4a.keywords.Common.Null))).RunMethod("setNavigationBarColor",new Object[]{_color});
 };
return "";
}
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()>=Build.VERSION_CODES.LOLLIPOP) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA!= null ? _ba.processBA : _ba);
_jo = _jo.RunMethodJO("getWindow",((Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// The window must draw the system bar backgrounds, and translucent status must be cleared, or
// setStatusBarColor has no visible effect.
_jo.RunMethod("addFlags",new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_jo.RunMethod("clearFlags",new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_jo.RunMethod("setStatusBarColor",new Object[]{_color});
 };
return "";
}
public static String  _vibration(anywheresoftware.b4a.BA _ba,long _ms) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneVibrate _vibrate = null;
_vibrate = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
// Vibrates for _ms milliseconds. The platform requires the VIBRATE permission for this call.
_vibrate.Vibrate(_ba.processBA!= null ? _ba.processBA : _ba,_ms);
return "";
}
}
