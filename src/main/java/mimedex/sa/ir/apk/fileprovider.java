package mimedex.sa.ir.apk;

import anywheresoftware.b4a.BA;

/**
 * The folder shared through the app's FileProvider (authority mimedex.sa.ir.apk.provider, see
 * res/xml/provider_paths.xml).
 */
public class fileprovider {
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
java.io.File folder = new java.io.File(_ba.context.getFilesDir(), "shared");
// The folder may already exist; either way it exists afterwards, so the result is not checked.
folder.mkdirs();
_sharedfolder = folder.getAbsolutePath();
return "";
}
}
