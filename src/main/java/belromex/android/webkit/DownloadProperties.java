package belromex.android.webkit;

import anywheresoftware.b4a.BA;

/**
 * What a page's download is known by; DownloadID is -1 until the download is enqueued.
 */
@BA.ShortName("DownloadProperties")
public class DownloadProperties {
	public String Url;
	public String UserAgent;
	public String Cookies;
	public String FileName;
	public String FileExtension;
	public String ContentDisposition;
	public String MimeType;
	/**
	 * ContentLength and DownloadID are longs, so lengths past 2 GB and any DownloadManager id fit.
	 */
	public long ContentLength;
	public long DownloadID;
}
