/*
 * Static front for one b4xpagesmanager. Each call goes straight to the manager that
 * _process_globals creates, so _process_globals must run before any other call, or _mmanager is
 * null.
 */
package mimedex.sa.ir.apk;

import anywheresoftware.b4a.BA;

/**
 * Static code module in front of the pages manager: each page is reached by its id.
 */
public class b4xpages {
private static b4xpages mostCurrent = new b4xpages();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static mimedex.sa.ir.apk.b4xpagesmanager _mmanager = null;
public static String  _addpageandcreate(BA _ba,String _id,Object _page) throws Exception{
// The manager lower-cases ids, so "MainPage" and "mainpage" name the same page.
_mmanager._addpageandcreate(_id,_page);
return "";
}
public static String  _closepage(BA _ba,Object _page) throws Exception{
_mmanager._closepage(_page);
return "";
}
public static mimedex.sa.ir.apk.b4xpagesmanager  _getmanager(BA _ba) throws Exception{
return _mmanager;
}
public static mimedex.sa.ir.apk.b4xmainpage  _mainpage(BA _ba) throws Exception{
// Null until the manager's _initialize has created the main page.
return _mmanager._mainpage;
}
public static String  _process_globals() throws Exception{
_mmanager = new mimedex.sa.ir.apk.b4xpagesmanager();
return "";
}
public static String  _showpage(BA _ba,String _id) throws Exception{
_mmanager._showpage(_id);
return "";
}
public static String  _showpageandremovepreviouspages(BA _ba,String _id) throws Exception{
_mmanager._showpageandremovepreviouspages(_id);
return "";
}
}
