/*
 * Builds and edits the response that a WebView receives for an intercepted request, converting
 * framework Map and stream wrappers into platform types. Initialize or Initialize2 must run before
 * any getter or setter, since every accessor works on the wrapped response. Header maps pass
 * through mToHeaderMap on the way in and are wrapped directly on the way out.
 */
package belromex.android.webkit;

import android.webkit.WebResourceResponse;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.HashMap;

@BA.ShortName("WebResourceResponse")
public class WebResourceResponseWrapper extends AbsObjectWrapper<WebResourceResponse> {
	public WebResourceResponseWrapper() {
	}
	
    public WebResourceResponseWrapper(WebResourceResponse wrr) {
    	super();
    	setObject(wrr);
    }
                    
    
     public void Initialize(String mimeType, String encoding, File.InputStreamWrapper data) {
     	setObject(new WebResourceResponse(mimeType, encoding, data.getObjectOrNull()));
     }     
     /**
      * The platform constructor rejects a status code outside 100–599 or an empty reason phrase.
      * The headers argument becomes null when the framework Map is uninitialized.
      */
     public void Initialize2(String mimeType, String encoding, int statusCode, String reasonPhrase, anywheresoftware.b4a.objects.collections.Map responseHeaders, File.InputStreamWrapper data) {
     	setObject(new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, mToHeaderMap(responseHeaders), data.getObjectOrNull()));
     } 
     
     public void setData(File.InputStreamWrapper data) {
        getObject().setData(data.getObjectOrNull());
     }
     
     public File.InputStreamWrapper getData() {
     	File.InputStreamWrapper isw = new File.InputStreamWrapper();
     	isw.setObject(getObject().getData());
     	return isw;
     }
     public void setEncoding(String encoding) {
        getObject().setEncoding(encoding);
     }   
     public String getEncoding() {
        return getObject().getEncoding();
     }

     public void setMimeType(String mimeType) {
        getObject().setMimeType(mimeType);
     }    
     
     public String getMimeType() {
       return getObject().getMimeType();
     } 

     public String getReasonPhrase() {
       return getObject().getReasonPhrase();
     } 
     
     public void setResponseHeaders(anywheresoftware.b4a.objects.collections.Map responseHeaders) {
       getObject().setResponseHeaders(mToHeaderMap(responseHeaders));
     }
     public anywheresoftware.b4a.objects.collections.Map getResponseHeaders() {
        anywheresoftware.b4a.objects.collections.Map rhm = new anywheresoftware.b4a.objects.collections.Map();
        rhm.setObject(getObject().getResponseHeaders());
        return rhm;
     }

     public int getStatusCode() {
       return getObject().getStatusCode();
     }
     
     public void SetStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
       getObject().setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
     }

     /**
      * Copies entries by index into a HashMap sized to the entry count and casts each key and
      * value to String, so a non-String entry throws ClassCastException. For example, a map
      * holding Cache-Control → no-cache becomes a one-entry HashMap.
      */
     private java.util.Map<String,String> mToHeaderMap(anywheresoftware.b4a.objects.collections.Map responseHeaders) {
    	// Both checks must pass: the wrapper must hold a map and must report itself initialized.
    	// Otherwise the result is null.
    	if(responseHeaders.getObjectOrNull()!=null&&responseHeaders.IsInitialized()) {
    	 java.util.Map<String, String> reh = new HashMap<String, String>(responseHeaders.getSize());
    	 for(int i=0;i<responseHeaders.getSize();i++) {
           reh.put((String)responseHeaders.GetKeyAt(i), (String)responseHeaders.GetValueAt(i));
    	 }
    	 return reh;
    	} else {
    		return null;
    	}
    }
}
