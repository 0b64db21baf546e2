/*
 * Runs the webkit wrappers on Robolectric and checks what reaches the platform objects and which
 * B4A events get raised, mostly through the launched app's main page and its WebView. Subs is the
 * event target: ba builds a BA whose events call its methods, and each method adds what it
 * received to got, so a test compares that list in order. Shadows, reflection and hand-built
 * platform objects feed the wrappers input that the emulated WebView does not produce by itself.
 */
package belromex.android.webkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.net.Uri;
import android.webkit.*;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import belromex.android.webkit.modules.MimeTypeMapModule;
import belromex.android.webkit.modules.URLUtilModule;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.*;
import mimedex.sa.ir.apk.AppJobsTest;
import mimedex.sa.ir.apk.b4xpages;
import mimedex.sa.ir.apk.main;
import mimedex.sa.ir.apk.mainpage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the library, reached through the running app where it uses it. */
@RunWith(RobolectricTestRunner.class)
public class WebkitLibraryTest {
    /** Subs for events the app has no sub for. */
    public static class Subs {
        /**
         * Event subs append here in the order they are raised.
         */
        public final List<Object> got = new ArrayList<>();
        /**
         * Named with the lower-cased prefix WV that the tests pass to Initialize2 and a leading
         * underscore, which is how loadHtSubs finds them.
         */
        public void _wv_evaluatejavascriptresult(String s) { got.add(s); }
        /**
         * Joins the three values with slashes, so 0, 3, true becomes "0/3/true".
         */
        public void _wv_findresultreceived(int a, int n, boolean d) { got.add(a + "/" + n + "/" + d); }
        public void _wv_pagefinished(String url) { got.add(url); }
        /**
         * Returning true makes the client's shouldOverrideUrlLoading answer true.
         */
        public boolean _wv_overrideurl(WebResourceRequestWrapper r) { got.add(r.getUrl()); return true; }
        public void _wv_receivederror(int c, String d, WebResourceRequestWrapper r) { got.add(c + " " + d + " " + r.getMethod() + " " + r.getUrl()); }
        public void _wv_progresschanged(int p) { got.add(p); }
        /**
         * Its true comes back as the result of onConsoleMessage.
         */
        public boolean _wv_consolemessage(ConsoleMessageWrapper m) { got.add(m.getObject().message()); return true; }
        /**
         * Answers CallSub("Echo", ...) with the argument prefixed by "echo ", so "hi" gives "echo
         * hi".
         */
        public String _echo(String s) { return "echo " + s; }
    }

    /**
     * Starts the app through AppJobsTest.launch, passing 3000 on as its argument.
     */
    static main launch() {
        return AppJobsTest.launch(3000);
    }

    /**
     * Reaches the app's mainpage through the B4XMainPage the pages manager created, so it works
     * only after launch.
     */
    static mainpage page() throws Exception {
        return b4xpages._mainpage(null)._main_page;
    }

    static final String X = "https://x.org/";

    /**
     * A BA under the activity's BA with s as event target, so events raised on it call the Subs
     * methods found by loadHtSubs.
     */
    static BA ba(main a, Subs s) {
        BA ba = new BA(a.activityBA, s, null, "test");
        ba.loadHtSubs(Subs.class);
        return ba;
    }

    @Test
    public void ultimateWebViewNavigatesAndGoesBackThroughChildWindowsFirst() throws Exception {
        main a = launch();
        mainpage p = page();
        UltimateWebView u = p._ut_main;
        WebView w = p._webview_mainpage.getObject();
        // LoadUrl hands the URL to the WebView unchanged.
        u.LoadUrl(X + "a");
        assertEquals(X + "a", shadowOf(w).getLastLoadedUrl());
        // LoadHTMLString goes through loadDataWithBaseURL.
        u.LoadHTMLString("<p>hi</p>");
        assertEquals("<p>hi</p>", shadowOf(w).getLastLoadDataWithBaseURL().data);
        assertFalse(u.CanGoBack());
        WebView child = new WebView(a);
        // The child window is placed in the same parent as the main WebView.
        u.AddChildWindow(child, false);
        assertSame(w.getParent(), child.getParent());
        // An open child window alone makes CanGoBack true, with no history at all.
        assertTrue(u.CanGoBack());
        // Going back closes the child first: it leaves its parent and is destroyed, while the main
        // WebView's history is not touched.
        u.GoBack();
        assertNull(child.getParent());
        assertTrue(shadowOf(child).wasDestroyCalled());
        assertEquals(0, shadowOf(w).getGoBackInvocations());
        // Two history entries let the main WebView itself go back.
        shadowOf(w).pushEntryToHistory(X + "1");
        shadowOf(w).pushEntryToHistory(X + "2");
        assertTrue(u.CanGoBack());
        // With no child left, GoBack moves the main history once.
        u.GoBack();
        assertEquals(1, shadowOf(w).getGoBackInvocations());
    }

    @Test
    public void ultimateWebViewRaisesJavascriptResultAndFindResultEvents() {
        Subs s = new Subs();
        BA b = ba(launch(), s);
        // A bare WebViewWrapper lets Initialize2 attach to a WebView outside the page.
        WebViewWrapper ww = new WebViewWrapper();
        ww.setObject(new WebView(b.context));
        WebView w = ww.getObject();
        UltimateWebView u = new UltimateWebView();
        u.Initialize2(b, "WV", ww);
        u.EvaluateJavascript("1+1");
        assertEquals("1+1", shadowOf(w).getLastEvaluatedJavascript());
        // Calling the stored callback by hand delivers "2" as the first recorded event.
        shadowOf(w).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        // A fake engine answers the search through the find listener.
        Object engine = getField(w, "mProvider");
        // The proxy passes every call on to the saved engine, so the WebView keeps working.
        setField(w, "mProvider", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebViewProvider.class},
                (p, m, args) -> {
                    // Only findAllAsync("word") fires the listener, with match 0 of 3 and counting
                    // done.
                    if (m.getName().equals("findAllAsync") && "word".equals(args[0]))
                        ((WebView.FindListener) getField(w, "mFindListener")).onFindResultReceived(0, 3, true);
                    return m.invoke(engine, args);
                }));
        u.FindAllAsync("word");
        assertEquals(Arrays.asList("2", "0/3/true"), s.got);
    }

    @Test
    public void webViewClientRaisesPageFinishedOverrideUrlAndReceivedError() {
        Subs s = new Subs();
        BA b = ba(launch(), s);
        WebView w = new WebView(b.context);
        // Initialize2 installs the client on w, which getWebViewClient then returns.
        new UltimateWebViewClient().Initialize2(b, "WV", w);
        WebViewClient c = w.getWebViewClient();
        c.onPageFinished(w, X);
        // The sub's true becomes the client's answer.
        assertTrue(c.shouldOverrideUrlLoading(w, AppJobsTest.request(X + "b")));
        c.onReceivedError(w, AppJobsTest.request(X + "c"), new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "no host"; }
        });
        // Events are recorded in the order the client methods were called.
        assertEquals(Arrays.asList(X, X + "b", "-2 no host GET " + X + "c"), s.got);
    }

    @Test
    public void webChromeClientRaisesProgressAndConsoleAndRefusesUnhandledRequests() {
        Subs s = new Subs();
        BA b = ba(launch(), s);
        WebView w = new WebView(b.context);
        new UltimateWebChromeClient().Initialize2(b, "WV", w);
        WebChromeClient c = w.getWebChromeClient();
        c.onProgressChanged(w, 70);
        assertTrue(c.onConsoleMessage(new ConsoleMessage("hello", "page.js", 1, ConsoleMessage.MessageLevel.LOG)));
        List<String> answers = new ArrayList<>();
        // There is no sub for permission requests, so the client calls deny.
        c.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(X); }
            public String[] getResources() { return null; }
            public void grant(String[] r) { answers.add("grant"); }
            public void deny() { answers.add("deny"); }
        });
        // A geolocation prompt with no sub is answered with allow and retain both false, giving
        // the entry X + "falsefalse".
        c.onGeolocationPermissionsShowPrompt(X, (o, allow, retain) -> answers.add(o + allow + retain));
        assertEquals(Arrays.asList(70, "hello"), s.got);
        assertEquals(Arrays.asList("deny", X + "falsefalse"), answers);
    }

    @Test
    public void webSettingsReachTheWebViewAndUnsupportedCompatOnesAnswerMinusOne() throws Exception {
        launch();
        WebSettingsWrapper s = page()._web_settings;
        WebSettings ws = page()._webview_mainpage.getObject().getSettings();
        // The text zoom reaches the page's WebView settings.
        s.setTextZoom(150);
        assertEquals(150, ws.getTextZoom());
        s.setForceDark(WebSettings.FORCE_DARK_ON);
        assertEquals(WebSettings.FORCE_DARK_ON, ws.getForceDark());
        // The setter is accepted, but the getter answers -1 when the compat feature is not
        // supported.
        s.setForceDarkStrategy(0);
        assertEquals(-1, s.getForceDarkStrategy());
    }

    @Test
    public void cookieManagerWrapperSetsTheCookiePolicy() throws Exception {
        launch();
        // Robolectric keeps only the accept flag (no third-party or file-scheme policy).
        assertTrue(CookieManager.getInstance().acceptCookie());
        // The wrapper works on the global CookieManager instance, so the change shows there.
        page()._cookie_manager.setAcceptCookies(false);
        assertFalse(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void webViewDatabaseKeepsHttpAuthCredentials() throws Exception {
        launch();
        WebViewDatabaseWrapper db = page()._ut_main.getWebViewDatabase();
        // Robolectric's database keeps no credentials: a recording one stands in.
        HashMap<String, String[]> store = new HashMap<>();
        // The recording database keys each pair of credentials by host followed by realm.
        db.setObject(new WebViewDatabase() {
            public boolean hasUsernamePassword() { return false; }
            public void clearUsernamePassword() {}
            public boolean hasHttpAuthUsernamePassword() { return false; }
            public void clearHttpAuthUsernamePassword() {}
            public void setHttpAuthUsernamePassword(String h, String r, String u, String p) { store.put(h + r, new String[]{u, p}); }
            public String[] getHttpAuthUsernamePassword(String h, String r) { return store.get(h + r); }
            public boolean hasFormData() { return false; }
            public void clearFormData() {}
        });
        db.SetHttpAuthUsernamePassword("x.org", "members", "ann", "secret");
        // The credentials come back as a one-entry Map, with the username as key and the password
        // as value.
        Map m = db.GetHttpAuthUsernamePassword("x.org", "members");
        assertEquals(1, m.getSize());
        assertEquals("ann", m.GetKeyAt(0));
        assertEquals("secret", m.GetValueAt(0));
    }

    @Test
    public void javascriptInterfaceCallSubAnswersWithTheSubOrTheMissingText() throws Exception {
        UltimateJavascriptInterface js = new UltimateJavascriptInterface();
        js.Initialize(ba(launch(), new Subs()));
        // The interface object is registered in the WebView under the name B4A.
        page()._ut_main.AddJavascriptInterface(js, "B4A");
        assertSame(js, shadowOf(page()._webview_mainpage.getObject()).getJavascriptInterface("B4A"));
        // "Echo" reaches the sub _echo, which answers with its argument prefixed.
        assertEquals("echo hi", js.CallSub("Echo", false, "hi"));
        // A sub that does not exist gives an error text rather than an exception.
        assertEquals("JavascriptInterface error: Nope does not exist", js.CallSub("Nope", false));
    }

    @Test
    public void urlUtilModuleGuessesFileNamesAndStripsAnchors() {
        // With no content disposition and no MIME type, the file name comes from the last path
        // segment.
        assertEquals("report.pdf", URLUtilModule.GuessFileName(X + "files/report.pdf", null, null));
        assertEquals(X + "p", URLUtilModule.StripAnchor(X + "p#top"));
    }

    @Test
    public void mimeTypeMapModuleMapsExtensionsAndTypes() {
        assertEquals("application/pdf", MimeTypeMapModule.GetMimeTypeFromExtension("pdf"));
        assertEquals("png", MimeTypeMapModule.GetExtensionFromMimeType("image/png"));
        // The query string is dropped before the extension is read.
        assertEquals("pdf", MimeTypeMapModule.GetFileExtensionFromUrl(X + "report.pdf?v=1"));
    }

    @Test
    public void requestWrapperFromAnIntentUrlCarriesTheAppIntent() {
        // The intent: URL is parsed into an app intent carrying its package and a data URI rebuilt
        // from the scheme part.
        WebResourceRequestWrapper r = new WebResourceRequestWrapper("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end");
        assertTrue(r.HasExternalAppIntent());
        assertEquals("com.example.scanner", r.getExternalAppIntent().getObject().getPackage());
        assertEquals("zxing://scan/", r.getExternalAppIntent().getObject().getDataString());
        // A plain https URL carries no app intent.
        assertFalse(new WebResourceRequestWrapper(X).HasExternalAppIntent());
    }

    @Test
    public void responseWrapperInitialize2KeepsStatusHeadersAndData() {
        Map h = new Map();
        h.Initialize();
        h.Put("Cache-Control", "no-cache");
        File.InputStreamWrapper in = new File.InputStreamWrapper();
        in.setObject(new ByteArrayInputStream("hi".getBytes()));
        WebResourceResponseWrapper r = new WebResourceResponseWrapper();
        // Arguments are MIME type, encoding, status code, reason phrase, headers and stream.
        r.Initialize2("text/plain", "UTF-8", 404, "Not Found", h, in);
        WebResourceResponse o = r.getObject();
        assertEquals(404, o.getStatusCode());
        assertEquals("no-cache", o.getResponseHeaders().get("Cache-Control"));
        // The stream is passed on as the same object, not copied.
        assertSame(in.getObject(), o.getData());
    }
}
