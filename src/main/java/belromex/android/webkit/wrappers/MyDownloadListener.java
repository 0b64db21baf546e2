/*
 * Receives WebView download requests, turns each into a DownloadProperties record and hands it to
 * B4A event subs on the UltimateDownloadListener. onDownloadStart only describes the download and
 * raises FileDownloadInitialized; nothing is enqueued until mStartFileDownload is called with
 * those properties. That call queues the file in the system DownloadManager and records it by ID.
 * A broadcast receiver, registered on the first enqueue, reports each completion as
 * FileDownloadCompleted and unregisters itself once no recorded download is left. Events are
 * raised only when the matching sub exists.
 */
package belromex.android.webkit.wrappers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import anywheresoftware.b4a.BA;

import belromex.android.webkit.DownloadProperties;
import belromex.android.webkit.UltimateDownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyDownloadListener implements DownloadListener {

	//Download events
	private UltimateDownloadListener mChild;
	/**
	 * Set only by the three-argument constructor; with the no-argument constructor it stays null,
	 * and every event check uses it.
	 */
	private BA mBa;
	private String mEventName;
	
	/**
	 * Downloads enqueued by this listener and not yet completed, keyed by DownloadManager ID; its
	 * size decides when the receiver is unregistered.
	 */
	private Map<Long,DownloadProperties> downloads = new HashMap<Long,DownloadProperties>();
	/**
	 * Guards against registering the completion receiver twice.
	 */
	private boolean mReceiverStarted = false;
	
	public MyDownloadListener() {
    }

    public MyDownloadListener(final BA ba, String EventName, UltimateDownloadListener ultimateDownloadListener) {
    	mBa = ba;
    	mEventName = EventName;
    	mChild = ultimateDownloadListener;
    }
	
	/**
	 * Reads Url, MimeType, Cookies, UserAgent and FileName from props, as filled in by
	 * onDownloadStart, and overwrites its DownloadID with the queued ID.
	 */
	public void mStartFileDownload(DownloadProperties props, String fileDir, String fileName, String notificationTitle, String notificationSummary, boolean allowMediaScanning, boolean showInNotifications) throws Exception {
		// treat "null" strings and empty strings as no value
		if(notificationSummary != null && 
				("null".equals(notificationSummary) || "Null".equals(notificationSummary) || notificationSummary.length() == 0)) {
			// So "null", "Null" or "" as a summary means no description is set at all.
			notificationSummary = null;
		}
		if(notificationTitle != null &&
				("null".equals(notificationTitle) || "Null".equals(notificationTitle) || notificationTitle.length() == 0)) {
			notificationTitle = null;
		}
		
		//start download
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(props.Url));
		request.setMimeType(props.MimeType);
		request.addRequestHeader("cookie", props.Cookies);
		request.addRequestHeader("User-Agent", props.UserAgent);
		if(notificationTitle != null) {
			request.setTitle(notificationTitle);
		} else {
			// Without a usable title, the guessed file name is shown.
			request.setTitle(props.FileName);
		}
		if(notificationSummary != null) {
			request.setDescription(notificationSummary);
		}
		if(allowMediaScanning) {
			// Media scanning is requested only below Android Q, so allowMediaScanning has no
			// effect on Q and later.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				request.allowScanningByMediaScanner();
			}
		}
		if(showInNotifications) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		} else {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		}
		// A custom destination needs both parts; if either is null, the file goes to the public
		// Downloads directory under the guessed name.
		if(fileDir != null && fileName != null) {
			File destFile = new File(fileDir,fileName);
			request.setDestinationUri(Uri.fromFile(destFile));
		} else {
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, props.FileName);
		}

		DownloadManager dm = (DownloadManager) BA.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
		props.DownloadID = dm.enqueue(request);
		// Recorded before the receiver starts, so a completion broadcast can find the entry.
		downloads.put(props.DownloadID, props);
		
		if (!mReceiverStarted) {
			startReceiver();
		}
		if (mBa.subExists(getFullEventName("FileDownloadStarted"))) {
			mBa.raiseEvent(mChild, getFullEventName("FileDownloadStarted"), props);
		}
	}
	

	/**
	 * Called by WebView when a link needs downloading. Missing cookies become an empty string, so
	 * the cookie header is not given null later.
	 */
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimeType, long contentLength) {
		String filename = URLUtil.guessFileName(url, contentDisposition,
				mimeType);
		
		CookieManager cookieManager = CookieManager.getInstance();
		String cookie = cookieManager.getCookie(url);
		if(cookie == null) { cookie = ""; }
		
		DownloadProperties props = new DownloadProperties();
		props.Url = url;
		props.UserAgent = userAgent;
		props.Cookies = cookie;
		props.FileName = filename;
		props.FileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
		props.ContentDisposition = contentDisposition;
		props.MimeType = mimeType;
		props.ContentLength = contentLength;
		// -1 marks properties that have not been enqueued yet.
		props.DownloadID = -1;
		
		if (mBa.subExists(getFullEventName("FileDownloadInitialized"))) {
			mBa.raiseEvent(mChild, getFullEventName("FileDownloadInitialized"), props);
		}
	}

	private void startReceiver() {
		BA.applicationContext.registerReceiver(onDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		mReceiverStarted = true;
	}

	private void stopReceiver() {
		BA.applicationContext.unregisterReceiver(onDownloadCompleteReceiver);
		mReceiverStarted = false;
	}
	
	/**
	 * A broadcast without a download ID gives -1, which matches no recorded entry. A row with
	 * successful status reports true; any other status, or no row at all, reports false.
	 */
	private BroadcastReceiver onDownloadCompleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				DownloadManager mgr = (DownloadManager)
						BA.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(reference);
				Cursor c = mgr.query(query);
				if (c.moveToFirst()) {
					int statusColumnID = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					if (c.getInt(statusColumnID) == DownloadManager.STATUS_SUCCESSFUL) {
						onDownloadComplete(true, reference);
					} else {
						onDownloadComplete(false, reference);
					}
				} else {
					onDownloadComplete(false, reference);
				}
				c.close();
			} else {
				onDownloadComplete(false, reference);
			}
		}
	};
	
	/**
	 * Event names are lowercased with B4A's locale; for example, an event name of WV gives
	 * wv_filedownloadstarted.
	 */
	private String getFullEventName(String ShortEventName) {
		return (mEventName + "_" + ShortEventName).toLowerCase(BA.cul);
	}
	
	private void onDownloadComplete(boolean status, long reference) {
		
		// Entries are removed only here, with or without a FileDownloadCompleted handler.
		// Broadcasts for downloads not enqueued by this listener are ignored.
		if(downloads.containsKey(reference)) {
			if (mBa.subExists(getFullEventName("FileDownloadCompleted"))) {
				mBa.raiseEvent(mChild, getFullEventName("FileDownloadCompleted"), new Object[] {
						status, downloads.get(reference)} );
			}
			downloads.remove(reference);
			// Unregistering when the map is empty lets the next mStartFileDownload register the
			// receiver again.
			if (mReceiverStarted) {
				if (downloads.size() <= 0) {
					stopReceiver();
				}
			}
		}
	}
}
