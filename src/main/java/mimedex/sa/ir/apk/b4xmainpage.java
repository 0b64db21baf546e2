/*
 * Splash page that hands over to the main page. When the page framework reports that it was
 * created, it loads the splash layout, clips the logo to a circle, tints the system bars and
 * starts a timed animation sequence. That sequence registers the main and error pages, slides the
 * main page in and shows it. _initialize must run first: it binds the runtime context, creates the
 * globals, sets up the page manager and initializes the two child pages that the sequence later
 * registers.
 */
package mimedex.sa.ir.apk;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, so the method table is loaded by reflection only for the first
     * instance initialized.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The context is built once per instance; a second call skips this and only re-runs the
        // class globals.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "mimedex.sa.ir.apk.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path ends in _class_globals, which replaces the root, child pages and view
        // wrappers with fresh objects.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mimedex.sa.ir.apk.b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public mimedex.sa.ir.apk.mainpage _main_page = null;
public mimedex.sa.ir.apk.errorpage _error_page = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo_app_sp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title_sp = null;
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
public mimedex.sa.ir.apk.tools _tools = null;
public mimedex.sa.ir.apk.xuiviewsutils _xuiviewsutils = null;
public mimedex.sa.ir.apk.b4xpages _b4xpages = null;
public mimedex.sa.ir.apk.b4xcollections _b4xcollections = null;

/**
 * The layout is loaded before the circle clip because the clip wraps the panel's underlying view
 * object.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SplashPage",ba);
_setviews._setcircleclip(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnllogo_app_sp.getObject()));
_set_theme();
_set_animation_page();
return "";
}
/**
 * Only B4XPAGE_CREATED is routed; any other name returns SubNotFound so the caller can tell the
 * event was not handled here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_main_page = new mimedex.sa.ir.apk.mainpage();
_error_page = new mimedex.sa.ir.apk.errorpage();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo_app_sp = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title_sp = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Order matters: _main_page and _error_page exist only after innerInitialize has run the class
 * globals, so they are initialized last.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_b4xpages._getmanager(ba)._logevents = anywheresoftware.b4a.keywords.Common.True;
// A zero duration turns off the manager's own transition, leaving page movement to the slide-in in
// the animation sequence.
_b4xpages._getmanager(ba)._transitionanimationduration = 0;
_main_page._initialize(ba);
_error_page._initialize(ba);
return "";
}

public static class ResumableSub_Set_Animation_Page extends BA.ResumableSub {
public ResumableSub_Set_Animation_Page(mimedex.sa.ir.apk.b4xmainpage parent) {
this.parent = parent;
}
mimedex.sa.ir.apk.b4xmainpage parent;

// Splash sequence: logo, then title animate in, pages are created, the main page slides in and is shown.
@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Each Sleep saves the next state and returns; the runtime calls resume again after the
        // delay, so one case runs per wake-up.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
parent._animations._anim_ziro(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), parent._pnllogo_app_sp.getObject()),"TOP",parent.__c.DipToCurrent(20),parent.__c.True,300);
// Total waiting before the main page is shown is 300 + 300 + 1000 + 200 = 1800 ms, not counting
// animation work.
parent.__c.Sleep(ba,this,300);
this.state = 1;
return;
case 1:
this.state = -1;
parent._animations._anim_ziro(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), parent._lbl_title_sp.getObject()),"TOP",parent.__c.DipToCurrent(10),parent.__c.True,300);
parent.__c.Sleep(ba,this,300);
this.state = 2;
return;
case 2:
this.state = -1;
// Both pages must be added and created here, because the next step reads the main page's root
// view.
parent._b4xpages._addpageandcreate(ba,"Main_Page",parent._main_page);
parent._b4xpages._addpageandcreate(ba,"Error_Page",parent._error_page);
parent.__c.Sleep(ba,this,1000);
this.state = 3;
return;
case 3:
this.state = -1;
// The splash root and the main page's root are both passed in, so the main page can slide in from
// the top over the splash.
parent._b4x_transition._preparetransition_slidein(ba,parent._xui,parent._root.getWidth(),parent._root.getHeight(),parent._root,parent._b4xpages._mainpage(ba)._main_page._root,"TOP");
parent.__c.Sleep(ba,this,200);
this.state = 4;
return;
case 4:
this.state = -1;
parent._b4xpages._showpageandremovepreviouspages(ba,"Main_Page");
// After break the loop finds state -1 and returns, ending the sequence.
break;

            }
        }
    }
}
/**
 * Returns as soon as the first Sleep is reached, so _b4xpage_created finishes before the animation
 * does.
 */
public void  _set_animation_page() throws Exception{
ResumableSub_Set_Animation_Page rsub = new ResumableSub_Set_Animation_Page(this);
rsub.resume(ba, null);
}
public String  _set_theme() throws Exception{
_tools._setstatusbarcolor(ba,_appconstants._cs_background_light);
_tools._setnavigationbarcolor(ba,_appconstants._cs_background_light);
_tools._seticonbarscolor(ba,anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
