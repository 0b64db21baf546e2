/*
 * Wraps an Android WebView for B4A, created either by the designer, from code, or from an existing
 * WebViewWrapper. Initialization stores the BA and event name, then installs defaults: a plain
 * WebViewClient, no chrome client and no download listener. It also creates the settings, cookie
 * and database wrappers and a find listener. Most methods forward straight to the WebView. Child
 * windows added by AddChildWindow are kept in a stack, and CanGoBack and GoBack handle that stack
 * before the main view's own history. Events reach B4A as subs named eventName_Event in lower
 * case, and only fire when such a sub exists.
 */
package belromex.android.webkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import belromex.android.webkit.wrappers.MyViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@BA.Author("Jane Doe")
@BA.ShortName("UltimateWebView")
@BA.Version(1.0f)
public class UltimateWebView extends MyViewWrapper<WebView> implements Common.DesignerCustomView {
    /**
     * These mirror the platform values, so B4A code can pass them to setScrollBarStyle and
     * setOverScrollMode.
     */
    public static final int
            SCROLLBARS_INSIDE_INSET = WebView.SCROLLBARS_INSIDE_INSET,
            SCROLLBARS_INSIDE_OVERLAY = WebView.SCROLLBARS_INSIDE_OVERLAY,
            SCROLLBARS_OUTSIDE_INSET = WebView.SCROLLBARS_OUTSIDE_INSET,
            SCROLLBARS_OUTSIDE_OVERLAY = WebView.SCROLLBARS_OUTSIDE_OVERLAY,
            OVER_SCROLL_ALWAYS = View.OVER_SCROLL_ALWAYS,
            OVER_SCROLL_IF_CONTENT_SCROLLS = View.OVER_SCROLL_IF_CONTENT_SCROLLS,
            OVER_SCROLL_NEVER = View.OVER_SCROLL_NEVER;
    /**
     * These values are for SetRendererPriorityPolicy and for comparison with
     * getRendererRequestedPriority.
     */
    public static final int RENDERER_PRIORITY_WAIVED = WebView.RENDERER_PRIORITY_WAIVED,
            RENDERER_PRIORITY_BOUND = WebView.RENDERER_PRIORITY_BOUND,
            RENDERER_PRIORITY_IMPORTANT = WebView.RENDERER_PRIORITY_IMPORTANT;
/**
 * Used as the event sender inside anonymous listeners, where this refers to the listener object.
 */
private UltimateWebView mMe = this;

    private BA mBa;
    private String mEventName;
    private WebViewClient mClient;
    private WebChromeClient mChrome;
    private DownloadListener mDownloadListener;
    private WebSettingsWrapper mSettings = null;
    private CookieManagerWrapper mCookieManager = null;
    private WebViewDatabaseWrapper mDatabase;
    /**
     * Child WebViews shown in place, in the order they were added. The last entry is the topmost
     * one, which GoBack handles first.
     */
    private List<WebView> childWebViews = new ArrayList<>();


    private String getFullEventName(String eventName) {
        // For example, with event name "wv" and "FindResultReceived", the result is
        // "wv_findresultreceived", lowercased with the B4A locale.
        return (mEventName + "_" + eventName).toLowerCase(BA.cul);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The designer panel's layout params and bounds are copied so the WebView takes the same
        // place.
        getObject().setLayoutParams(base.getObject().getLayoutParams());

        getObject().setLeftTopRightBottom(base.getObject().getLeft(), base.getObject().getTop(),
                base.getObject().getRight(), base.getObject().getBottom());

        ViewGroup vg;

        // get the parent of the designer base panel
        vg = (ViewGroup) base.getObject().getParent();
        // remove the base panel
        vg.removeView(base.getObject());
        // add the WebView in its place
        vg.addView(getObject());

    }

    @Override
    public void _initialize(BA ba, Object tag, String eventName) {
        // The tag is ignored, and a new WebView is always created.
        mInitialize(ba, eventName, new WebView(ba.context));
    }

    private void mInitialize(BA ba, String eventName, WebView webView) {
        this.mBa = ba;
        this.mEventName = eventName;
        // The view must be set before super._initialize and setDefaultListeners, because both work
        // on getObject().
        setObject(webView);
        super._initialize(ba, eventName);

        setDefaultListeners();

    }

    private void setDefaultListeners() {
        // A non-null default client means the fallback in getWebViewClient returns an object after
        // initialization.
        mClient = new WebViewClient();
        getObject().setWebViewClient(mClient);
        // Clearing the chrome client and download listener also replaces any that a WebView passed
        // to Initialize2 already had.
        mChrome = null;
        getObject().setWebChromeClient(mChrome);
        mDownloadListener = null;
        getObject().setDownloadListener(mDownloadListener);
        // The wrappers are rebuilt on every initialization, so they are bound to the current
        // WebView.
        mSettings = new WebSettingsWrapper(getObject());
        mCookieManager = new CookieManagerWrapper(getObject());
        mDatabase = new WebViewDatabaseWrapper(getObject());
        getObject().setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                /*
                SYNTAX:
                sub UltimateWebView_FindResultReceived(activeMatchNumber as int, numberOfMatches as int, isDoneCounting as boolean)
                 */
                if(mBa.subExists(getFullEventName("FindResultReceived")))
                mBa.raiseEvent(mMe, getFullEventName("FindResultReceived"), activeMatchOrdinal, numberOfMatches, isDoneCounting);
            }
        });
    }


    public void Initialize(BA ba, String eventName) {
        mInitialize(ba, eventName, new WebView(ba.context));
    }

    public void Initialize2(BA ba, String eventName, WebViewWrapper webView) {
        // Reuses the existing WebView inside a standard WebViewWrapper, whose listeners are then
        // reset to the defaults.
        mInitialize(ba, eventName, webView.getObjectOrNull());
    }

    public CookieManagerWrapper getCookieManager() {
        // Created lazily, in case it is read before initialization has built it.
        if (mCookieManager == null)
            mCookieManager = new CookieManagerWrapper(getObject());
        return mCookieManager;
    }

    public WebSettingsWrapper getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettingsWrapper(getObject());
        }
        return mSettings;
    }

    public WebViewDatabaseWrapper getWebViewDatabase() {
        if(mDatabase==null) new WebViewDatabaseWrapper(getObject());
        return mDatabase;
    }


    /**
     * With showInDialog false, the child is laid over this WebView in the same parent and pushed
     * onto the child stack. Otherwise the child is shown in a cancelable dialog and is not
     * tracked.
     */
    public void AddChildWindow(Object webview, final boolean showInDialog){
        final WebView child = (WebView)webview;

        if(!showInDialog) {
            // The child copies this view's layout params and bounds, so it covers the main view
            // exactly.
            child.setLayoutParams(getObject().getLayoutParams());

            child.setLeftTopRightBottom(getObject().getLeft(), getObject().getTop(),
                    getObject().getRight(), getObject().getBottom());

            ViewGroup vg;

            // get the parent of this WebView
            vg = (ViewGroup) getObject().getParent();
            // A child that is already present is first removed from both the parent and the stack.
            // It is then re-added on top, so the stack never holds it twice.
            if(vg.indexOfChild(child)>=0)
            {
                vg.removeView(child);
                childWebViews.remove(child);
            }
            vg.addView(child);
            childWebViews.add(child);
            child.invalidate();
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mBa.context);
            builder.setTitle(child.getOriginalUrl());
            builder.setCancelable(true);
            builder.setView(child);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog detaches the child from the dialog's container and
                    // destroys it.
                    ViewGroup vg = (ViewGroup) child.getParent();
                    vg.removeView(child);
                    child.destroy();
                }
            });

            builder.show();
        }
    }

    public void AddJavascriptInterface(Object object, String name) {
        getObject().addJavascriptInterface(object, name);
    }

    public boolean CanGoBack() {
        // Returns true whenever any child is open, even one with no history, because GoBack then
        // closes that child.
        if(this.childWebViews.size()>0) return true;
        return getObject().canGoBack();
    }

    public boolean CanGoBackOrForward(int steps) {
        return getObject().canGoBackOrForward(steps);
    }

    public boolean CanGoForward() {
        return getObject().canGoForward();
    }

    public void ClearCache(boolean includeDiskFiles) {
        getObject().clearCache(includeDiskFiles);
    }

    public void ClearFormData() {
        getObject().clearFormData();
    }

    public void ClearHistory() {
        getObject().clearHistory();
    }

    public void ClearMatches() {
        getObject().clearMatches();
    }

    public void ClearSslPreferences() {
        getObject().clearSslPreferences();
    }

    public WebBackForwardListWrapper getBackForwardList() {
        return new WebBackForwardListWrapper(getObject().copyBackForwardList());
    }

    public Object CreatePrintDocumentAdapter(String documentName) {
        // API levels 19 and 20 use the unnamed adapter, level 21 and up pass the name, and
        // anything below 19 returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return getObject().createPrintDocumentAdapter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getObject().createPrintDocumentAdapter(documentName);
        }
        return null;
    }

    public void Destroy() {
        getObject().destroy();
    }

    public void EnableSlowWholeDocumentDraw() {
        WebView.enableSlowWholeDocumentDraw();
    }

    public void EvaluateJavascript(String script) {

        getObject().evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The callback's string is the script result encoded as JSON. It is forwarded only
                // if the event sub exists.
                if(mBa.subExists(getFullEventName("EvaluateJavaScriptResult")))
                {
                    mBa.raiseEvent(mMe, getFullEventName("EvaluateJavaScriptResult"), s);
                }
            }
        });

    }

    public void FindAllAsync(String find) {
        getObject().findAllAsync(find);
    }

    public void FindNext(boolean forward) {
        getObject().findNext(forward);
    }

    public void FlingScroll(int vx, int vy) {
        getObject().flingScroll(vx, vy);
    }

    public Object getCertificate() {
        return getObject().getCertificate();
    }

    public int getContentHeight() {
        return getObject().getContentHeight();
    }

    public CanvasWrapper.BitmapWrapper getFavicon() {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        // The bitmap wrapper holds whatever getFavicon returns, which may be null when the page
        // has no icon.
        b.setObject(getObject().getFavicon());
        return b;
    }

    public HitTestResultWrapper getHitTestResult() {
        return new HitTestResultWrapper(getObject().getHitTestResult());
    }

    public boolean getIsPrivateBrowsingEnabled() {
        return getObject().isPrivateBrowsingEnabled();
    }

    public String getOriginalUrl() {
        return getObject().getOriginalUrl();
    }

    public int getProgress() {
        return getObject().getProgress();
    }



    public boolean getRendererPriorityWaivedWhenNotVisible() {
        return getObject().getRendererPriorityWaivedWhenNotVisible();
    }

    public int getRendererRequestedPriority() {
        return getObject().getRendererRequestedPriority();
    }

    public Object getSafeBrowsingPrivacyPolicyUrl() {
        return WebView.getSafeBrowsingPrivacyPolicyUrl();
    }

    public String getTitle() {
        return getObject().getTitle();
    }

    public String getUrl() {
        return getObject().getUrl();
    }

    public Object getWebChromeClient() {
        // Where androidx supports it, the client actually installed on the WebView is returned.
        // Otherwise this returns only the last client recorded in mChrome, which misses a client
        // set directly on the WebView, for example by UltimateWebChromeClient.ImplementInWebView.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_CHROME_CLIENT)) {
            return WebViewCompat.getWebChromeClient(getObject());
        }
        return mChrome;
    }

    public void setWebChromeClient(Object webChromeClient) {
        // Null removes the chrome client, and mChrome is kept in step either way.
        if(webChromeClient != null) {
            mChrome = (WebChromeClient) webChromeClient;
            getObject().setWebChromeClient((WebChromeClient) webChromeClient);
        }
        else
        {
            mChrome = null;
            getObject().setWebChromeClient(mChrome);
        }
    }

    public Object getWebViewClient() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_CLIENT)) {
            return WebViewCompat.getWebViewClient(getObject());
        }
        return mClient;
    }

    public void setWebViewClient(Object webViewClient) {
        if(webViewClient != null) {
            mClient = (WebViewClient) webViewClient;
            getObject().setWebViewClient((WebViewClient) webViewClient);
        }
        else
        {
            // Null installs a fresh plain WebViewClient rather than leaving none, which matches
            // the default set at initialization.
            mClient = new WebViewClient();
            getObject().setWebViewClient(mClient);
        }
    }

    public Object getDownloadListener() {
        // Returns only the listener recorded through this wrapper, not one set on the WebView by
        // other means.
        return mDownloadListener;
    }

    public void setDownloadListener(Object downloadListener) {
        // A non-DownloadListener throws ClassCastException, while null clears the listener.
        mDownloadListener = (DownloadListener) downloadListener;
        getObject().setDownloadListener(mDownloadListener);
    }

    public void GoBack() {
        // If the top child has history, it goes back within that child. Otherwise the child is
        // popped, detached and destroyed, which reveals the view beneath it. The main WebView
        // navigates only when no children remain. For example, with two children and the top one
        // lacking history, one call closes it and the next call acts on the remaining child.
        if(childWebViews.size() > 0){
            WebView lastChild = childWebViews.get(childWebViews.size()-1);
            if(lastChild.canGoBack()){
                lastChild.goBack();
            } else {
                childWebViews.remove(lastChild);
                ViewGroup vg = (ViewGroup) lastChild.getParent();
                vg.removeView(lastChild);
                lastChild.destroy();
            }
        }else {
            getObject().goBack();
        }
    }

    public void GoBackOrForward(int steps) {
        getObject().goBackOrForward(steps);
    }

    public void GoForward() {
        getObject().goForward();
    }

    public void InvokeZoomPicker() {
        getObject().invokeZoomPicker();
    }

    public void LoadData(String data, String mimeType, String encoding) {
        getObject().loadData(data, mimeType, encoding);
    }

    public void LoadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        getObject().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void LoadHTMLString(String html) {
        getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF8", null);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }

    public void LoadUrl2(String url, Map additionalHttpHeaders) {
        java.util.Map<String, String> map = null;
        // A null or empty-object map sends no extra headers, just like LoadUrl. Keys and values
        // are cast to String, so other types throw ClassCastException.
        if(additionalHttpHeaders!=null&&additionalHttpHeaders.getObjectOrNull()!=null){
            map = new HashMap<String, String>(additionalHttpHeaders.getSize());
            for (int i = 0; i < additionalHttpHeaders.getSize(); i++) {
                map.put((String) additionalHttpHeaders.GetKeyAt(i),
                        (String) additionalHttpHeaders.GetValueAt(i));
            }
        }
        getObject().loadUrl(url, map);
    }

    public void Pause() {
        getObject().onPause();
    }

    public void Resume() {
        getObject().onResume();
    }

    public boolean PageDown(boolean bottom) {
        return getObject().pageDown(bottom);
    }

    public boolean PageUp(boolean top) {
        return getObject().pageUp(top);
    }

    public void PauseTimers() {
        // The platform applies this globally, to all WebViews in the process and not just this
        // one.
        getObject().pauseTimers();
    }

    public void PostUrl(String url, byte[] postData) {
        getObject().postUrl(url, postData);
    }

    public void Print(String jobName) {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) BA.applicationContext
                .getSystemService(Context.PRINT_SERVICE);

        PrintAttributes printAtt = new PrintAttributes.Builder().build();

        // Uses the same API-level split as CreatePrintDocumentAdapter, with default print
        // attributes.
        printManager.print(jobName, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getObject().createPrintDocumentAdapter(jobName) : getObject().createPrintDocumentAdapter(), printAtt);
    }

    public void Reload() {
        getObject().reload();
    }

    public void RemoveJavascriptInterface(String name) {
        getObject().removeJavascriptInterface(name);
    }

    public void ResumeTimers() {
        getObject().resumeTimers();
    }

    public void SaveWebArchive(String filename) {
        getObject().saveWebArchive(filename);
    }

    public void setInitialScale(int scaleInPercent) {
        getObject().setInitialScale(scaleInPercent);
    }

    public void setNetworkAvailable(boolean networkUp) {
        getObject().setNetworkAvailable(networkUp);
    }

    public void setOverScrollMode(int overScrollMode) {
        getObject().setOverScrollMode(overScrollMode);
    }

    public int getOverScrollMode() {
        return getObject().getOverScrollMode();
    }

    public void SetRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible) {
        getObject().setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
    }

    public void setScrollBarStyle(int style) {
        getObject().setScrollBarStyle(style);
    }

    public int getScrollBarStyle() {
        return getObject().getScrollBarStyle();
    }

    public void StopLoading() {
        getObject().stopLoading();
    }

    public void ZoomBy(float zoomFactor) {
        getObject().zoomBy(zoomFactor);
    }

    public boolean ZoomIn() {
        return getObject().zoomIn();
    }

    public boolean ZoomOut() {
        return getObject().zoomOut();
    }
}
