package mimedex.sa.ir.apk;

import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps the pages by id, each with a root panel the size of the activity's panel, and the stack of
 * shown pages: only the top page's root is visible. Page events are raised by name on the page's BA.
 */
public class b4xpagesmanager {
public BA ba;
public PanelWrapper _activitypanel = null;
public mimedex.sa.ir.apk.b4xmainpage _mainpage = null;
/** When true, each page event raised is logged. */
public boolean _logevents = false;
/** Duration of the shown page's fade-in, in milliseconds; 0 shows it at once. */
public int _transitionanimationduration = 0;
private final LinkedHashMap<String, B4AClass> _pages = new LinkedHashMap<>();
private final LinkedHashMap<String, B4XViewWrapper> _roots = new LinkedHashMap<>();
private final ArrayList<String> _stack = new ArrayList<>();

/** Creates the main page and shows it; the activity's panel already has its size. */
public String  _initialize(BA _ba,PanelWrapper _panel) throws Exception{
ba = _ba;
_activitypanel = _panel;
_mainpage = new mimedex.sa.ir.apk.b4xmainpage();
_mainpage._initialize(ba);
_addpageandcreate("MainPage",_mainpage);
_showpage("MainPage");
return "";
}
private Object _raisepageevent(B4AClass _page,String _event,Object... _args) {
if (_logevents) BA.Log("B4XPages event: " + _event + " (" + _page.getClass().getSimpleName() + ")");
// The answer of the page's sub is returned; null when the page has no such sub.
return _page.getBA().raiseEvent(null,_event,_args);
}
public String  _addpageandcreate(String _id,Object _page) throws Exception{
// Ids are lower-cased with BA.cul, so "MainPage" and "mainpage" name the same page.
String id = _id.toLowerCase(BA.cul);
_pages.put(id,(B4AClass) _page);
B4XViewWrapper root = new B4XViewWrapper();
root.setObject(new AbsoluteLayout(ba.context));
root.setColor(Common.Colors.White);
// Hidden until _showpage, so adding a page never changes what is on screen.
root.setVisible(false);
// Sized from the activity panel now, so that panel must already be laid out.
_activitypanel.AddView(root.getObject(),0,0,_activitypanel.getWidth(),_activitypanel.getHeight());
_roots.put(id,root);
// The page gets its root here to load its layout into.
_raisepageevent((B4AClass) _page,"B4XPage_Created",root);
return "";
}
public String  _showpage(String _id) throws Exception{
String id = _id.toLowerCase(BA.cul);
String top = _topid();
// Showing the top page again does nothing, so its root is not faded in again.
if (id.equals(top)) return "";
// Remove then add moves the id to the top, so no id is listed twice in the stack.
_stack.remove(id);
_stack.add(id);
if (top != null) _roots.get(top).setVisible(false);
// The id must have been added first, since its root comes from _roots.
_roots.get(id).SetVisibleAnimated(_transitionanimationduration,true);
return "";
}
public String  _showpageandremovepreviouspages(String _id) throws Exception{
_showpage(_id);
String id = _id.toLowerCase(BA.cul);
// Iterates a copy because entries are removed from _stack inside the loop.
for (String other : new ArrayList<>(_stack)) {
if (!other.equals(id)) {
_stack.remove(other);
_roots.get(other).setVisible(false);
}
}
return "";
}
/** Closing the last page finishes the activity. */
public String  _closepage(Object _page) throws Exception{
for (String id : _pages.keySet()) {
// Pages are compared by identity, and only a page still on the stack is closed.
if (_pages.get(id) == _page && _stack.remove(id)) {
_roots.get(id).setVisible(false);
// No page left to show ends the activity. Otherwise the new top page is shown again.
if (_stack.isEmpty()) ba.activity.finish();
else _roots.get(_topid()).setVisible(true);
}
}
return "";
}
private String _topid() {
return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
}
private B4AClass _toppage() {
return _pages.get(_topid());
}
/** The back key asks the top page whether it may close. */
public boolean  _activity_keypress(int _keycode) throws Exception{
// Only the back key is taken. With no page shown, the activity handles the key itself.
if (_keycode != KeyEvent.KEYCODE_BACK || _toppage() == null) return false;
// Returns true at once, so the key is consumed even if the page later refuses to close.
new ResumableSub_CloseRequest(this,_toppage()).resume(ba,null);
return true;
}
public String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_toppage() != null) _raisepageevent(_toppage(),"B4XPage_PermissionResult",_permission,_result);
return "";
}

public static class ResumableSub_CloseRequest extends BA.ResumableSub {
public ResumableSub_CloseRequest(mimedex.sa.ir.apk.b4xpagesmanager parent,B4AClass _page) {
this.parent = parent;
this._page = _page;
}
mimedex.sa.ir.apk.b4xpagesmanager parent;
B4AClass _page;

// B4XPage_CloseRequest answers through its ResumableSubWrapper: true closes the page, false keeps
// it; a page without that sub is closed.
@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
Object rs = parent._raisepageevent(_page,"B4XPage_CloseRequest");
if (rs == null) {
parent._closepage(_page);
return;
}
// The page's answer comes back later in result[0], when this sub is resumed in state 1.
Common.WaitFor("complete",ba,this,((Common.ResumableSubWrapper) rs).getObject());
this.state = 1;
return;
case 1:
this.state = -1;
// Only true closes the page. False leaves the stack as it is.
if ((Boolean) result[0]) parent._closepage(_page);
return;
        }
    }
}
}
}
