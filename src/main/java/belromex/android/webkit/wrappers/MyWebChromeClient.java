/*
 * Turns WebView chrome callbacks into named events raised through mBa, each named from the prefix
 * given at construction. When no handler exists for an event, each callback falls back to a fixed
 * default: it denies permissions, refuses geolocation, or returns false so the WebView does its
 * own handling. File picking takes two steps: onShowFileChooser passes the WebView's callback and
 * params to an event, and the public showFileChooser later takes them to build and launch a picker
 * Intent, answer the callback from the result, and clear the shared fields. Full-screen video runs
 * through onShowCustomView and then onHideCustomView, which share the shown view, its callback,
 * the saved orientation and the saved system-bar state.
 */
package belromex.android.webkit.wrappers;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import belromex.android.webkit.ConsoleMessageWrapper;
import belromex.android.webkit.FileChooserParamsWrapper;
import belromex.android.webkit.GeolocationPermissionCallbackWrapper;
import belromex.android.webkit.JsPromptResultWrapper;
import belromex.android.webkit.JsResultWrapper;
import belromex.android.webkit.PermissionRequestWrapper;
import belromex.android.webkit.ValueCallbackUriWrapper;
import belromex.android.webkit.WebResourceRequestWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance serves one event prefix; the file-chooser and custom-view fields hold state between
 * paired calls, so one picker request and one full-screen view are tracked at a time.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * Prefix joined to every event name by getFullEventName.
	 */
	private String mEventName;
	private BA mBa;

	/**
	 * fullScreenVideo gates both custom-view callbacks; forceLandscape is read only when a view is
	 * being shown.
	 */
	public boolean fullScreenVideo, forceLandscape;
	private View mCustomView;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	/**
	 * Requested orientation saved at show time and put back at hide time.
	 */
	private int orientation;
    /**
     * Saved decor flags, used only on Q and below.
     */
    private int mOriginalSystemUiVisibility;
    /**
     * Saved bar behavior, used only above Q.
     */
    private int mOriginalSystemBarsBehavior;


	/**
	 * Leaves mBa and mEventName unset, so the callbacks need an instance built with the
	 * two-argument constructor.
	 */
	public MyWebChromeClient() {}

	public MyWebChromeClient(BA ba, String eventName) {
		mBa = ba;
		mEventName = eventName;
		fullScreenVideo = false;
		forceLandscape = false;
		MyUtils.clearSharedFolder(sharedFolder);
	}

	/**
	 * Example: eventName "WV1" and event "ProgressChanged" give "wv1_progresschanged".
	 */
	private String getFullEventName(String event) {
		return (mEventName + "_" + event).toLowerCase(BA.cul);
	}
	
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (mBa.subExists(getFullEventName("PermissionsRequest"))) {
        	// Only permissions not yet granted reach the handler, together with the request
        	// wrapper, so the handler can ask for them before answering the request.
        	List<Object> missingPermissions = getMissingPermissions(request.getResources());

        	anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
        	list.setObject(missingPermissions);
        	
        	mBa.raiseEvent(null, (getFullEventName("PermissionsRequest")), new Object[]{list, new PermissionRequestWrapper(request)});
    	} else {
    		// With no handler the page gets no camera, microphone or other resource.
    		request.deny();
    	}
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (mBa.subExists(getFullEventName("PermissionsRequestCanceled"))) {
        	mBa.raiseEvent(null, (getFullEventName("PermissionsRequestCanceled")), new PermissionRequestWrapper(request));
        }
    }	
	
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mBa.subExists(getFullEventName("GeolocationPermissionRequest"))) {
        	mBa.raiseEvent(null, (getFullEventName("GeolocationPermissionRequest")), new Object[]{origin, new GeolocationPermissionCallbackWrapper(callback)});
    	} else {
            // Refuses the origin and, with the last argument false, does not retain the choice, so
            // the page can ask again.
            callback.invoke(origin, false, false);
    	}
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (mBa.subExists(getFullEventName("GeolocationPermissionRequestCanceled"))) {
        	mBa.raiseEvent(null, (getFullEventName("GeolocationPermissionRequestCanceled")));
        }
    }	

    // Returns the Android permissions needed for the requested resources that are not granted yet
    private List<Object> getMissingPermissions(String resources[]) {
    	// Runtime permissions start at M; below it nothing is reported missing.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	    	List<String>manifestPermissions;
	    	List<String> resultList = new ArrayList();
	    	List<Object> deniedPermissions = new ArrayList();
	    
	    	manifestPermissions = getPermissionsInManifest();
	    	for (String which : resources) {
	    		if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(which)) {
	    			// Video capture always needs CAMERA, and adds RECORD_AUDIO only when the
	    			// manifest declares it.
	    			resultList.add(Manifest.permission.CAMERA);
		    		if (manifestPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
		    			resultList.add(Manifest.permission.RECORD_AUDIO);
		    		} 
	    		} else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(which)) {
	    			resultList.add(Manifest.permission.RECORD_AUDIO);
	    			resultList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);	                		
	    		} else if ("GEOLOCATION".equals(which)) {
	    			resultList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		    		resultList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		    		// Background location is added only from Q on and only when declared.
		    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		    			if (manifestPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
		    				resultList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
	    		}
	    	}
	
	        // Example: resources {VIDEO_CAPTURE}, RECORD_AUDIO declared, CAMERA granted and audio
	        // not, yields [RECORD_AUDIO]; asking for video and audio together can list
	        // RECORD_AUDIO twice.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        	for (Object permissionName : resultList) {
		            if (BA.applicationContext.checkSelfPermission(permissionName.toString()) != PackageManager.PERMISSION_GRANTED) {
		            	deniedPermissions.add(permissionName);
		            }
	        	}
	            return deniedPermissions;
	        }
	        return deniedPermissions;
    	}
		return new ArrayList();
    }
	
    /**
     * Returns the app's declared permissions, or an empty list on any failure, so the optional
     * manifest checks above then come out false.
     */
    private List<String> getPermissionsInManifest() {
    	PackageInfo pi;
    	PackageManager packageManager;

    	packageManager = BA.applicationContext.getPackageManager();
    	try {
    		// From TIRAMISU on, the flags are passed as PackageInfoFlags.
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	    		pi = packageManager.getPackageInfo(BA.applicationContext.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
    		} else {
	    		pi = packageManager.getPackageInfo(BA.applicationContext.getPackageName(), PackageManager.GET_PERMISSIONS);
    		}
            if (pi != null) {
                // A null requestedPermissions array makes Arrays.asList throw, which the catch
                // turns into an empty list; the list returned here is fixed-size.
                return Arrays.asList(pi.requestedPermissions);
            } else {
                return new ArrayList<String>();
            }
    	} catch (Exception e) {
    		return new ArrayList<String>();
    	}   	
    }


	/**
	 * Picker state set by showFileChooser and cleared when the result arrives.
	 */
	private ValueCallback<Uri[]> mFilePathCallback;
	private WebChromeClient.FileChooserParams mFileChooserParams;
	private String sharedFolder;
	private Intent FileUploadIntent;
	private Uri cameraCaptureUri;
	/**
	 * Static, so it holds the handler of the most recently launched picker.
	 */
	public static IOnActivityResult ion;

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                        WebChromeClient.FileChooserParams fileChooserParams) {
		// Returning true promises the WebView that filePathCallback will be answered.
		if (mBa.subExists(getFullEventName("ShowFileChooser"))) {
			mBa.raiseEvent(webView, getFullEventName("ShowFileChooser"), new Object[]{new ValueCallbackUriWrapper(filePathCallback), 
																			  new FileChooserParamsWrapper(fileChooserParams)});
			return true;
		} else {
			return false;
	    }
	}

	/**
	 * fileChooserParams must be non-null, since getAcceptTypes is called on it without a check.
	 */
	public void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams, boolean AltAllowCamera, String AltSharedContentFolder) {
		mFilePathCallback = filePathCallback;
		mFileChooserParams = fileChooserParams;
		
		// "null", "Null" and empty strings count as no folder. Example: "/data/x" becomes
		// "/data/x/webkit_temp"; mkdir creates only the last level, so a missing parent leaves
		// sharedFolder null and turns the camera off.
		if (AltSharedContentFolder != null)	{
    		if ((!"null".equals(AltSharedContentFolder)) && (!"Null".equals(AltSharedContentFolder)) && (AltSharedContentFolder.length() > 0)) {
    	    	File folderObject = new File(AltSharedContentFolder + File.separator + "webkit_temp");
    	    	if (!folderObject.exists()) {
    	        	if (folderObject.mkdir()) {
    	        		sharedFolder = folderObject.toString();
    	            } else {
    	            	sharedFolder = null;
    	            }
    	    	} else {
    	    		sharedFolder = folderObject.toString();
    	    	}
    		} else {
    			sharedFolder = null;
    		}
		} else {
			sharedFolder = null;
		}
		
		String[] params = mFileChooserParams.getAcceptTypes();
		List<Intent> allIntents = new ArrayList<Intent>();

		// True forces camera options; false leaves the choice to the page's capture setting.
		boolean allowCamera = AltAllowCamera;
		if (!allowCamera) {
			try {
				allowCamera = mFileChooserParams.isCaptureEnabled();
			} catch (Exception e) {
				allowCamera = false;
			}
		}
		
		List paramsList = new ArrayList();
		for (String mime : params) {
			if (mime != null) 
			if (mime.length() > 0)
				paramsList.add(mime);
		}
		params = (String[]) paramsList.toArray(new String[0]);
	
		Intent getContentIntent;
		
		if ((mFileChooserParams.createIntent() != null) && (mFilePathCallback != null)) {
			getContentIntent = mFileChooserParams.createIntent();
			if (getContentIntent.getType() == null) {
				getContentIntent.setType("*/*");
			} else if (getContentIntent.getType().length() == 0) {
				getContentIntent.setType("*/*");
			} 
		} else if ((mFileChooserParams.createIntent() == null) && (mFilePathCallback != null)) {
			getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
			getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
			getContentIntent.setType("*/*");
		} else {
			return;
		}
		
		if (params.length > 0) {
			// The extra narrows the choice to the listed types while the Intent's own type stays
			// broad.
			getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, params);
		}
		
        if (mFileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
        	getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        
        // Called before any camera target is created in the folder.
        MyUtils.clearSharedFolder(sharedFolder);
		// Camera intents need a folder for their output files.
		if ((allowCamera) && (sharedFolder != null)) {
			allIntents.addAll(createCameraIntentsList(params));
		}
		
		// Extra intents turn the launch into a merged chooser; otherwise the content Intent is
		// launched alone.
		getContentIntent = MyUtils.correctFalseIntentType(getContentIntent);
		allIntents.addAll(MyUtils.createExtraIntentList(getContentIntent));
     
		if (allIntents.size() > 0) {
			FileUploadIntent = MyUtils.mergeIntents(getContentIntent, allIntents);
		} else {
			FileUploadIntent = getContentIntent;
		}
		
		if (FileUploadIntent != null) {
			// Each call replaces the previous result handler.
			ion = new IOnActivityResult() {
				@Override
				public void ResultArrived(int resultCode, Intent data) {
					Uri[] fc = null;
					if (resultCode == Activity.RESULT_OK) {
						try {
							if (data != null) {
								String dataString = data.getDataString();
		                        ClipData clipData = data.getClipData();
		                        
		                        // Multi-select results come back as ClipData; e.g. three picked
		                        // files give fc of length 3.
		                        if (clipData != null) {
		                        	fc = new Uri[clipData.getItemCount()];
		                            for (int i = 0; i < clipData.getItemCount(); i++) {
		                                Uri uri = clipData.getItemAt(i).getUri();
		                                fc[i] = uri;
		                            }
		                            
		                        } 
		                        // The data string is the picked file only when no ClipData list
		                        // came back; a multi-select list keeps every file.
		                        if (dataString != null && fc == null) {
			                        fc = new Uri[] { Uri.parse(dataString) };
		                        } 
							}
							if (fc == null) {
								// With RESULT_OK and no file in the returned Intent, or no Intent,
								// the only source of a file is the camera capture target; a video
								// capture has no stored URI here, so it yields null.
								if (cameraCaptureUri != null) {
									fc = new Uri[] {cameraCaptureUri};
								} 
							}
						
							// A null fc tells the WebView nothing was chosen.
							mFilePathCallback.onReceiveValue(fc);
						} catch (Exception e) {
							mFilePathCallback.onReceiveValue(null);
						}
	                } else {
						mFilePathCallback.onReceiveValue(null);
	                }

	            	// Reset so the next request cannot reuse an old callback or return an old
	            	// capture URI.
	            	mFilePathCallback = null;
	            	mFileChooserParams = null;
	            	FileUploadIntent = null;
	            	cameraCaptureUri = null;
				}
			};
    		mBa.startActivityForResult(ion, FileUploadIntent);
    	}
    }

    private List<Intent> createCameraIntentsList(String[] params) {
        List<Intent> cameraIntents = new ArrayList<Intent>();
        String mime = "";
        
        for (int i = 0; i < params.length; i++) {
        	if (params[i].contains("/")) {
	        	if (i == params.length - 1)
	        		mime = mime + params[i];
	        	else
	        		mime = mime + params[i] + ";";
        	}
        }
        Uri outputFileUri;
        if (mime.length() > 0) {
        	// Plain substring tests, so any type text containing "image" or "video" matches.
        	if (mime.contains("image")) {
                Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                outputFileUri = MyUtils.getOutputMediaContentUri(sharedFolder, MyUtils.MEDIA_TYPE_IMAGE);            
                intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Only the image output URI is kept, since the result handler falls back to
                // cameraCaptureUri.
                cameraCaptureUri = outputFileUri;
                cameraIntents.add(intentPhoto);
        	}
        	if (mime.contains("video")) {
                Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                outputFileUri = MyUtils.getOutputMediaContentUri(sharedFolder, MyUtils.MEDIA_TYPE_VIDEO);            
                intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intentVideo);
        	}
        } else {
	        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

	        outputFileUri = MyUtils.getOutputMediaContentUri(sharedFolder, MyUtils.MEDIA_TYPE_IMAGE);            
	        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraCaptureUri = outputFileUri;
	        cameraIntents.add(captureIntent);

	        captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	        outputFileUri = MyUtils.getOutputMediaContentUri(sharedFolder, MyUtils.MEDIA_TYPE_VIDEO);            
	        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
	        cameraIntents.add(captureIntent);
        }
        
        return cameraIntents ;
    }
 
	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		if (mBa.subExists(getFullEventName("ConsoleMessage"))) {
			// The handler's return value is cast to boolean; true marks the message as handled.
			return (boolean) mBa.raiseEvent(null, getFullEventName("ConsoleMessage"), new ConsoleMessageWrapper(message));
		} else {
			return false;
	    }
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		try {
			// When fullScreenVideo is false, the callback is told at once that the view is hidden,
			// so the player does not stay in full screen.
			if (fullScreenVideo) {
		        // A second show request while a view is already displayed ends the current one
		        // rather than stacking views, and its own view is told it is hidden.
		        if (mCustomView != null) {
		        	onHideCustomView();
		        	callback.onCustomViewHidden();
		            return;
		        }
		
		        // Saved before forcing landscape, so the hide step can put back the prior
		        // orientation.
		        orientation = mBa.activity.getRequestedOrientation();
		        mCustomView = view;
		        if (forceLandscape) {
		        	mBa.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		        }
		        mCustomViewCallback = callback;
		        // Q and below use the decor visibility flags; later releases use
		        // WindowInsetsController and setDecorFitsSystemWindows.
		        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
		            mOriginalSystemUiVisibility = mBa.activity.getWindow().getDecorView().getSystemUiVisibility();
		            FrameLayout decor = (FrameLayout) mBa.activity.getWindow().getDecorView();
		            // The video view is laid over the whole window, covering the activity's own
		            // layout.
		            decor.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		            mBa.activity.getWindow().getDecorView().setSystemUiVisibility(
		            	View.SYSTEM_UI_FLAG_LAYOUT_STABLE
           				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
           				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
           				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
           				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
           				| View.SYSTEM_UI_FLAG_IMMERSIVE
           			);
		        } else {
	            	FrameLayout decor = (FrameLayout) mBa.activity.getWindow().getDecorView();
	            	decor.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		        	mBa.activity.getWindow().setDecorFitsSystemWindows(false);
	                WindowInsetsController controller = mBa.activity.getWindow().getInsetsController();
                    if (controller != null) {
                    	mOriginalSystemBarsBehavior = controller.getSystemBarsBehavior();
                        controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                        // A swipe shows the bars briefly without leaving full screen.
                        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
		        }
		    } else {
	            if (callback != null)
	            	callback.onCustomViewHidden();
	        }
		} catch (Exception e) {
			// Failures are logged, not thrown back into the WebView.
			BA.Log(e.toString());
		}
    }

    @Override
    public void onHideCustomView() {
    	try {
    		// Depends on a prior show: with no stored callback, the call on mCustomViewCallback
    		// throws after the decor and orientation were reset, and the catch logs it.
    		if (fullScreenVideo) {
	            FrameLayout decor = (FrameLayout) mBa.activity.getWindow().getDecorView();
	            decor.removeView(mCustomView);
	            mCustomView = null;
	            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
	            mBa.activity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
	            } else {
	            	mBa.activity.getWindow().setDecorFitsSystemWindows(true);
	                WindowInsetsController controller = mBa.activity.getWindow().getInsetsController();
	                if (controller != null) {
                		controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                		controller.setSystemBarsBehavior(mOriginalSystemBarsBehavior);
	                }
	            }
	            // Restored after the bars, using the value saved when the view was shown.
	            mBa.activity.setRequestedOrientation(orientation);
	            // Tells the WebView the view is gone, so it leaves full screen.
	            mCustomViewCallback.onCustomViewHidden();
	            mCustomViewCallback = null;
    		}
    	} catch (Exception e) {
    		BA.Log(e.toString());
    	}
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    	if (mBa.subExists(getFullEventName("CreateWindow"))) {
	    	// The new WebView is handed to the page through the transport message; sendToTarget
	    	// must follow setWebView for the page to receive it.
	    	final WebView targetWebView = new WebView(mBa.context); 
	        ((WebView.WebViewTransport) resultMsg.obj).setWebView(targetWebView);
	        resultMsg.sendToTarget();
	        // Every navigation in the new view, not just the first, raises CreateWindow, unless
	        // the handler gives the target another WebViewClient.
	        targetWebView.setWebViewClient(new WebViewClient(){
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView mview, String url) {
	            	return startEvent(new WebResourceRequestWrapper(url));
	            }
	            
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView mview, WebResourceRequest request) {
	            	return startEvent(new WebResourceRequestWrapper(request));
	            }

	            private boolean startEvent(WebResourceRequestWrapper mRequest) {
	            	WebViewWrapper mTargetWebView = new WebViewWrapper();
	            	mTargetWebView.setObject(targetWebView);
	            	// A true answer lets the load go on in the target; false destroys the target
	            	// and blocks the load.
	            	if ((boolean)mBa.raiseEvent(view, getFullEventName("CreateWindow"), new Object[]{mRequest, mTargetWebView, isDialog, isUserGesture})) {
		            	return false;
	            	} else {
	            		targetWebView.destroy();
	            		return true;
	            	}
	            }
	        });
	        return true;
    	} else {
    		return false;
	    }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
    	if (mBa.subExists(getFullEventName("JsAlert"))) {
    		// True means the handler will answer through the wrapped result; false lets the
    		// WebView show its own dialog.
    		return (boolean) mBa.raiseEvent(view, getFullEventName("JsAlert"), new Object[]{url, message, new JsResultWrapper(result)});
    	} else {
    		return false;
    	}
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, android.webkit.JsResult result) {
    	if (mBa.subExists(getFullEventName("JsBeforeUnload"))) {
    		// Same contract as the alert event, for the page's leave prompt.
    		return (boolean) mBa.raiseEvent(view, getFullEventName("JsBeforeUnload"), new Object[]{url, message, new JsResultWrapper(result)});
    	} else {
    		return false;
    	}
    }	

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
    	if (mBa.subExists(getFullEventName("JsConfirm"))) {
    		// Same contract, with the handler's confirm or cancel sent back through the wrapper.
    		return (boolean) mBa.raiseEvent(view, getFullEventName("JsConfirm"), new Object[]{url, message, new JsResultWrapper(result)});
    	} else {
    		return false;
    	}
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
    	if (mBa.subExists(getFullEventName("JsPrompt"))) {
    		// Also passes the default text, so the handler can prefill its input before answering.
    		return (boolean) mBa.raiseEvent(view, getFullEventName("JsPrompt"), new Object[]{url, message, defaultValue, new JsPromptResultWrapper(result)});
    	} else {
    		return false;
    	}
    }	
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (mBa.subExists(getFullEventName("ProgressChanged"))) {
			// newProgress runs from 0 to 100.
			mBa.raiseEvent(view, getFullEventName("ProgressChanged"), newProgress);
	    }
	}

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
		if (mBa.subExists(getFullEventName("ReceivedIcon"))) {
			// The raw Bitmap is wrapped before it is passed to the handler.
			CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
			bitmap.setObject(icon);
			mBa.raiseEvent(view, getFullEventName("ReceivedIcon"), new Object[]{bitmap});
	    }
    }	
	
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (mBa.subExists(getFullEventName("ReceivedTitle"))) {
			mBa.raiseEvent(view, getFullEventName("ReceivedTitle"), title);
	    }
	}

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		if (mBa.subExists(getFullEventName("ReceivedTouchIconUrl"))) {
			// precomposed is passed as the WebView reports it, next to the icon URL.
			mBa.raiseEvent(view, getFullEventName("ReceivedTouchIconUrl"), new Object[]{url, precomposed});
	    }
    }

    @Override
    public void onRequestFocus(WebView view) {
		if (mBa.subExists(getFullEventName("RequestFocus"))) {
			// Raised with the WebView only; no data comes with it.
			mBa.raiseEvent(view, getFullEventName("RequestFocus"));
	    }
    }
}
