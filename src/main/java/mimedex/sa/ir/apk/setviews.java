/*
 * Loads three typefaces from assets into static fields and provides view helpers that give a panel
 * ripple touch feedback and clip a view to its outline. The fonts stay null until _process_globals
 * has run. _ripple_effect stacks an elevated panel and a label over the parent, clips the parent
 * through _setcircleclip, then hands the label to a card view for its click styling.
 */
package mimedex.sa.ir.apk;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.intellvold.b4acardview.b4acardview;

import belromex.android.webkit.modules.ConsoleMessageModule;
import belromex.android.webkit.modules.FileChooserParamsModule;
import belromex.android.webkit.modules.HitTestResultModule;
import belromex.android.webkit.modules.MimeTypeMapModule;
import belromex.android.webkit.modules.PermissionRequestModule;
import belromex.android.webkit.modules.SslErrorModule;
import belromex.android.webkit.modules.URLUtilModule;
import belromex.android.webkit.modules.UltimateWebViewClientModule;
import belromex.android.webkit.modules.WebSettingsModule;

public class setviews {

	 private static setviews mostCurrent = new setviews();
     /**
      * Filled by _process_globals from the app's assets.
      */
     public static TypefaceWrapper _font_yekanbakh_semibold = null;
     public static TypefaceWrapper _font_yekanbakh_light = null;
     public static TypefaceWrapper _font_yekanbakh_extrablack = null;
       
  public Common __c = null;
  public WebSettingsModule _websettings = null;
  public URLUtilModule _urlutil = null;
  public UltimateWebViewClientModule _ultimatewebviewclient = null;
  public SslErrorModule _sslerror = null;
  public PermissionRequestModule _permissionrequest = null;
  public MimeTypeMapModule _mimetypemap = null;
  public HitTestResultModule _hittestresult = null;
  public FileChooserParamsModule _filechooserparams = null;
  public ConsoleMessageModule _consolemessage = null;
  public dateutils _dateutils = null;
  public main _main = null;
  public appconstants _appconstants = null;
  public animations _animations = null;
  public b4x_transition _b4x_transition = null;
  public tools _tools = null;
  public xuiviewsutils _xuiviewsutils = null;
  public b4xpages _b4xpages = null;
  public b4xcollections _b4xcollections = null;

public static String _process_globals() throws Exception{
// Each font loads from an asset file name; if a file cannot be loaded, the exception propagates
// out of _process_globals.
_font_yekanbakh_semibold = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("yekanbakh-semibold.ttf"));
_font_yekanbakh_light = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("yekanbakh-light.ttf"));
_font_yekanbakh_extrablack = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("yekanbakh-extrablack.ttf"));
return "";
}
/**
 * callSub names the events: the label raises events under callSub, and the overlay panel under
 * "Pnl_" plus callSub. Any exception is stored as the last exception of the process BA, or of ba
 * when that is null, instead of being thrown, and the method returns "" either way.
 */
public static String  _ripple_effect(BA ba,anywheresoftware.b4a.objects.PanelWrapper parent,String callSub) throws Exception{
try {
anywheresoftware.b4a.objects.LabelWrapper border = new anywheresoftware.b4a.objects.LabelWrapper();
 anywheresoftware.b4a.objects.PanelWrapper RipplePanel = new anywheresoftware.b4a.objects.PanelWrapper();
// overlay panel on top of the parent that carries the clickable label
RipplePanel.Initialize(ba,"Pnl_"+callSub);
border.Initialize(ba,callSub);
// A very high elevation draws the overlay above the parent's other children, so touches reach it
// first.
RipplePanel.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(1000));
// Uses the parent's size at call time; if the parent has not been laid out yet, the overlay is
// added at zero size.
parent.AddView(RipplePanel.getObject(),0,0,parent.getWidth(),parent.getHeight());
// Reads the panel's size only after it has been added, so the label fills the whole overlay.
RipplePanel.AddView(border.getObject(),0,0,RipplePanel.getWidth(),RipplePanel.getHeight());
b4acardview card = new b4acardview();
card.Initialize(ba,"");
_setcircleclip(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent.getObject()));
// gives the label the ripple touch feedback
card.SetViewClickable(border.getObject(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),0);
}
catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e); }
return "";
}
public static Object getObject() {
    // Code modules have no instance object, so this call always fails.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _setcircleclip(BA ba,anywheresoftware.b4a.objects.B4XViewWrapper v) throws Exception{
// clip the view's content to its outline
JavaObject joParent = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), v.getObject());
// Clipping follows the view's outline, so the clip shape comes from whatever outline the view
// already has.
joParent.RunMethod("setClipToOutline",new Object[]{anywheresoftware.b4a.keywords.Common.True});
return "";
}
}
