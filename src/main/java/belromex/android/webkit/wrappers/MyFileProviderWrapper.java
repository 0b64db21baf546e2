package belromex.android.webkit.wrappers;

import androidx.core.content.FileProvider;

/**
 * The library's FileProvider, declared in the manifest under the app's "<package>.provider"
 * authority, which hands out content URIs for camera capture files.
 */
public class MyFileProviderWrapper extends FileProvider {
}
