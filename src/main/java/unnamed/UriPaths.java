package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Resolves the file a Uri really points at, so ContentUtils can tell whether it lies in the app's
 * own data directory. A file Uri gives its canonical path; a content Uri is opened and the path
 * of the opened descriptor is read back from /proc/self/fd.
 */
public final class UriPaths {
    private UriPaths() {
    }

    public static String resolvePath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return path == null ? null : new File(path).getCanonicalPath();
        }
        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor == null) {
            return null;
        }
        try {
            return new File("/proc/self/fd/" + descriptor.getFd()).getCanonicalPath();
        } finally {
            descriptor.close();
        }
    }
}
