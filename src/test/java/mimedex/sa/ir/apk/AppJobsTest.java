/*
 * Drives the app's launcher activity under Robolectric and checks its visible jobs: the splash
 * animation, WebView settings, link routing, the error page, exit by the back key, location and
 * media permissions, file upload, downloads, keyboard resizing and full-screen video. Every test
 * but the first calls startMainPage, which launches the activity, lets the splash sequence finish
 * and stores the page objects and WebView in fields the helpers share. The helpers act as the
 * WebView or the user: they call the clients the app installed, or the activity's key and
 * permission callbacks, and then idle the main looper so posted work runs before the assertions.
 * Time is virtual, so delays are checked by idling exact amounts.
 */
package mimedex.sa.ir.apk;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, run from the launcher activity as a phone runs them. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Filled in by startMainPage, or by the launch test for activity alone; the helpers below read
     * these fields, so a test must call startMainPage before using them.
     */
    private main activity;
    private mainpage page;
    private errorpage error;
    private WebView webView;

    /** Launches the app from its launcher intent, as a phone does, and runs it for ms. */
    public static main launch(long ms) {
        // setup() runs create, start, postCreate, resume and visible; idle(ms) then advances the
        // paused looper clock so the splash timers posted during startup can fire.
        main activity = Robolectric.buildActivity(main.class, launchIntent()).setup().get();
        idle(ms);
        return activity;
    }

    private static Intent launchIntent() {
        // Asks the package manager for the intent the home screen would use, built from the app's
        // own package name, so the activity starts with the launcher action and category.
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches the app and waits for the splash sequence to show Main_Page. */
    private void startMainPage() throws Exception {
        activity = launch(3000);
        // Read only after 3 s of idling, when the splash sequence has built the main and error
        // pages that these fields point to.
        page = b4xpages._mainpage(null)._main_page;
        error = b4xpages._mainpage(null)._error_page;
        // getObject() gives the native WebView, which shadowOf needs in order to reach the clients
        // and the last loaded URL.
        webView = page._webview_mainpage.getObject();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms and moves the virtual clock forward by that
        // much; posted work does not run without it.
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    private long vibration() {
        // Milliseconds of the most recent vibration seen by the shadow vibrator, or 0 before any;
        // tests read it before and after idling to time a delayed vibration.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private WebViewClient client() {
        // The client the app set on the WebView; calling it directly stands in for the WebView's
        // own callbacks.
        return shadowOf(webView).getWebViewClient();
    }

    private WebChromeClient chrome() {
        // The chrome client the app set on the WebView; permission, file chooser and full-screen
        // tests call it as the WebView would.
        return shadowOf(webView).getWebChromeClient();
    }

    /** A main-frame GET request, as the WebView hands one to its client. */
    public static WebResourceRequest request(String url) {
        return request(url, true);
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // mainFrame false models a sub-resource such as an image, which the error test expects to
        // be ignored; the request headers are null.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    private void loadError(int code, String url) {
        loadError(code, request(url));
    }

    private void loadError(int code, WebResourceRequest request) {
        // The description is "net::ERR_" followed by the code, so ERROR_HOST_LOOKUP (-2) gives
        // "net::ERR_-2", the hint text one test expects on the error page.
        client().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "net::ERR_" + code; }
        });
    }

    private void back() {
        // Only the key-down event reaches the activity; idle(10) lets the toast, vibration or
        // finish it triggers run.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
    }

    private String lastRequestedPermission() {
        // Index 0 assumes a single permission per request; the shadow returns null when nothing
        // was requested, so this throws in that case.
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
    }

    /** The user answers the runtime permission dialog. */
    private void answer(String permission, boolean granted) {
        // Sends request code 1 with one permission and its result, then idles so the app's next
        // step, another request or an answer to the page, runs before the test checks.
        activity.onRequestPermissionsResult(1, new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle(10);
    }

    private static class PageRequest extends PermissionRequest {
        String[] granted;
        boolean denied;
        public Uri getOrigin() { return Uri.parse(appconstants._url_main); }
        public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
        public void grant(String[] resources) { granted = resources; }
        public void deny() { denied = true; }
    }

    private static class GeoAnswer implements GeolocationPermissions.Callback {
        /**
         * A Boolean, not a boolean, so null shows the app has not answered the origin yet.
         */
        Boolean allow;
        boolean retain;
        public void invoke(String origin, boolean allow, boolean retain) { this.allow = allow; this.retain = retain; }
    }

    private GeoAnswer askLocation(boolean gpsOn) {
        // The app's answer depends on whether GPS is on, so the provider state is set before the
        // prompt is shown.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        GeoAnswer answer = new GeoAnswer();
        chrome().onGeolocationPermissionsShowPrompt(appconstants._url_main, answer);
        idle(10);
        return answer;
    }

    private void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle(10);
    }

    @Test
    public void launchShowsSplashThenSlidesInMainPage() throws Exception {
        // Only create() here, so the pre-draw listener is attached before the first frame is
        // drawn.
        ActivityController<main> launching = Robolectric.buildActivity(main.class, launchIntent()).create();
        // Robolectric runs animations frame by frame while it idles: each frame drawn is recorded.
        ArrayList<String> frames = new ArrayList<>();
        // Each frame checks two orders: the logo more than half opaque while the title is still
        // hidden, and the main page visible but still moved down, which means its slide-up is in
        // progress.
        launching.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            b4xmainpage p = b4xpages._mmanager._mainpage;
            if (p != null && p._lbl_title_sp.IsInitialized()) {
                if (p._pnllogo_app_sp.getObject().getAlpha() > 0.5 && !p._lbl_title_sp.getVisible())
                    frames.add("logo before title");
                if (p._main_page._root.IsInitialized() && p._root.getVisible() && p._main_page._root.getVisible() && p._main_page._root.getObject().getTranslationY() > 0)
                    frames.add("main page sliding up");
            }
            return true;
        });
        // The rest of the lifecycle runs here; the listener records frames as Robolectric draws
        // them.
        activity = launching.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        b4xmainpage splash = b4xpages._mainpage(null);
        assertTrue(frames.contains("logo before title"));
        assertEquals(1f, splash._lbl_title_sp.getObject().getAlpha(), 0.001);
        assertEquals(appconstants._cs_background_light, activity.getWindow().getStatusBarColor());
        assertEquals(appconstants._cs_background_light, activity.getWindow().getNavigationBarColor());
        // Both bits of the 0x2010 mask must be set in the decor's system UI flags.
        assertEquals(0x2010, activity.getWindow().getDecorView().getSystemUiVisibility() & 0x2010);
        int h = splash._root.getHeight(), size = splash._pnllogo_app_sp.getHeight();
        // Logo centre at 38% of the root height: with h 1000 and size 200, 380.0 - 100 gives top
        // 280; it is also centred across the width.
        assertEquals((int) (h * 0.38 - size / 2), splash._pnllogo_app_sp.getTop());
        assertEquals((splash._root.getWidth() - splash._pnllogo_app_sp.getWidth()) / 2, splash._pnllogo_app_sp.getLeft());
        float density = activity.getResources().getDisplayMetrics().density;
        // The title sits 30 dp below the logo's bottom; at density 2 that is 60 px.
        assertEquals(splash._pnllogo_app_sp.getTop() + size + (int) (30 * density), splash._lbl_title_sp.getTop());
        mainpage main = splash._main_page;
        assertTrue(main._webview_mainpage.IsInitialized());
        assertTrue(splash._error_page._lbl_refresh_errp.IsInitialized());
        assertFalse(main._root.getVisible());
        // 1.5 s more completes the slide-up, after which the splash and error roots are hidden and
        // the main page rests at zero translation.
        idle(1500);
        assertTrue(frames.contains("main page sliding up"));
        assertTrue(main._root.getVisible());
        assertEquals(0f, main._root.getObject().getTranslationY(), 0.01);
        assertFalse(splash._root.getVisible());
        assertFalse(splash._error_page._root.getVisible());
    }

    @Test
    public void mainPageAppliesSettingsAndLoadsTheMainUrl() throws Exception {
        startMainPage();
        WebSettings s = webView.getSettings();
        // Expected settings: scripts and DOM storage on, media playback without a gesture, no
        // universal file access, a single window, cookies accepted.
        assertTrue(s.getJavaScriptEnabled());
        assertTrue(s.getDomStorageEnabled());
        assertTrue(s.getJavaScriptCanOpenWindowsAutomatically());
        assertFalse(s.getMediaPlaybackRequiresUserGesture());
        assertFalse(s.getAllowUniversalAccessFromFileURLs());
        assertFalse(s.supportMultipleWindows());
        assertTrue(CookieManager.getInstance().acceptCookie());
        // The main page's first load must be the main URL.
        assertEquals(appconstants._url_main, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksRouteByScheme() throws Exception {
        startMainPage();
        // Returning true means the app handled the link itself; tel: and a foreign host each start
        // an ACTION_VIEW activity.
        assertTrue(client().shouldOverrideUrlLoading(webView, request("tel:+982100000")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:+982100000", started.getDataString());
        assertTrue(client().shouldOverrideUrlLoading(webView, request("https://other.example.org/a")));
        assertEquals("https://other.example.org/a", shadowOf(activity).getNextStartedActivity().getDataString());
        // The app must turn an intent: URL into an intent with the given package and its https
        // data, dropping the intent: wrapper.
        String intentUrl = "intent://www.example.com/app#Intent;scheme=https;package=org.example.reader;end";
        assertTrue(client().shouldOverrideUrlLoading(webView, request(intentUrl)));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.reader", started.getPackage());
        assertEquals("https://www.example.com/app", started.getDataString());
        // A URL under the app's own base returns false, so the WebView loads it itself; the null
        // shows no activity was started.
        assertFalse(client().shouldOverrideUrlLoading(webView, request(appconstants._url_base + "/shop")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadErrorShowsTheErrorPage() throws Exception {
        startMainPage();
        // A failing sub-resource must not replace the page: no blank page is loaded.
        loadError(WebViewClient.ERROR_CONNECT, request(appconstants._url_base + "/logo.png", false));
        assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
        loadError(WebViewClient.ERROR_HOST_LOOKUP, appconstants._url_base + "/news");
        // A main-frame failure loads an empty page and fills the error page's subtitle and hint
        // labels.
        assertEquals("<html><body></body></html>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("لطفا اتصال به اینترنت را بررسی مجدد تلاش کنید.", error._lbl_subtitle_errp.getObject().getText().toString());
        assertEquals("net::ERR_-2", error._lbl_hinterror_errp.getObject().getText().toString());
        // The vibration is delayed: 0 right away, 500 ms after one second of virtual time.
        assertEquals(0, vibration());
        idle(1000);
        assertEquals(500, vibration());
        assertTrue(error._root.getVisible());
        // Still visible 200 ms later, so the error page is not dismissed by itself and the main
        // page stays hidden.
        idle(200);
        assertTrue(error._root.getVisible());
        assertFalse(page._root.getVisible());
    }

    @Test
    public void otherErrorCodesGetTheUnknownErrorMessage() throws Exception {
        startMainPage();
        // A timeout is not one of the connection codes, so the general message is shown.
        loadError(WebViewClient.ERROR_TIMEOUT, appconstants._url_main);
        assertEquals("خطای ناشناخته ای رخ داده است.", error._lbl_subtitle_errp.getObject().getText().toString());
    }

    @Test
    public void certificateErrorAuthAndSafeBrowsingWithoutHandlersGetTheDefaultAnswers() throws Exception {
        startMainPage();
        ArrayList<String> answers = new ArrayList<>();
        // The app installs no override for these three callbacks; the expected answers are the
        // base WebViewClient defaults: cancel, cancel, and an interstitial with reporting allowed.
        // The null SSL error is never read on that path.
        client().onReceivedSslError(webView, new SslErrorHandler() {
            public void cancel() { answers.add("ssl cancel"); }
        }, null);
        client().onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
            public void cancel() { answers.add("auth cancel"); }
        }, "www.example.com", "members");
        client().onSafeBrowsingHit(webView, request(appconstants._url_main), WebViewClient.SAFE_BROWSING_THREAT_MALWARE, new SafeBrowsingResponse() {
            public void showInterstitial(boolean allowReporting) { answers.add("interstitial " + allowReporting); }
            public void proceed(boolean report) {}
            public void backToSafety(boolean report) {}
        });
        assertEquals(java.util.List.of("ssl cancel", "auth cancel", "interstitial true"), answers);
    }

    @Test
    public void retryClosesTheErrorPageAndReloadsTheFailedUrl() throws Exception {
        startMainPage();
        String failed = appconstants._url_base + "/cart";
        loadError(WebViewClient.ERROR_HOST_LOOKUP, failed);
        // 1300 ms covers the one-second delay, so the error page is fully shown before the retry.
        idle(1300);
        ViewGroup button = error._pnlbtn_refresh_errp.getObject();
        // The test assumes the last child of the button panel is the ripple overlay whose first
        // child takes the click.
        ViewGroup ripple = (ViewGroup) button.getChildAt(button.getChildCount() - 1);
        assertTrue(ripple.getChildAt(0).performClick());
        assertFalse(error._root.getVisible());
        assertTrue(page._root.getVisible());
        // Retry reloads the URL that failed, not the main URL.
        assertEquals(failed, shadowOf(webView).getLastLoadedUrl());
        // With the error page closed, back is handled as on the main page: a warning toast, no
        // exit.
        back();
        assertFalse(activity.isFinishing());
        assertEquals("برای خروج دکمه بازگشت را دوباره بزنید!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinFourSecondsEndsTheApp() throws Exception {
        startMainPage();
        // First back: a toast, a 200 ms vibration and the main page stays.
        back();
        assertEquals("برای خروج دکمه بازگشت را دوباره بزنید!", ShadowToast.getTextOfLatestToast());
        assertEquals(200, vibration());
        assertFalse(activity.isFinishing());
        assertTrue(page._root.getVisible());
        // 3 s later is still inside the 4 s window, so the second back finishes the activity.
        idle(3000);
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterFourSecondsOnlyWarnsAgain() throws Exception {
        startMainPage();
        back();
        // 4100 ms passes the 4 s window, so the second back counts as a first one again and shows
        // a second toast.
        idle(4100);
        back();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void backOnTheErrorPageEndsTheApp() throws Exception {
        startMainPage();
        loadError(WebViewClient.ERROR_HOST_LOOKUP, appconstants._url_main);
        idle(1300);
        // On the error page a single back finishes at once, with no warning.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void geolocationAllowedAsksFineThenCoarseLocation() throws Exception {
        startMainPage();
        // FINE is granted in advance so only COARSE is left to ask after the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        GeoAnswer answer = askLocation(true);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // Fine location, granted before, passes without asking; coarse location is asked next.
        assertEquals(COARSE, lastRequestedPermission());
        // The origin gets no answer until every permission in the sequence has been answered.
        assertNull(answer.allow);
        answer(COARSE, true);
        assertTrue(answer.allow);
        // A granted answer is given with retain true.
        assertTrue(answer.retain);
    }

    @Test
    public void geolocationRefusalsAnswerTheOriginWithNo() throws Exception {
        startMainPage();
        GeoAnswer denied = askLocation(true);
        // Declining the app's own dialog answers no and asks for no permission.
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(denied.allow);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        GeoAnswer refused = askLocation(true);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // Refusing FINE answers no at once; COARSE is never asked, so FINE stays the last request.
        answer(FINE, false);
        assertFalse(refused.allow);
        assertEquals(FINE, lastRequestedPermission());
    }

    @Test
    public void geolocationWithGpsOffOpensLocationSettings() throws Exception {
        startMainPage();
        GeoAnswer answer = askLocation(false);
        // With GPS off the app opens location settings and neither shows its dialog nor answers
        // the origin.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(answer.allow);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void pagePermissionRequestGrantsOnceEachPermissionIsGranted() throws Exception {
        startMainPage();
        PageRequest request = new PageRequest();
        chrome().onPermissionRequest(request);
        // A video-only request still leads to CAMERA being asked first and then RECORD_AUDIO.
        assertEquals(Manifest.permission.CAMERA, lastRequestedPermission());
        answer(Manifest.permission.CAMERA, true);
        // The permission is also granted in the shadow so later permission checks see CAMERA as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(Manifest.permission.RECORD_AUDIO, lastRequestedPermission());
        assertNull(request.granted);
        answer(Manifest.permission.RECORD_AUDIO, true);
        // Only after the last answer is the page granted, with exactly the resources it asked for.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, request.granted);
        assertFalse(request.denied);
    }

    @Test
    public void pagePermissionRefusedInTheMiddleDeniesAndAsksNoMore() throws Exception {
        startMainPage();
        PageRequest request = new PageRequest() {
            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
            }
        };
        chrome().onPermissionRequest(request);
        // CAMERA granted, then RECORD_AUDIO refused: the page is denied, nothing is granted and no
        // later permission is asked.
        answer(Manifest.permission.CAMERA, true);
        answer(Manifest.permission.RECORD_AUDIO, false);
        assertTrue(request.denied);
        assertNull(request.granted);
        assertEquals(Manifest.permission.RECORD_AUDIO, lastRequestedPermission());
        // With all three permissions already held, a new request is granted at once without any
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        PageRequest nothingMissing = new PageRequest();
        chrome().onPermissionRequest(nothingMissing);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, nothingMissing.granted);
    }

    @Test
    public void fileUploadOpensAChooserAndHandsTheResultToThePage() throws Exception {
        startMainPage();
        // No picker app yet: the chooser offers the camera, whose answer carries no data.
        Uri[][] received = chooseFiles(WebChromeClient.FileChooserParams.MODE_OPEN);
        // The chooser wraps the page's GET_CONTENT intent and offers a camera capture intent as an
        // extra choice.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to a content URI from the app's file provider under webkit_temp, named
        // with an IMG_ prefix.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("mimedex.sa.ir.apk.provider", output.getAuthority());
        assertTrue(output.getPath().contains("webkit_temp/IMG_"));
        // A successful result with no data hands the page the camera's output URI.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[]{output}, received[0]);
        // Registers a picker app that answers openable GET_CONTENT for any type, so the chooser
        // now has a real target.
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("*/*");
        ComponentName picker = new ComponentName("org.example.files", "org.example.files.Picker");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, filter);
        received = chooseFiles(WebChromeClient.FileChooserParams.MODE_OPEN);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://org.example.files/photo.jpg"), other = Uri.parse("content://org.example.files/b.jpg");
        // A single pick comes back as the intent's data URI.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);
        // A multiple selection whose picker fills both the data and the ClipData list keeps every file.
        received = chooseFiles(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData both = ClipData.newRawUri("", picked);
        both.addItem(new ClipData.Item(other));
        Intent result = new Intent().setData(picked);
        result.setClipData(both);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
        // The URI sent both as data and as the first clip item appears once, followed by the
        // second item.
        assertArrayEquals(new Uri[]{picked, other}, received[0]);
    }

    /** The page's file input (images, camera allowed) asks for files; the page's answer lands in the array. */
    private Uri[][] chooseFiles(int mode) {
        // A one-slot array so the lambda can store the page's answer; the slot stays null until
        // the app calls back.
        Uri[][] received = new Uri[1][];
        // onShowFileChooser must return true, which tells the WebView the app will answer the
        // callback.
        assertTrue(chrome().onShowFileChooser(webView, value -> received[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"); }
        }));
        return received;
    }

    @Test
    public void downloadStartsAtOnceAndItsCompletionIsMatchedById() throws Exception {
        startMainPage();
        // The cookie must reach the download request, as must the user agent passed below.
        CookieManager.getInstance().setCookie(appconstants._url_base, "session=42");
        // Arguments are URL, user agent, content disposition, MIME type and length; the download
        // is queued at once.
        shadowOf(webView).getDownloadListener().onDownloadStart(appconstants._url_base + "/files/report.pdf",
                "TestAgent", "attachment; filename=report.pdf", "application/pdf", 1024);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertNotNull(request);
        // The title is the filename from the content disposition.
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
        assertTrue(shadowOf(request).getRequestHeaders().toString().contains("TestAgent"));
        assertTrue(shadowOf(request).getRequestHeaders().toString().contains("session=42"));
        Context app = RuntimeEnvironment.getApplication();
        // A completion for id 99 is not this download, so the receiver stays registered.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        idle(10);
        assertEquals(1, downloadReceivers());
        // Id 0 is taken as the queued download's id; its completion unregisters the receiver,
        // leaving none.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle(10);
        assertEquals(0, downloadReceivers());
        // With an empty content disposition the title comes from the URL path and the MIME type:
        // "get" plus "zip" gives get.zip.
        shadowOf(webView).getDownloadListener().onDownloadStart(appconstants._url_base + "/get?id=3",
                "TestAgent", "", "application/zip", 2048);
        assertEquals("get.zip", shadowOf(shadowOf(dm).getRequest(1)).getTitle().toString());
    }

    private int downloadReceivers() {
        // Counts registered receivers whose filter includes the download-complete action.
        int n = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                n++;
        return n;
    }

    @Test
    public void keyboardResizesTheWebViewToTheVisibleHeight() throws Exception {
        startMainPage();
        View content = activity.findViewById(android.R.id.content);
        // Shrinks the content view by 200 px, as an open keyboard would; the WebView must take the
        // new height and keep its top at 0.
        content.layout(0, 0, content.getWidth(), content.getHeight() - 200);
        assertEquals(content.getHeight(), page._webview_mainpage.getHeight());
        assertEquals(0, page._webview_mainpage.getTop());
    }

    @Test
    public void fullScreenVideoFillsTheWindowAndComesBack() throws Exception {
        startMainPage();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        boolean[] hidden = {false};
        // The full-screen view goes straight onto the decor view, filling it in both directions.
        chrome().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(decor, video.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        // Hiding removes the view from the decor and calls the WebView's callback.
        chrome().onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }
}
