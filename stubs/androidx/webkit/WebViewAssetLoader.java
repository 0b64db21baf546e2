// Stand-in for androidx.webkit.WebViewAssetLoader, which no registry here serves: answers
// https://<domain>/<path>/... from the app's assets, resources or an internal-storage folder.
package androidx.webkit;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class WebViewAssetLoader {

    /** Answers the part of a URL path after the handler's prefix, or null when it has no such file. */
    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    private final String mDomain;
    private final List<String> mPaths;
    private final List<PathHandler> mHandlers;

    private WebViewAssetLoader(String domain, List<String> paths, List<PathHandler> handlers) {
        mDomain = domain;
        mPaths = paths;
        mHandlers = handlers;
    }

    /**
     * The response for an https URL on this loader's domain whose path starts with a registered
     * prefix (handlers tried in the order added), or null.
     */
    public WebResourceResponse shouldInterceptRequest(Uri url) {
        // Only https matches here. The library also accepts http when Builder.setHttpAllowed(true)
        // is called, and this stub's Builder has no such method.
        if (url == null || !"https".equalsIgnoreCase(url.getScheme())
                || url.getHost() == null || !mDomain.equalsIgnoreCase(url.getHost())) {
            return null;
        }
        String path = url.getPath();
        if (path == null) {
            return null;
        }
        for (int i = 0; i < mPaths.size(); i++) {
            String prefix = mPaths.get(i);
            if (path.startsWith(prefix)) {
                WebResourceResponse response = mHandlers.get(i).handle(path.substring(prefix.length()));
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    public static final class Builder {
        private String mDomain = "appassets.androidplatform.net";
        private final List<String> mPaths = new ArrayList<>();
        private final List<PathHandler> mHandlers = new ArrayList<>();

        public Builder setDomain(String domain) {
            mDomain = domain;
            return this;
        }

        /** The path must start and end with "/", for example "/assets/". */
        public Builder addPathHandler(String path, PathHandler handler) {
            if (path == null || !path.startsWith("/") || !path.endsWith("/")) {
                throw new IllegalArgumentException("Path should start and end with a slash: " + path);
            }
            mPaths.add(path);
            mHandlers.add(handler);
            return this;
        }

        public WebViewAssetLoader build() {
            return new WebViewAssetLoader(mDomain, new ArrayList<>(mPaths), new ArrayList<>(mHandlers));
        }
    }

    /** Serves files under the app's assets folder. */
    public static final class AssetsPathHandler implements PathHandler {
        private final Context mContext;

        public AssetsPathHandler(Context context) {
            mContext = context;
        }

        @Override
        public WebResourceResponse handle(String path) {
            if (path.isEmpty() || path.endsWith("/")) {
                return null;
            }
            try {
                return response(path, mContext.getAssets().open(path));
            } catch (IOException e) {
                return null;
            }
        }
    }

    /** Serves app resources by "<type>/<name>[.ext]", for example "raw/page.html" or "drawable/logo.png". */
    public static final class ResourcesPathHandler implements PathHandler {
        private final Context mContext;

        public ResourcesPathHandler(Context context) {
            mContext = context;
        }

        @Override
        public WebResourceResponse handle(String path) {
            int slash = path.indexOf('/');
            if (slash <= 0 || path.indexOf('/', slash + 1) >= 0) {
                return null;
            }
            String type = path.substring(0, slash);
            String fileName = path.substring(slash + 1);
            int dot = fileName.indexOf('.');
            String name = dot >= 0 ? fileName.substring(0, dot) : fileName;
            if (name.isEmpty()) {
                return null;
            }
            Resources resources = mContext.getResources();
            int id = resources.getIdentifier(name, type, mContext.getPackageName());
            if (id == 0) {
                return null;
            }
            try {
                return response(fileName, resources.openRawResource(id));
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }

    /** Serves files inside one folder of the app's internal storage, refusing paths that leave it. */
    public static final class InternalStoragePathHandler implements PathHandler {
        private final File mDirectory;

        public InternalStoragePathHandler(Context context, File directory) {
            // The context is ignored and any directory is accepted, unlike the library, whose
            // constructor throws IllegalArgumentException for a directory it disallows.
            mDirectory = directory;
        }

        @Override
        public WebResourceResponse handle(String path) {
            try {
                String base = mDirectory.getCanonicalPath() + File.separator;
                File file = new File(mDirectory, path).getCanonicalFile();
                if (!file.getPath().startsWith(base) || !file.isFile()) {
                    return null;
                }
                return response(file.getName(), new FileInputStream(file));
            } catch (IOException e) {
                return null;
            }
        }
    }

    private static WebResourceResponse response(String fileName, InputStream data) {
        return new WebResourceResponse(guessMimeType(fileName), null, data);
    }

    /** From the file name: URLConnection's table, then MimeTypeMap, else "text/plain". */
    private static String guessMimeType(String fileName) {
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        String mimeType = URLConnection.guessContentTypeFromName(name);
        if (mimeType == null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            }
        }
        return mimeType != null ? mimeType : "text/plain";
    }
}
