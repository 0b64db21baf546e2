/*
 * Checks the library's input rules and error answers on Robolectric. It covers download calls that
 * refuse an empty or null folder or file name before DownloadManager gets any request, how
 * correctFalseIntentType rewrites intent types, the Uri callback wrapper that takes null, one Uri
 * or an array, and the asset loader's default domain. msg catches the exception a call throws, so
 * that each rule is checked by its exact message text.
 */
package belromex.android.webkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import belromex.android.webkit.wrappers.MyUtils;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import mimedex.sa.ir.apk.main;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15's rules and error paths. */
@RunWith(RobolectricTestRunner.class)
public class WebkitLibraryRulesTest {
    /**
     * Returns the message of the exception the runnable throws; assertThrows fails the test if
     * nothing is thrown.
     */
    static String msg(org.junit.function.ThrowingRunnable r) {
        return assertThrows(Exception.class, r).getMessage();
    }

    @Test
    public void startFileDownload2And3RefuseEmptyOrMissingNamesBeforeEnqueueing() throws Exception {
        main a = WebkitLibraryTest.launch();
        UltimateDownloadListener d = new UltimateDownloadListener().Initialize(WebkitLibraryTest.ba(a, new WebkitLibraryTest.Subs()), "WV");
        DownloadProperties p = new DownloadProperties();
        p.Url = "https://x.org/f.pdf";
        p.FileName = "f.pdf";
        String dir = a.getFilesDir().getPath();
        // An empty Folder and a null Folder give different messages.
        assertEquals("Folder can not be an empty string", msg(() -> d.StartFileDownload2(p, "", "", "", false, true)));
        assertEquals("Folder can not be null", msg(() -> d.StartFileDownload2(p, null, "", "", false, true)));
        assertEquals("Folder can not be an empty string", msg(() -> d.StartFileDownload3(p, "", "f.pdf", "", "", false, true)));
        assertEquals("FileName can not be an empty string", msg(() -> d.StartFileDownload3(p, dir, "", "", "", false, true)));
        assertEquals("FileName can not be null", msg(() -> d.StartFileDownload3(p, dir, null, "", "", false, true)));
        // The shadow counts no request at all, so every refusal above happened before anything was
        // enqueued.
        assertEquals(0, shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void correctFalseIntentTypeLooksUpEachPartOfADottedType() {
        Intent i = MyUtils.correctFalseIntentType(new Intent().setType(".tar.gz"));
        assertEquals("*/*", i.getType());
        assertArrayEquals(new String[]{"application/x-tar", "application/gzip"}, i.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void correctFalseIntentTypeTurnsACommaListIntoMimeTypes() {
        // The comma list gives two entries, .pdf and .png, which map to application/pdf and
        // image/png.
        Intent i = MyUtils.correctFalseIntentType(new Intent().setType(".pdf,.png"));
        assertEquals("*/*", i.getType());
        assertArrayEquals(new String[]{"application/pdf", "image/png"}, i.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void correctFalseIntentTypeOpensATypeWithoutSlashToAll() {
        Intent i = MyUtils.correctFalseIntentType(new Intent().setType("image"));
        assertEquals("*/*", i.getType());
        assertFalse(i.hasExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void valueCallbackUriTakesNullOneUriOrAnArrayAndRefusesOtherTypes() {
        List<Uri[]> got = new ArrayList<>();
        // got::add records each Uri[] the wrapper passes on.
        ValueCallbackUriWrapper v = new ValueCallbackUriWrapper(got::add);
        Uri u = Uri.parse("content://x/1");
        Uri[] both = {u, u};
        // A String is refused with IllegalArgumentException and nothing is recorded, so the three
        // calls below give exactly three entries.
        assertThrows(IllegalArgumentException.class, () -> v.OnReceiveValue("content://x/1"));
        v.OnReceiveValue(null);
        // A single Uri arrives as a one-element array, while an array is passed on as the same
        // object.
        v.OnReceiveValue(u);
        v.OnReceiveValue(both);
        assertEquals(3, got.size());
        assertNull(got.get(0));
        assertArrayEquals(new Uri[]{u}, got.get(1));
        assertSame(both, got.get(2));
    }

    @Test
    public void assetLoaderWithEmptyDomainServesAppAssetsOnTheDefaultDomain() throws Exception {
        WebkitLibraryTest.launch();
        // An empty domain falls back to appassets.androidplatform.net with the /asset/ path.
        WebViewAssetLoaderWrapper l = new WebViewAssetLoaderWrapper("");
        assertEquals("https://appassets.androidplatform.net/asset/", l.AssetPathUrl);
        // ShouldInterceptRequest2 returns the raw WebResourceResponse, whose bytes must equal
        // those of the file under src/main/assets.
        WebResourceResponse r = (WebResourceResponse) l.ShouldInterceptRequest2(l.AssetPathUrl + "yekanbakh-light.ttf");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/yekanbakh-light.ttf")), r.getData().readAllBytes());
        // ShouldInterceptRequest returns a wrapper, which is left uninitialized for an asset that
        // does not exist.
        assertFalse(l.ShouldInterceptRequest(l.AssetPathUrl + "missing.ttf").IsInitialized());
        // URLs on any other host are not intercepted and give null.
        assertNull(l.ShouldInterceptRequest2("https://example.com/asset/yekanbakh-light.ttf"));
    }
}
