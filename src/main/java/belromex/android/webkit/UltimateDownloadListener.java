/*
 * Wraps a download listener that can be attached to or detached from a WebView, and starts file
 * downloads through it. Both Initialize methods build the listener from the BA, the event name and
 * a reference back to this wrapper, and Initialize2 also attaches it. Each StartFileDownload
 * variant first checks initialization, then checks the folder and file name it needs, and then
 * hands everything to mStartFileDownload.
 */
package belromex.android.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import belromex.android.webkit.wrappers.MyDownloadListener;

@BA.ShortName("UltimateDownloadListener")
public class UltimateDownloadListener extends AbsObjectWrapper<MyDownloadListener> {

    public UltimateDownloadListener Initialize(BA ba, String eventName) {
        setObject(new MyDownloadListener(ba, eventName, this));
        return this;
    }

    public UltimateDownloadListener Initialize2(BA ba, String eventName, Object webView) {
        setObject(new MyDownloadListener(ba, eventName, this));
        // setObject must run first, because ImplementInWebView reads the listener through
        // getObject().
        ImplementInWebView(webView);

        return this;
    }

    /**
     * The WebView comes in as Object, so passing anything that is not a WebView throws
     * ClassCastException at the cast. Returning this lets calls be chained.
     */
    public UltimateDownloadListener ImplementInWebView(Object webView) {
        ((WebView) webView).setDownloadListener(getObject());
        return this;
    }

    /**
     * Setting null clears whatever download listener the WebView holds, even one that did not come
     * from this wrapper.
     */
    public UltimateDownloadListener RemoveFromWebView(Object webView) {
        ((WebView) webView).setDownloadListener(null);
        return this;
    }


    public void StartFileDownload(DownloadProperties properties, String notificationTitle, String notificationSummary, boolean allowMediaScanning, boolean showInNotifications) throws Exception{
        if(!IsInitialized())throw new Exception("Class UltimateDownloadListener must be initialized first. Call Initialize method");
        // Folder and file name are both passed as null, which leaves their choice to
        // mStartFileDownload.
        getObject().mStartFileDownload(properties, null, null, notificationTitle, notificationSummary, allowMediaScanning, showInNotifications);
    }

    public void StartFileDownload2(DownloadProperties properties, String saveToFolder, String notificationTitle, String notificationSummary, boolean allowMediaScanning, boolean showInNotifications) throws Exception{
        if(!IsInitialized())throw new Exception("Class UltimateDownloadListener must be initialized first. Call Initialize method");

        if(saveToFolder==null)throw new Exception("Folder can not be null");
        // The literal texts "null" and "Null" count as missing folders, but "NULL" or "  " pass
        // these checks.
        if(saveToFolder.equals("null"))throw new Exception("Folder can not be null");
        if(saveToFolder.equals("Null"))throw new Exception("Folder can not be null");
        if(saveToFolder.length()==0)throw new Exception("Folder can not be an empty string");

        // The file name comes from properties.FileName, so properties must not be null on this
        // path.
        getObject().mStartFileDownload(properties, saveToFolder, properties.FileName, notificationTitle, notificationSummary, allowMediaScanning, showInNotifications);
    }

    public void StartFileDownload3(DownloadProperties properties, String saveToFolder, String fileName, String notificationTitle, String notificationSummary, boolean allowMediaScanning, boolean showInNotifications) throws Exception {
        if(!IsInitialized())throw new Exception("Class UltimateDownloadListener must be initialized first. Call Initialize method");
        if(saveToFolder==null)throw new Exception("Folder can not be null");
        if(saveToFolder.equals("null"))throw new Exception("Folder can not be null");
        if(saveToFolder.equals("Null"))throw new Exception("Folder can not be null");
        if(saveToFolder.length()==0)throw new Exception("Folder can not be an empty string");
        // The same four checks as for the folder. Properties is not read here, so it reaches
        // mStartFileDownload unchecked.
        if(fileName==null)throw new Exception("FileName can not be null");
        if(fileName.equals("null"))throw new Exception("FileName can not be null");
        if(fileName.equals("Null"))throw new Exception("FileName can not be null");
        if(fileName.length()==0)throw new Exception("FileName can not be an empty string");
        getObject().mStartFileDownload(properties, saveToFolder, fileName, notificationTitle, notificationSummary, allowMediaScanning, showInNotifications);
    }
}
