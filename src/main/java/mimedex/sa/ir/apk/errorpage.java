/*
 * Shows an error page in a B4XPages app and lets the user retry the page that failed. Once the
 * page is created, it loads the "ErrorPage" layout and wires a ripple click handler onto the
 * refresh panel. setinfo_page fills the subtitle and hint labels and stores the URL that the
 * refresh click later reloads in the main page's web view. Any request to close the page exits the
 * whole application instead.
 */
package mimedex.sa.ir.apk;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class errorpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * static cache of this class's subs, shared by all instances and filled only by the first
     * instance to initialize
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    
	/**
	 * builds this instance's BA only once, then runs class_globals either reflectively (shell
	 * mode) or as a raised event
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "mimedex.sa.ir.apk.errorpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
		}
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", mimedex.sa.ir.apk.errorpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public String _url_backpage = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title_errp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_subtitle_errp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_refresh_errp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbtn_refresh_errp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_hinterror_errp = null;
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
 * starts the resumable sub and runs its first step right away, then hands the caller a wrapper so
 * it can wait for the result
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(mimedex.sa.ir.apk.errorpage parent) {
this.parent = parent;
}
mimedex.sa.ir.apk.errorpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state 0 runs on the first resume and sets state to -1, so any later resume only returns null
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = -1;
// closing this page exits the app; the close request itself is refused
parent._backpage_action();
// false is the value returned to whoever waits on the close request
Common.ReturnFromResumableSub(this, false);
return;
}
}
}
}
/**
 * runs when the page is first created; the layout must be loaded before the ripple is attached,
 * because it is applied to _pnlbtn_refresh_errp
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("ErrorPage",ba);
_set_ripples();
return "";
}
public String  _backpage_action() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * resets every view field to a fresh wrapper and clears the stored URL, so a new instance starts
 * with an empty _url_backpage
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_url_backpage = "";
_lbl_title_errp = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_subtitle_errp = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_refresh_errp = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbtn_refresh_errp = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_hinterror_errp = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * returns the instance itself so the call can be chained
 */
public Object _initialize(BA ba) throws Exception {
	 innerInitialize(ba);
	 return this;
}
public String  _ripple_pnlbtn_refresh_errp_click() throws Exception{
// slide back to the main page and reload the page that failed
mimedex.sa.ir.apk.b4x_transition._preparetransition_slideout(ba,_xui,_root.getWidth(),_root.getHeight(),_root,mimedex.sa.ir.apk.b4xpages._mainpage(ba)._main_page._root,"BOTTOM");
mimedex.sa.ir.apk.b4xpages._closepage(ba,this);
// reloads whatever setinfo_page stored last; if it was never called, the empty string from
// class_globals is passed
mimedex.sa.ir.apk.b4xpages._mainpage(ba)._main_page._webview_mainpage.LoadUrl(_url_backpage);
return "";
}
public String  _set_ripples() throws Exception{
// the event prefix matches the name of the click handler above, so renaming one means renaming the
// other
mimedex.sa.ir.apk.setviews._ripple_effect(ba,_pnlbtn_refresh_errp,"Ripple_PnlBtn_Refresh_ERRP");
return "";
}
/**
 * only updates labels and the stored URL; the title and refresh labels are left unchanged
 */
public String  _setinfo_page(String _subtitleerror,String _hinterror,String _url) throws Exception{
_lbl_subtitle_errp.setText(BA.ObjectToCharSequence(_subtitleerror));
_lbl_hinterror_errp.setText(BA.ObjectToCharSequence(_hinterror));
_url_backpage = _url;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// stores the sender before dispatch so the called sub can read it
BA.senderHolder.set(sender);
// B4XPAGE_CREATED is the only sub dispatched here; every other name is answered with SubNotFound
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
