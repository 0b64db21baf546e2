package mimedex.sa.ir.apk;

/**
 * Static code module holding the site's addresses and the app's colours. The URLs are the
 * project's placeholders for its site: _url_main must stay under _url_base, since links outside
 * the base open outside the app.
 */
public class appconstants {
private static appconstants mostCurrent = new appconstants();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Both URLs stay empty until _process_globals runs from main's onCreate.
 */
public static String _url_base = "";
public static String _url_main = "";
public static int _cs_background_light = 0;
public static String  _process_globals() throws Exception{
_url_base = "https://www.example.com";
_url_main = _url_base + "/";
// light grey-blue, used for the status and navigation bars behind dark icons
_cs_background_light = 0xFFF4F6F8;
return "";
}
}
