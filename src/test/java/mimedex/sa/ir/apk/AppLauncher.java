/*
 * Launches the app's activity, lets the virtual clock run to 0.5 s and then 3.5 s, and at each
 * point prints which page is showing, walks the visible views printing the WebView's URL and each
 * non-empty label, and renders the window to a PNG.
 */
package mimedex.sa.ir.apk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start here: Robolectric, the host, launches the launcher activity as a phone would,
 * runs the main looper through the splash sequence, prints the page shown and saves a picture of
 * the window. Run with `mvn -q test -Dtest=AppLauncher`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // The package name is written out here; the launch intent depends on it matching the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mimedex.sa.ir.apk");
        main activity = Robolectric.buildActivity(main.class, launch).setup().get();
        // 0.5 s falls inside the splash sequence; the next idle adds 3 s, giving 3.5 s in all.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        report("after 0.5 s", activity, "target/launch-splash.png");
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        report("after 3.5 s", activity, "target/launch.png");
    }

    private static void report(String when, main activity, String png) throws Exception {
        b4xmainpage pages = b4xpages._mainpage(null);
        // The error page is checked first, so it is reported when both roots are visible; the
        // IsInitialized checks cover roots not yet built.
        String shown = pages._error_page._root.IsInitialized() && pages._error_page._root.getVisible() ? "Error_Page"
                : pages._main_page._root.IsInitialized() && pages._main_page._root.getVisible() ? "Main_Page"
                : "MainPage (splash)";
        System.out.println("== " + when + ": shown page " + shown);
        print(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels.
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   window picture: " + png);
    }

    private static void print(View v) {
        // Views that are INVISIBLE or GONE are skipped with their whole subtree; the rest are
        // printed depth first, in child order.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof WebView)
            System.out.println("   WebView loaded URL: " + shadowOf((WebView) v).getLastLoadedUrl());
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("   label: " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
