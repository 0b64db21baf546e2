/*
 * Animates views for the app's layouts: a vertical bob that repeats while a view stays visible or
 * enabled, a grow-from-centre scale, and a slide combined with a fade in or out from above or
 * below. Each looping or delayed animation has a static entry method that builds a ResumableSub
 * and calls its resume once. That resume is a switch over state and returns at every Sleep, so the
 * B4A runtime calls resume again with the saved state when the pause ends. The subs share no
 * state; each call gets its own object holding the view and timing arguments.
 */
package mimedex.sa.ir.apk;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import belromex.android.webkit.modules.ConsoleMessageModule;
import belromex.android.webkit.modules.FileChooserParamsModule;
import belromex.android.webkit.modules.HitTestResultModule;
import belromex.android.webkit.modules.MimeTypeMapModule;
import belromex.android.webkit.modules.PermissionRequestModule;
import belromex.android.webkit.modules.SslErrorModule;
import belromex.android.webkit.modules.URLUtilModule;
import belromex.android.webkit.modules.UltimateWebViewClientModule;
import belromex.android.webkit.modules.WebSettingsModule;

public class animations {
private static animations mostCurrent = new animations();
public static Object getObject() {
    // This is a static code module with no instance to hand out, so every call here throws.
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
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
public mimedex.sa.ir.apk.main _main = null;
public mimedex.sa.ir.apk.appconstants _appconstants = null;
public mimedex.sa.ir.apk.b4x_transition _b4x_transition = null;
public mimedex.sa.ir.apk.setviews _setviews = null;
public mimedex.sa.ir.apk.tools _tools = null;
public mimedex.sa.ir.apk.xuiviewsutils _xuiviewsutils = null;
public mimedex.sa.ir.apk.b4xpages _b4xpages = null;
public mimedex.sa.ir.apk.b4xcollections _b4xcollections = null;
/**
 * Runs the first pass of the bobbing loop synchronously: the first resume goes up to the first
 * Sleep and returns, so the caller gets control back while the view is still moving. timezone is
 * the length of each move in milliseconds and heightlong is the distance in pixels. If the view is
 * already hidden, the sub ends at once and nothing moves.
 */
public static void  _anim_floor(final anywheresoftware.b4a.BA _ba,final anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,final int _timezone,final int _heightlong) throws java.lang.Exception{
ResumableSub_Anim_Floor rsub = new ResumableSub_Anim_Floor(null,_ba,_viewitem,_timezone,_heightlong);
// parent is null because the module has no instance. The process-level BA is used when the given
// BA has one, and the same choice is repeated at every Sleep.
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
public static class ResumableSub_Anim_Floor extends BA.ResumableSub {
public ResumableSub_Anim_Floor(mimedex.sa.ir.apk.animations parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,int _timezone,int _heightlong) {
this.parent = parent;
this._ba = _ba;
this._viewitem = _viewitem;
this._timezone = _timezone;
this._heightlong = _heightlong;
}
mimedex.sa.ir.apk.animations parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem;
int _timezone;
int _heightlong;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks back into the loop. A return after Sleep parks
    // the sub until the runtime resumes it. State -1 means finished, so a stray resume does
    // nothing.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// moves the view up and back down again as long as it stays visible
this.state = 4;
// Visibility is checked only at the top of a cycle, so hiding the view mid-cycle still lets the
// downward move run, and the view ends back at its starting top.
if (_viewitem.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
// For example, with timezone 400 and heightlong 20, a view at top 200 slides to 180 over 400 ms.
_viewitem.SetLayoutAnimated(_timezone,_viewitem.getLeft(),_viewitem.getTop()-_heightlong,_viewitem.getWidth(),_viewitem.getHeight());
// The pause is 100 ms longer than the animation, so the move has finished before the next step
// reads getTop for the return trip. Here that is 500 ms.
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,_timezone+100);
this.state = 5;
return;
case 5:
this.state = 1;
// Reads the top reached by the upward move and adds heightlong back, for example 180 + 20 = 200.
_viewitem.SetLayoutAnimated(_timezone,_viewitem.getLeft(),_viewitem.getTop()+_heightlong,_viewitem.getWidth(),_viewitem.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,_timezone+100);
this.state = 6;
return;
case 6:
this.state = 1;
;
if (true) break;

case 4:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Same loop as _anim_floor, but it keeps going while the view is enabled. Setting the view
 * disabled stops the loop after the current up-and-down cycle, and hiding it does not stop it.
 */
public static void  _anim_floorenable(final anywheresoftware.b4a.BA _ba,final anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,final int _timezone,final int _heightlong) throws java.lang.Exception{
ResumableSub_Anim_FloorEnable rsub = new ResumableSub_Anim_FloorEnable(null,_ba,_viewitem,_timezone,_heightlong);
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
public static class ResumableSub_Anim_FloorEnable extends BA.ResumableSub {
public ResumableSub_Anim_FloorEnable(mimedex.sa.ir.apk.animations parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,int _timezone,int _heightlong) {
this.parent = parent;
this._ba = _ba;
this._viewitem = _viewitem;
this._timezone = _timezone;
this._heightlong = _heightlong;
}
mimedex.sa.ir.apk.animations parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem;
int _timezone;
int _heightlong;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// moves the view up and back down again as long as it stays enabled
this.state = 4;
if (_viewitem.getEnabled()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
_viewitem.SetLayoutAnimated(_timezone,_viewitem.getLeft(),_viewitem.getTop()-_heightlong,_viewitem.getWidth(),_viewitem.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,_timezone+100);
this.state = 5;
return;
case 5:
this.state = 1;
_viewitem.SetLayoutAnimated(_timezone,_viewitem.getLeft(),_viewitem.getTop()+_heightlong,_viewitem.getWidth(),_viewitem.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,_timezone+100);
this.state = 6;
return;
case 6:
this.state = 1;
;
if (true) break;

case 4:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Plays a single scale from zero size to full size about the view's centre, over timezone
 * milliseconds. There is no Sleep, so the method returns as soon as the animation starts, and it
 * always returns an empty string.
 */
public static String  _anim_scaleclick(final anywheresoftware.b4a.BA _ba,final anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,final int _timezone) throws java.lang.Exception{
anywheresoftware.b4a.objects.AnimationWrapper _anim_scale = null;
_anim_scale = new anywheresoftware.b4a.objects.AnimationWrapper();
// The arguments 0,0 are the start scale and 1,1 the end scale. "Anim_ScaleClickEnd" is the event
// prefix the animation raises under when it completes.
_anim_scale.InitializeScaleCenter(_ba,"Anim_ScaleClickEnd",0,0,1,1,_viewitem.getObject());
_anim_scale.setDuration(_timezone);
_anim_scale.Start(_viewitem.getObject());
return "";
}
//////////////////////////// اسکیل ثابت ./
public static void  _anim_scalesize(final anywheresoftware.b4a.BA _ba,final anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,final int _timezone,final int _repeat) throws java.lang.Exception{
// Runs synchronously until the Sleep inside the sub, so the view becomes visible only after a
// later resume.
ResumableSub_Anim_ScaleSize rsub = new ResumableSub_Anim_ScaleSize(null,_ba,_viewitem,_timezone,_repeat);
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
public static class ResumableSub_Anim_ScaleSize extends BA.ResumableSub {
public ResumableSub_Anim_ScaleSize(mimedex.sa.ir.apk.animations parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,int _timezone,int _repeat) {
this.parent = parent;
this._ba = _ba;
this._viewitem = _viewitem;
this._timezone = _timezone;
this._repeat = _repeat;
}
mimedex.sa.ir.apk.animations parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem;
int _timezone;
int _repeat;
anywheresoftware.b4a.objects.AnimationWrapper _anim_scales = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_anim_scales = new anywheresoftware.b4a.objects.AnimationWrapper();
_anim_scales.InitializeScaleCenter(_ba,"Anim_ScaleSizeEnd",0,0,1,1,_viewitem.getObject());
_anim_scales.setDuration(_timezone);
// The repeat count is applied on top of the first run, so each repeat replays the same grow from
// zero to full size.
_anim_scales.setRepeatCount(_repeat);
_anim_scales.Start(_viewitem.getObject());
// Waits a tenth of the duration, with the double division cut down to int. For example, 505 ms
// gives 50.5, which becomes a 50 ms wait, and any duration under 10 gives 0.
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,(int) (_timezone/(double)10));
this.state = 2;
return;
case 2:
this.state = 1;
// The view is shown only after the scale has started. A hidden view therefore first appears
// already partly grown instead of flashing at full size.
_viewitem.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 1:
this.state = -1;
;
            }
        }
    }
}
/**
 * Slides the view by heightgo pixels and fades it to endvisibility over duration milliseconds.
 * locationgo "TOP" moves it upward, and any other string moves it downward. The match is exact and
 * case-sensitive, and a null locationgo throws.
 */
public static void  _anim_ziro(final anywheresoftware.b4a.BA _ba,final anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,final String _locationgo,final int _heightgo,final boolean _endvisibility,final int _duration) throws java.lang.Exception{
ResumableSub_Anim_Ziro rsub = new ResumableSub_Anim_Ziro(null,_ba,_viewitem,_locationgo,_heightgo,_endvisibility,_duration);
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
public static class ResumableSub_Anim_Ziro extends BA.ResumableSub {
public ResumableSub_Anim_Ziro(mimedex.sa.ir.apk.animations parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem,String _locationgo,int _heightgo,boolean _endvisibility,int _duration) {
this.parent = parent;
this._ba = _ba;
this._viewitem = _viewitem;
this._locationgo = _locationgo;
this._heightgo = _heightgo;
this._endvisibility = _endvisibility;
this._duration = _duration;
}
mimedex.sa.ir.apk.animations parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewitem;
String _locationgo;
int _heightgo;
boolean _endvisibility;
int _duration;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
// The outcome of this branch is used twice: here for the slide direction, and again after hiding
// to undo the offset.
if (_locationgo.equals("TOP")) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_endvisibility==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// When showing, the view is first shifted down by heightgo so that the upward slide lands on its
// original top. For example, with top 100 and heightgo 50, it jumps to 150 and then animates back
// to 100.
_viewitem.setTop(_viewitem.getTop()+_heightgo);
 if (true) break;

case 9:
this.state = 18;
// When hiding, there is no pre-shift, so the view slides up from its current top. For example, it
// moves from 100 to 50 while fading out.
_viewitem.SetLayoutAnimated(_duration,_viewitem.getLeft(),_viewitem.getTop()-_heightgo,_viewitem.getWidth(),_viewitem.getHeight());
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (_endvisibility==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
// This is the mirror case for a downward move: when showing, the view is raised first so that the
// downward slide ends where it started.
_viewitem.setTop(_viewitem.getTop()-_heightgo);
 if (true) break;

case 17:
this.state = 18;
_viewitem.SetLayoutAnimated(_duration,_viewitem.getLeft(),_viewitem.getTop()+_heightgo,_viewitem.getWidth(),_viewitem.getHeight());
 if (true) break;

case 18:
this.state = 19;
// The fade starts right after the slide begins and runs for the same duration, so the two happen
// together.
_viewitem.SetVisibleAnimated(_duration,_endvisibility);
if (true) break;

case 19:
this.state = 28;
// Only hiding needs cleanup. A shown view is already back at its original top, so the sub ends
// here.
if (_endvisibility==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Waits until the fade and slide have finished, so the position reset happens only after the view
// is hidden and is not animated.
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,_duration);
this.state = 29;
return;
case 29:
this.state = 22;
;
if (true) break;

case 22:
// once hidden, put the view back at its original position
this.state = 27;
if (_locationgo.equals("TOP")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
// Undoes the upward slide. In the example, the view moves from 50 back to 100 and stays hidden
// there, ready to be shown again.
_viewitem.setTop(_viewitem.getTop()+_heightgo);
 if (true) break;

case 26:
this.state = 27;
_viewitem.setTop(_viewitem.getTop()-_heightgo);
 if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Same slide and fade as _anim_ziro, but for a panel, with delaytime used as the duration. It also
 * animates a white cover inside the panel. Note that the parameter order puts delaytime before
 * endvisibility.
 */
public static void  _anim_zirofake(final anywheresoftware.b4a.BA _ba,final anywheresoftware.b4a.objects.PanelWrapper _viewitem,final String _locationgo,final int _heightgo,final int _delaytime,final boolean _endvisibility) throws java.lang.Exception{
ResumableSub_Anim_ZiroFake rsub = new ResumableSub_Anim_ZiroFake(null,_ba,_viewitem,_locationgo,_heightgo,_delaytime,_endvisibility);
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
public static class ResumableSub_Anim_ZiroFake extends BA.ResumableSub {
public ResumableSub_Anim_ZiroFake(mimedex.sa.ir.apk.animations parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _viewitem,String _locationgo,int _heightgo,int _delaytime,boolean _endvisibility) {
this.parent = parent;
this._ba = _ba;
this._viewitem = _viewitem;
this._locationgo = _locationgo;
this._heightgo = _heightgo;
this._delaytime = _delaytime;
this._endvisibility = _endvisibility;
}
mimedex.sa.ir.apk.animations parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.PanelWrapper _viewitem;
String _locationgo;
int _heightgo;
int _delaytime;
boolean _endvisibility;
anywheresoftware.b4a.objects.PanelWrapper _phider = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
if (_locationgo.equals("TOP")) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_endvisibility==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_viewitem.setTop(_viewitem.getTop()+_heightgo);
 if (true) break;

case 9:
this.state = 18;
_viewitem.SetLayoutAnimated(_delaytime,_viewitem.getLeft(),_viewitem.getTop()-_heightgo,_viewitem.getWidth(),_viewitem.getHeight());
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (_endvisibility==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
_viewitem.setTop(_viewitem.getTop()-_heightgo);
 if (true) break;

case 17:
this.state = 18;
_viewitem.SetLayoutAnimated(_delaytime,_viewitem.getLeft(),_viewitem.getTop()+_heightgo,_viewitem.getWidth(),_viewitem.getHeight());
 if (true) break;

case 18:
this.state = 19;
// white cover panel placed above the panel's content while it fades
_phider = new anywheresoftware.b4a.objects.PanelWrapper();
_phider.Initialize(_ba,"PHider");
_phider.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The large elevation draws the cover above the panel's other child views, so their content is
// hidden behind white while the panel fades.
_phider.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(1000));
// The cover is sized to the panel's current width and height at this step, so it covers the whole
// panel from its top-left corner.
_viewitem.AddView(_phider.getObject(),0,0,_viewitem.getWidth(),_viewitem.getHeight());
// The cover fades toward the same visibility as the panel, over the same time, so both finish
// together.
_phider.SetVisibleAnimated(_delaytime,_endvisibility);
_viewitem.SetVisibleAnimated(_delaytime,_endvisibility);
if (true) break;

case 19:
this.state = 28;
if (_endvisibility==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Waits out the fade before moving the hidden panel back, as in _anim_ziro.
anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA,this,_delaytime);
this.state = 29;
return;
case 29:
this.state = 22;
;
if (true) break;

case 22:
// once hidden, put the panel back at its original position
this.state = 27;
if (_locationgo.equals("TOP")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_viewitem.setTop(_viewitem.getTop()+_heightgo);
 if (true) break;

case 26:
this.state = 27;
_viewitem.setTop(_viewitem.getTop()-_heightgo);
 if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * This module keeps no process-wide variables to set up, so this returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
