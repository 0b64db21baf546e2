package belromex.android.webkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import androidx.webkit.WebResourceRequestCompat;
import androidx.webkit.WebViewFeature;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.Map;

@BA.ShortName("WebResourceRequest")
public class WebResourceRequestWrapper {
	private String mMethod=null;
	private Map<String, String> mRequestHeaders=null;
	private Uri mUrl=null;
	private boolean mHasGesture=false;
	private boolean mIsForMainFrame=false;
	private boolean mIsRedirect = false;
	private Intent mIntent=null;
	public WebResourceRequestWrapper() {
	}
	public WebResourceRequestWrapper(WebResourceRequest wrr) {
	  mMethod = wrr.getMethod();
	  mRequestHeaders = wrr.getRequestHeaders(); 
	  mUrl = wrr.getUrl();
	  mHasGesture  = wrr.hasGesture();
	  mIsForMainFrame = wrr.isForMainFrame();
      if(WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_REQUEST_IS_REDIRECT))
         mIsRedirect = WebResourceRequestCompat.isRedirect(wrr);
      else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
         mIsRedirect = wrr.isRedirect();
       // This runs after mUrl is set because the intent parse reads it.
       mIntent = getIntent();    
	}
	public WebResourceRequestWrapper(String url) {
		mUrl = Uri.parse(url);
		mIntent = getIntent();
	}
	private Intent getIntent() {
		Intent i;
		try {
			if(mUrl.toString().startsWith("intent://")) {
				i = Intent.parseUri(mUrl.toString(), Intent.URI_INTENT_SCHEME);
			} else {
				i = null;
			}
		} catch (Exception e) {
			i = null;
		}
		return i;
	}

	public boolean HasMethod(){
		if(mMethod!=null)return true;
		return false;
	}
	public String getMethod() {
		// Returns an empty string rather than null when there is no method; use HasMethod to tell
		// the two cases apart.
		return mMethod==null?"":mMethod;
	}
	
	public boolean HasRequestHeaders(){
		if(mRequestHeaders!=null)return true;
		return false;
	}
	public anywheresoftware.b4a.objects.collections.Map getRequestHeaders() {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.setObject(mRequestHeaders);
		return m;
	}

	public boolean HasUrl() {
		if(mUrl!=null) return true;
		return false;	
	}	

	/**
	 * Check HasUrl first, because mUrl stays null after the no-argument constructor.
	 */
	public String getUrl() {
		return mUrl.toString();
	}	

	public Object getUrlAsUri() {
		return mUrl;
	}	

	public boolean HasGesture() {
		return mHasGesture;
	}		

	public boolean IsForMainFrame() {
		return mIsForMainFrame;
	}		

	public boolean IsRedirect() {
		return mIsRedirect;
	}		

	public boolean HasExternalAppIntent() {
		if(mIntent!=null)return true;
		return false;
	}
	/**
	 * With no parsed intent, an empty IntentWrapper is returned instead of null.
	 */
	public IntentWrapper getExternalAppIntent() {
		IntentWrapper iw;
		if(mIntent!=null) {
		 iw = new IntentWrapper();
		 iw.setObject(mIntent);
		} else {
		 iw = new IntentWrapper();	
		}
		return iw;
	}
}
