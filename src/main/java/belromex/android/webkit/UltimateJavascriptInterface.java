/*
 * Exposes methods to page JavaScript through @JavascriptInterface: show a toast, write to the log,
 * or call a B4A sub by name with zero to four string arguments. A sub can run directly through
 * raiseEvent or be queued through raiseEventFromDifferentThread. Initialize must run before any of
 * these methods, since each one uses mBa without a null check.
 */
package belromex.android.webkit;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

@BA.ShortName("UltimateJavascriptInterface")

public class UltimateJavascriptInterface  implements BA.CheckForReinitialize {

	private BA mBa = null;
	/**
	 * Task id for asynchronous calls. Each async call passes the current value and then increments
	 * it, so the first call uses 0 and the next uses 1.
	 */
	private int mTaskId = 0;

	public void Initialize(BA ba) {
		mBa = ba;
	}

	@Override
	public boolean IsInitialized() {
		// Satisfies BA.CheckForReinitialize, and is true as soon as Initialize has stored a BA.
		return mBa!=null;
	}


	@JavascriptInterface
	public void ShowToast(String message, boolean LongDuration) {
		Toast.makeText(mBa.context, message, LongDuration?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void Log(String s) {
		BA.Log(s);
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean runAsync) {
		// The existence check and the call both use the lowercased name, so JavaScript can pass
		// "MySub" or "mysub".
		String subName = sub.toLowerCase();
		if (mBa.subExists(subName)) {
			// The sub's return value is cast to String, so a sub that returns any other type
			// throws ClassCastException here.
			if (runAsync)
				return (String) mBa.raiseEventFromDifferentThread(this, this, mTaskId++, subName, false, new Object[0]);
			else
				return (String) mBa.raiseEvent(this, subName);
		} else
			return "JavascriptInterface error: " + sub + " does not exist";
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean runAsync, String arg1) {
		String subName = sub.toLowerCase();
		if (mBa.subExists(subName)) {
			// Arguments are passed to the sub in the same order JavaScript gave them.
			Object[] mArgs = new Object[1];
			mArgs[0] = arg1;
			if (runAsync)
				return (String) mBa.raiseEventFromDifferentThread(this, this, mTaskId++, subName, false, mArgs);
			else
				return (String) mBa.raiseEvent(this, subName, mArgs);
		} else
			return "JavascriptInterface error: " + sub + " does not exist";
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean runAsync, String arg1, String arg2) {
		String subName = sub.toLowerCase();
		if (mBa.subExists(subName)) {
			Object[] mArgs = new Object[2];
			mArgs[0] = arg1;
			mArgs[1] = arg2;
			if (runAsync)
				return (String) mBa.raiseEventFromDifferentThread(this, this, mTaskId++, subName, false, mArgs);
			else
				return (String) mBa.raiseEvent(this, subName, mArgs);
		} else
			return "JavascriptInterface error: " + sub + " does not exist";
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean runAsync, String arg1, String arg2, String arg3) {
		String subName = sub.toLowerCase();
		if (mBa.subExists(subName)) {
			Object[] mArgs = new Object[3];
			mArgs[0] = arg1;
			mArgs[1] = arg2;
			mArgs[2] = arg3;
			if (runAsync)
				return (String) mBa.raiseEventFromDifferentThread(this, this, mTaskId++, subName, false, mArgs);
			else
				return (String) mBa.raiseEvent(this, subName, mArgs);
		} else
			return "JavascriptInterface error: " + sub + " does not exist";
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean runAsync, String arg1, String arg2, String arg3, String arg4) {
		String subName = sub.toLowerCase();
		if (mBa.subExists(subName)) {
			Object[] mArgs = new Object[4];
			mArgs[0] = arg1;
			mArgs[1] = arg2;
			mArgs[2] = arg3;
			mArgs[3] = arg4;
			if (runAsync)
				return (String) mBa.raiseEventFromDifferentThread(this, this, mTaskId++, subName, false, mArgs);
			else
				return (String) mBa.raiseEvent(this, subName, mArgs);
		} else
			return "JavascriptInterface error: " + sub + " does not exist";
	}

}
