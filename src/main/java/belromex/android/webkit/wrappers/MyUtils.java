/*
 * Helpers for file chooser and capture intents. They turn an intent's type into a MIME type, list
 * alternative apps and merge them into one chooser, name and address a new photo or video file,
 * and empty a shared folder. Running correctFalseIntentType before createExtraIntentList lets the
 * package query match on a real MIME type. mergeIntents then wraps the original and the collected
 * intents in a single chooser.
 */
package belromex.android.webkit.wrappers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyUtils {
	/**
	 * Type codes for getOutputMediaFileName; any other value yields no name.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	
	public static Intent correctFalseIntentType(Intent intent) {
		if (intent.getType() != null) {
			// A type with a slash, dotted or not (such as application/vnd.ms-excel), is a MIME type
			// already; only a list, an extension or a type without a slash is corrected.
			if ((intent.getType().contains(".") && !intent.getType().contains("/")) ||
					intent.getType().contains(",") ||
					!intent.getType().contains("/")) {

				String s = intent.getType();
				String[] ss = null;
				List<String> mimeTypes = new ArrayList<>();
				String extension="";

				// Example: ".pdf, .tar.gz" splits into "pdf" and "tar.gz". The first gives
				// application/pdf; the second is looked up as "tar" and "gz", and each part the
				// map knows is added.
				if (s.contains(",")) {
					ss = s.split(",");
					for (String val: ss) {
						extension="";
						if (val.startsWith(".")) {
							extension = val.substring(1).trim();
						} else {
							extension = val.trim();
						}

						// An entry with a slash is a MIME type and is kept as it is. A dotted entry
						// such as "tar.gz" is looked up one part at a time. Each known type is added
						// once.
						if (extension.contains("/")) {
							if (!mimeTypes.contains(extension)) mimeTypes.add(extension);
						} else if (extension.contains(".")) {
							String[] vv = extension.split("[.]");
							for (String v: vv) {
								String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(v.trim());
								if (mimeType != null && !mimeTypes.contains(mimeType)) mimeTypes.add(mimeType);
							}
						} else {
							String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
							if (mimeType != null && !mimeTypes.contains(mimeType)) mimeTypes.add(mimeType);
						}
					}	

					if (mimeTypes.size() > 0) {
						if (mimeTypes.size() == 1) {
							s = mimeTypes.get(0);
							ss = null;
						} else {
							s = "*/*";
							ss = mimeTypes.toArray(new String[]{});
						}
					} else {
						s = "*/*";
						ss = null;
					}

					intent.setType(s);
					if (ss != null) intent.putExtra(Intent.EXTRA_MIME_TYPES, ss);
				} else {
					if (!s.contains(".")) {
						intent.setType("*/*");
					} else {

						// A single dotted value such as ".jpg" is handled like one list entry,
						// with the same one-type, several-types or none outcome.
						if (s.startsWith(".")) {
							extension = s.substring(1).trim();
						} else {
							extension = s.trim();
						}

						if (extension.contains(".")) {
							String[] vv = extension.split("[.]");
							for (String v: vv) {
								String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(v.trim());
								if (mimeType != null && !mimeTypes.contains(mimeType)) mimeTypes.add(mimeType);
							}
						} else {
							String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
							if (mimeType != null && !mimeTypes.contains(mimeType)) mimeTypes.add(mimeType);
						}

						if (mimeTypes.size() > 0) {
							if (mimeTypes.size() == 1) {
								s = mimeTypes.get(0);
								ss = null;
							} else {
								s = "*/*";
								ss = mimeTypes.toArray(new String[]{});
							}
						} else {
							s = "*/*";
							ss = null;
						}

						intent.setType(s);
						if (ss != null) intent.putExtra(Intent.EXTRA_MIME_TYPES, ss);
					}
				}
			}
		} else {
			intent.setType("*/*");
		}
		return intent;
	}
	
	/**
	 * Returns one explicit intent for each activity that can handle origIntent, leaving out
	 * activities whose package matches the resolved default's package.
	 */
	public static List<Intent> createExtraIntentList(Intent origIntent) {
		List<Intent> extraIntents = new ArrayList<Intent>();
		PackageManager pm = BA.applicationContext.getPackageManager();

		
		String defaultPackage;
		ResolveInfo defaultInfo;
		// API 33 and later take a flags object; older levels take the int form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			defaultInfo = pm.resolveActivity(origIntent, PackageManager.ResolveInfoFlags.of(0L));
		} else {
			defaultInfo = pm.resolveActivity(origIntent, 0);
		}
		// With no app for the intent there is no default to skip.
		defaultPackage = defaultInfo == null ? "" : defaultInfo.activityInfo.packageName.trim();
		List<ResolveInfo> resInfos = new ArrayList<ResolveInfo>();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			resInfos = pm.queryIntentActivities(origIntent, PackageManager.ResolveInfoFlags.of(0L));
		} else {
			resInfos = pm.queryIntentActivities(origIntent, 0);
		}
		
		
		for (ResolveInfo resInfo : resInfos) {
			try {
			if (!defaultPackage.equals(resInfo.activityInfo.packageName.trim())) {
				// Each entry gets its own clone, so setting the component does not alter
				// origIntent or the other entries; an entry that throws is left out.
				Intent intent = (Intent) origIntent.clone();
				intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
				extraIntents.add(intent);
			}
			} catch(Exception e) {}
		}
		return extraIntents;
	}
	
	public static Intent mergeIntents(Intent origIntent, List<Intent> extraIntents) {
		Intent finalIntent;
		Intent[] intentArr = new Intent[extraIntents.size()];
		intentArr = extraIntents.toArray(intentArr);
		// The chooser wraps an empty intent and gets the real target through EXTRA_INTENT, while
		// the extra app intents are supplied through EXTRA_INITIAL_INTENTS.
		finalIntent = Intent.createChooser(new Intent(), "Choose App");
		finalIntent.putExtra(Intent.EXTRA_INTENT, origIntent);
		finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArr);
		return finalIntent;		
	}
	
	/** Create a file Uri for saving an image or video */
	public static Uri getOutputMediaContentUri(String parentDir, int type) {
		File file = new File(parentDir, getOutputMediaFileName(type));
		
		Uri uri;
		// From Android N, or when external storage is not mounted, a content Uri from the provider
		// at the package name plus ".provider" is used; otherwise a plain file Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				|| !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			uri = MyFileProviderWrapper.getUriForFile(BA.applicationContext, BA.applicationContext.getPackageName() + ".provider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/** Create a File Name for saving an image or video */
	public static String getOutputMediaFileName(int type) {
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String mediaName = null;
		// Names have one-second resolution, so two calls in the same second give the same name.
		if (type == MEDIA_TYPE_IMAGE){
			mediaName = "IMG_"+ timeStamp + ".jpg";
		} else if(type == MEDIA_TYPE_VIDEO) {
			mediaName = "VID_"+ timeStamp + ".mp4";
		}
		return mediaName;
	}
	
	/** deletes all files in sharedFolder that are left from a previous request */
	public static void clearSharedFolder(String sharedFolder) {
		if (sharedFolder != null ) {
			File sharedFolderFileRef = new File(sharedFolder);
			File[] files = sharedFolderFileRef.listFiles();
			// listFiles returns null for a missing path or a path that is not a directory, so
			// nothing is deleted then.
			if (files == null) {
				return;
			}
			// Only direct entries are deleted; a subdirectory that still holds files stays, since
			// delete fails on a non-empty directory.
			for (File file : files) { 
				file.delete();
			}
		}
	}	
}
