/*
 * Hosts a single web page in a WebView as a B4XPages page and connects the WebView's events to
 * native behaviour. _b4xpage_created loads the layout and calls _set_page, which wires the client,
 * chrome client and download listener, sets the web and cookie settings, and loads
 * appconstants._url_main. URL overrides, downloads, file choosers, permission prompts, load errors
 * and the back button are handled by the _webview_mainpage_* and _b4xpage_* subs. The longer flows
 * run as ResumableSub state machines. Each resume() loops on `state`, and each `return` after
 * Sleep or WaitFor suspends it until the framework calls resume() again with the awaited result.
 */
package mimedex.sa.ir.apk;

import android.webkit.WebViewClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import belromex.android.webkit.CookieManagerWrapper;
import belromex.android.webkit.DownloadProperties;
import belromex.android.webkit.FileChooserParamsWrapper;
import belromex.android.webkit.GeolocationPermissionCallbackWrapper;
import belromex.android.webkit.PermissionRequestWrapper;
import belromex.android.webkit.UltimateDownloadListener;
import belromex.android.webkit.UltimateWebChromeClient;
import belromex.android.webkit.UltimateWebView;
import belromex.android.webkit.UltimateWebViewClient;
import belromex.android.webkit.ValueCallbackUriWrapper;
import belromex.android.webkit.WebResourceRequestWrapper;
import belromex.android.webkit.WebSettingsWrapper;
import belromex.android.webkit.modules.ConsoleMessageModule;
import belromex.android.webkit.modules.FileChooserParamsModule;
import belromex.android.webkit.modules.HitTestResultModule;
import belromex.android.webkit.modules.MimeTypeMapModule;
import belromex.android.webkit.modules.PermissionRequestModule;
import belromex.android.webkit.modules.SslErrorModule;
import belromex.android.webkit.modules.URLUtilModule;
import belromex.android.webkit.modules.UltimateWebViewClientModule;
import belromex.android.webkit.modules.WebSettingsModule;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static, so the sub table is filled by loadHtSubs once for the first instance and reused by
	 * every later BA created in innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;

	// Asks the user to press back again before closing the page.
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(mainpage parent) {
			this.parent = parent;
		}
		mainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Both paths finish with false, so B4XPages never closes the page itself. Leaving the
			// app goes through _close_pagedirect.
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						this.state = 1;
						break;
					case 1:
						this.state = 4;
						// _try_number_exit is 1 only during the 4 s window that
						// ResumableSub_TryToClose opens. A press at 0 s warns, a press at 3 s
						// exits, and a press at 5 s warns again.
						if (parent._try_number_exit == 0) {
							this.state = 3;
						}
						break;
					case 3:
						// First back press: warn and keep the page open
						this.state = 4;
						parent._trytoclose();
						Common.ReturnFromResumableSub(this, false);
						return;
					case 4:
						// Second back press within the wait period
						this.state = -1;
						parent._close_pagedirect();
						Common.ReturnFromResumableSub(this, false);
						return;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Answers a page's geolocation prompt. It checks that GPS is on, asks the user in a dialog,
	 * then requests fine and coarse location in turn, and passes the outcome to the WebView
	 * callback.
	 */
	public static class ResumableSub_WebView_MainPage_GeolocationPermissionRequest extends BA.ResumableSub {
		public ResumableSub_WebView_MainPage_GeolocationPermissionRequest(mainpage parent, String _origin,
				GeolocationPermissionCallbackWrapper _callback) {
			this.parent = parent;
			this._origin = _origin;
			this._callback = _callback;
		}
		mainpage parent;
		String _origin;
		GeolocationPermissionCallbackWrapper _callback;
		GPS _checkenabeling_gps = null;
		IntentWrapper _intent = null;
		int _mresult = 0;
		List _requestedruntimepermissions = null;
		String _permission = "";
		boolean _result = false;
		/**
		 * Loop cursor over the requested permissions. Case 20 tests the index, and case 21
		 * advances it after each granted permission.
		 */
		BA.IterableList permissionGroup;
		int permissionCount;
		int permissionIndex;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// A fresh GPS object is created only to read getGPSEnabled in state 1.
						_checkenabeling_gps = new GPS();
						_checkenabeling_gps.Initialize("CheckEnabeling_GPS");
						break;
					case 1:
						this.state = 4;
						if (!_checkenabeling_gps.getGPSEnabled()) {
							this.state = 3;
						}
						break;
					case 3:
						// GPS is off: open the location settings and stop here
						this.state = 4;
						_intent = new IntentWrapper();
						_intent.Initialize(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, "");
						Common.StartActivity(ba, _intent.getObject());
						return;
					case 4:
						this.state = 5;
						// Async dialog. The empty middle text and the null bitmap pass no neutral
						// button text and no icon. Case 19 reads the button result when the
						// msgbox_result event resumes this sub.
						Common.Msgbox2Async(BA.ObjectToCharSequence("این صفحه وب درخواست اجازه دسترسی به موقعیت مکانی دارد."),
								BA.ObjectToCharSequence("نیاز به اجازه موقعیت مکانی"), "اجازه دادن", "", "رد کردن",
								AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
										Common.Null),
								ba, false);
						// State 19 is set after WaitFor, so the resume that WaitFor triggers lands
						// in case 19, which copies result[0] into _mresult.
						Common.WaitFor("msgbox_result", ba, this, null);
						this.state = 19;
						return;
					case 5:
						this.state = 18;
						// Any answer other than the positive button, including cancelling the
						// dialog, takes case 17 and refuses the origin.
						if (_mresult == DialogResponse.POSITIVE) {
							this.state = 7;
						} else {
							this.state = 17;
						}
						break;
					case 7:
						this.state = 8;
						_requestedruntimepermissions = new List();
						_requestedruntimepermissions.Initialize();
						// Fine location is requested before coarse. Both must be granted to reach
						// case 15.
						_requestedruntimepermissions.Add(RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION);
						_requestedruntimepermissions.Add(RuntimePermissions.PERMISSION_ACCESS_COARSE_LOCATION);
						break;
					case 8:
						// Request each location permission in turn
						this.state = 15;
						permissionGroup = _requestedruntimepermissions;
						permissionIndex = 0;
						permissionCount = permissionGroup.getSize();
						this.state = 20;
						break;
					case 10:
						this.state = 11;
						// CheckAndRequest raises b4xpage_permissionresult. Case 22 then reads the
						// permission id and the grant flag from result[0] and result[1].
						parent._runtime_permissions.CheckAndRequest(ba, _permission);
						Common.WaitFor("b4xpage_permissionresult", ba, this, null);
						this.state = 22;
						return;
					case 11:
						this.state = 14;
						if (!_result) {
							this.state = 13;
						}
						break;
					case 13:
						this.state = 14;
						// A single refusal ends the loop here, and later permissions in the list
						// are not requested.
						_callback.Invoke(_origin, false, false);
						return;
					case 14:
						this.state = 21;
						break;
					case 15:
						this.state = 18;
						// Reached only when the index passes the list size, so every permission
						// was granted. Both flags are passed as true.
						_callback.Invoke(_origin, true, true);
						break;
					case 17:
						this.state = 18;
						_callback.Invoke(_origin, false, false);
						break;
					case 18:
						this.state = -1;
						break;
					case 19:
						this.state = 5;
						_mresult = (Integer) result[0];
						break;
					case 20:
						this.state = 15;
						// With two permissions the cursor goes 0 and 1, then at 2 it falls through
						// to case 15.
						if (permissionIndex < permissionCount) {
							this.state = 10;
							_permission = BA.ObjectToString(permissionGroup.Get(permissionIndex));
						}
						break;
					case 21:
						this.state = 20;
						permissionIndex++;
						break;
					case 22:
						this.state = 11;
						_permission = (String) result[0];
						_result = (Boolean) result[1];
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Answers a page's request for device resources. It requests each Android permission in the
	 * supplied list in turn, denies the whole request on the first refusal, and grants all the
	 * requested resources once every one has been granted.
	 */
	public static class ResumableSub_WebView_MainPage_PermissionsRequest extends BA.ResumableSub {
		public ResumableSub_WebView_MainPage_PermissionsRequest(mainpage parent,
				List _requestedruntimepermissions,
				PermissionRequestWrapper _request) {
			this.parent = parent;
			this._requestedruntimepermissions = _requestedruntimepermissions;
			this._request = _request;
		}
		mainpage parent;
		List _requestedruntimepermissions;
		PermissionRequestWrapper _request;
		String _permission = "";
		boolean _result = false;
		BA.IterableList permissionGroup;
		int permissionCount;
		int permissionIndex;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						break;
					case 1:
						// Request each runtime permission in turn
						this.state = 8;
						permissionGroup = _requestedruntimepermissions;
						permissionIndex = 0;
						permissionCount = permissionGroup.getSize();
						this.state = 9;
						break;
					case 3:
						this.state = 4;
						// Logs each permission id before it is requested.
						Common.LogImpl("23670018", _permission, 0);
						parent._runtime_permissions.CheckAndRequest(ba, _permission);
						Common.WaitFor("b4xpage_permissionresult", ba, this, null);
						this.state = 11;
						return;
					case 4:
						this.state = 7;
						if (!_result) {
							this.state = 6;
						}
						break;
					case 6:
						this.state = 7;
						// Deny is sent once. The return without a new state ends the flow, so
						// later permissions are never asked for.
						_request.Deny();
						return;
					case 7:
						this.state = 10;
						break;
					case 8:
						// All permissions granted
						this.state = -1;
						// An empty list skips the loop and grants at once.
						_request.Grant(_request.getResources());
						break;
					case 9:
						this.state = 8;
						if (permissionIndex < permissionCount) {
							this.state = 3;
							_permission = BA.ObjectToString(permissionGroup.Get(permissionIndex));
						}
						break;
					case 10:
						this.state = 9;
						permissionIndex++;
						break;
					case 11:
						this.state = 4;
						_permission = (String) result[0];
						_result = (Boolean) result[1];
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Turns a failed page load into a transition to the Error_Page page. The page content is
	 * cleared, the message is chosen by error code, and the phone vibrates before the slide-in.
	 */
	public static class ResumableSub_WebView_MainPage_ReceivedError extends BA.ResumableSub {
		public ResumableSub_WebView_MainPage_ReceivedError(mainpage parent, int _errorcode, String _description,
				WebResourceRequestWrapper _failingrequest) {
			this.parent = parent;
			this._errorcode = _errorcode;
			this._description = _description;
			this._failingrequest = _failingrequest;
		}
		mainpage parent;
		int _errorcode;
		String _description;
		WebResourceRequestWrapper _failingrequest;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// A failed sub-resource (an image, a script) leaves the loaded page as it
						// is. A request known by its URL alone comes from the old callback, which
						// reports main-frame errors only.
						if (Common.Not(_failingrequest.IsForMainFrame()) && _failingrequest.HasMethod()) {
							this.state = -1;
							return;
						}
						// Blanks the WebView so the failed page is not left visible behind the
						// error page.
						parent._webview_mainpage.LoadHtml("<html><body></body></html>");
						break;
					case 1:
						this.state = 6;
						// switchObjectToInt returns the index of the matching case. Index 0 means
						// the host lookup failed, and every other code gets the generic message.
						if (BA.switchObjectToInt(_errorcode, WebViewClient.ERROR_HOST_LOOKUP) != 0) {
							this.state = 5;
							break;
						}
						this.state = 3;
						break;
					// For example, ERROR_HOST_LOOKUP (a DNS failure) lands here with the
					// connection-check message. The description and failing URL are passed along
					// in both branches.
					case 3:
						this.state = 6;
						b4xpages._mainpage(ba)._error_page._setinfo_page("لطفا اتصال به اینترنت را بررسی مجدد تلاش کنید.", _description, _failingrequest.getUrl());
						break;
					case 5:
						this.state = 6;
						b4xpages._mainpage(ba)._error_page._setinfo_page("خطای ناشناخته ای رخ داده است.", _description, _failingrequest.getUrl());
						break;
					case 6:
						this.state = -1;
						// The 1 s pause comes before the vibration and transition. The `state =
						// -1` before it is overwritten, so the resume enters case 7.
						Common.Sleep(ba, this, 1000);
						this.state = 7;
						return;
					case 7:
						this.state = -1;
						tools._vibration(ba, 500L);
						// The transition is prepared from this page's root size onto the error
						// page's root, sliding from the top. The 200 ms sleep lets it be set up
						// before _showpage runs.
						b4x_transition._preparetransition_slidein(ba, parent._xui, parent._root.getWidth(), parent._root.getHeight(), parent._root, b4xpages._mainpage(ba)._error_page._root, "TOP");
						Common.Sleep(ba, this, 200);
						this.state = 8;
						return;
					case 8:
						this.state = -1;
						b4xpages._showpage(ba, "Error_Page");
						break;
					default:
						break;
				}
			}
		}
	}

	// Warns on the first back press and resets after a few seconds.
	public static class ResumableSub_TryToClose extends BA.ResumableSub {
		public ResumableSub_TryToClose(mainpage parent) {
			this.parent = parent;
		}
		mainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						// Opens the exit window read by ResumableSub_B4XPage_CloseRequest. The
						// message is shown through Show_toss in main.
						parent._try_number_exit = 1;
						tools._vibration(ba, 200L);
						Common.CallSubNew2(ba, main.getObject(), "Show_toss", "برای خروج دکمه بازگشت را دوباره بزنید!");
						// The window lasts 4000 ms. Case 1 closes it after resume.
						Common.Sleep(ba, this, 4000);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						parent._try_number_exit = 0;
						break;
					default:
						break;
				}
			}
		}
	}

	public Common __c = null;
	public RuntimePermissions _runtime_permissions;
	public IME _ime;
	public WebViewWrapper _webview_mainpage;
	public B4XViewWrapper _root;
	public WebSettingsWrapper _web_settings;
	public WebSettingsModule _websettings;
	public UltimateWebViewClientModule _ultimatewebviewclient;
	public UltimateWebViewClient _ut_webviewclient;
	public UltimateWebChromeClient _ut_webchromeclient;
	public UltimateWebView _ut_main;
	public ConsoleMessageModule _consolemessage;
	public B4XViewWrapper.XUI _xui;
	public CookieManagerWrapper _cookie_manager;
	public dateutils _dateutils;
	public fileprovider _file_provider;
	public UltimateDownloadListener _ut_downloadlistener;
	/**
	 * 0 means the next back press warns, and 1 means it exits. Only ResumableSub_TryToClose
	 * changes it.
	 */
	public int _try_number_exit;
	public main _main;
	public appconstants _appconstants;
	public animations _animations;
	public b4x_transition _b4x_transition;
	public setviews _setviews;
	public tools _tools;
	public xuiviewsutils _xuiviewsutils;
	public b4xcollections _b4xcollections;
	public b4xpages _b4xpages;
	public PermissionRequestModule _permissionrequest;
	public MimeTypeMapModule _mimetypemap;
	public HitTestResultModule _hittestresult;
	public FileChooserParamsModule _filechooserparams;
	public URLUtilModule _urlutil;
	public SslErrorModule _sslerror;

	/**
	 * Creates this instance's BA only once, so calling _initialize again keeps the same BA. Class
	 * globals are then set up again on every call.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "mimedex.sa.ir.apk.mainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode _class_globals is called directly by reflection. Otherwise it runs as the
		// class_globals event through raiseEvent2.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", mainpage.class).invoke(this, new Object[]{null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Event signature for WaitFor("b4xpage_permissionresult"). The waiting sub gets these two
	 * values as result[0] and result[1] instead of through this body.
	 */
	public void _b4xpage_permissionresult(String _permissionid, boolean _result) throws Exception {
	}

	/**
	 * Event signature for WaitFor("msgbox_result"). The waiting sub gets the button code as
	 * result[0].
	 */
	public void _msgbox_result(int _mresult) throws Exception {
	}

	/**
	 * LoadLayout runs before _set_page, because _set_page wraps and configures _webview_mainpage.
	 */
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root.LoadLayout("MainPage", ba);
		// The WebView follows the height the keyboard leaves (_ime_heightchanged).
		_ime.Initialize("IME");
		_ime.AddHeightChangedEvent(ba);
		_set_page();
		return "";
	}

	/**
	 * Creates every wrapper before any Initialize call. _set_page and _b4xpage_created depend on
	 * these instances.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_try_number_exit = 0;
		_xui = new B4XViewWrapper.XUI();
		_webview_mainpage = new WebViewWrapper();
		_runtime_permissions = new RuntimePermissions();
		_ime = new IME();
		_web_settings = new WebSettingsWrapper();
		_cookie_manager = new CookieManagerWrapper();
		_file_provider = new fileprovider();
		_ut_main = new UltimateWebView();
		_ut_webviewclient = new UltimateWebViewClient();
		_ut_webchromeclient = new UltimateWebChromeClient();
		_ut_downloadlistener = new UltimateDownloadListener();
		return "";
	}

	/**
	 * Ends the whole application, not only this page.
	 */
	public String _close_pagedirect() throws Exception {
		Common.ExitApplication();
		return "";
	}

	/**
	 * Keeps the WebView at the top and sets its height to the new IME height, so the page shrinks
	 * while the keyboard is shown and grows back afterwards.
	 */
	public String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
		_webview_mainpage.setTop(Common.DipToCurrent(0));
		_webview_mainpage.setHeight(_newheight);
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	/**
	 * The order matters. The file provider must be ready before _webview_mainpage_showfilechooser
	 * reads _sharedfolder, and the settings and cookies are applied before LoadUrl starts the
	 * first request.
	 */
	public String _set_page() throws Exception {
		_file_provider._initialize(ba);
		// Every component gets the same "WebView_MainPage" prefix, so its events reach the
		// _webview_mainpage_* subs below.
		_ut_main.Initialize2(ba, "WebView_MainPage", _webview_mainpage);
		_ut_webviewclient.Initialize2(ba, "WebView_MainPage", _webview_mainpage.getObject());
		_ut_webchromeclient.Initialize2(ba, "WebView_MainPage", _webview_mainpage.getObject()).AllowFullScreenVideo(true, false);
		_ut_downloadlistener.Initialize2(ba, "WebView_MainPage", _webview_mainpage.getObject());
		// File access is allowed, but file: URLs may not read other files or other origins.
		_web_settings.Initialize(_webview_mainpage.getObject());
		_web_settings.setAllowContentAccess(true);
		_web_settings.setAllowFileAccess(true);
		_web_settings.setAllowFileAccessFromFileURLs(false);
		_web_settings.setAllowUniversalAccessFromFileURLs(false);
		_web_settings.setBuiltInZoomControls(false);
		_web_settings.setJavaScriptEnabled(true);
		_web_settings.setDomStorageEnabled(true);
		_web_settings.setJavaScriptCanOpenWindowsAutomatically(true);
		_web_settings.setMediaPlaybackRequiresUserGesture(false);
		_web_settings.setSaveFormData(true);
		_web_settings.setGeolocationEnabled(true);
		_web_settings.setSupportMultipleWindows(false);
		_cookie_manager.Initialize(_webview_mainpage.getObject());
		_cookie_manager.setAcceptCookies(true);
		_cookie_manager.setAcceptFileSchemeCookies(true);
		_cookie_manager.setAcceptThirdPartyCookies(true);
		// The start page comes from appconstants. Navigation away from it is filtered in
		// _webview_mainpage_overrideurl.
		_webview_mainpage.LoadUrl(appconstants._url_main);
		return "";
	}

	/**
	 * Starts the warning flow and returns at its first Sleep, leaving the reset to run later.
	 */
	public void _trytoclose() throws Exception {
		ResumableSub_TryToClose rsub = new ResumableSub_TryToClose(this);
		rsub.resume(ba, null);
	}

	public String _webview_mainpage_filedownloadcompleted(boolean _success, DownloadProperties _downloadproperties) throws Exception {
		return "";
	}

	public String _webview_mainpage_filedownloadinitialized(DownloadProperties _downloadproperties) throws Exception {
		// Every download the WebView offers starts at once with no confirmation step.
		_ut_downloadlistener.StartFileDownload(_downloadproperties, "", "", true, true);
		return "";
	}

	public String _webview_mainpage_filedownloadstarted(DownloadProperties _downloadproperties) throws Exception {
		return "";
	}

	/**
	 * Returns as soon as the resumable sub first suspends, at the dialog or the settings screen.
	 * The callback is answered later.
	 */
	public void _webview_mainpage_geolocationpermissionrequest(String _origin, GeolocationPermissionCallbackWrapper _callback) throws Exception {
		ResumableSub_WebView_MainPage_GeolocationPermissionRequest rsub = new ResumableSub_WebView_MainPage_GeolocationPermissionRequest(this, _origin, _callback);
		rsub.resume(ba, null);
	}

	// Phone links and foreign hosts open outside the app.
	public boolean _webview_mainpage_overrideurl(WebResourceRequestWrapper _request) throws Exception {
		// A tel: link, such as "tel:123", is handed to the system as ACTION_VIEW.
		if (_request.getUrl().startsWith("tel:")) {
			IntentWrapper intent = new IntentWrapper();
			intent.Initialize(IntentWrapper.ACTION_VIEW, _request.getUrl());
			Common.StartActivity(ba, intent.getObject());
			return true;
		}
		// Returning true keeps the WebView from loading the URL. Only URLs under _url_base stay
		// inside the app; an intent:// URL is under the base when the page it opens is.
		String url = _request.HasExternalAppIntent() ? String.valueOf(_request.getExternalAppIntent().getObject().getDataString()) : _request.getUrl();
		if (Common.Not(url.startsWith(appconstants._url_base))) {
			IntentWrapper intent = new IntentWrapper();
			intent.Initialize(IntentWrapper.ACTION_VIEW, _request.getUrl());
			Common.StartActivity(ba, intent.getObject());
			return true;
		}
		// An intent URL whose target lies under the base still starts the intent itself, not a
		// page load.
		if (_request.HasExternalAppIntent()) {
			Common.StartActivity(ba, _request.getExternalAppIntent().getObject());
			return true;
		}
		return false;
	}

	public String _webview_mainpage_pagefinished(String _url) throws Exception {
		return "";
	}

	/**
	 * Returns at the first permission request, and Grant or Deny follows asynchronously.
	 */
	public void _webview_mainpage_permissionsrequest(List _requestedpermissions, PermissionRequestWrapper _request) throws Exception {
		ResumableSub_WebView_MainPage_PermissionsRequest rsub = new ResumableSub_WebView_MainPage_PermissionsRequest(this, _requestedpermissions, _request);
		rsub.resume(ba, null);
	}

	public void _webview_mainpage_receivederror(int _errorcode, String _description, WebResourceRequestWrapper _failingrequest) throws Exception {
		ResumableSub_WebView_MainPage_ReceivedError rsub = new ResumableSub_WebView_MainPage_ReceivedError(this, _errorcode, _description, _failingrequest);
		rsub.resume(ba, null);
	}

	/**
	 * Uses the file provider's shared folder, so _set_page must have run first.
	 */
	public String _webview_mainpage_showfilechooser(ValueCallbackUriWrapper _filepathcallback, FileChooserParamsWrapper _request) throws Exception {
		_ut_webchromeclient.ShowDefaultAppChooser(_filepathcallback, _request, false, _file_provider._sharedfolder);
		return "";
	}

	/**
	 * The wrapper returned lets B4XPages wait for the close decision. Both paths of the state
	 * machine return false.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
