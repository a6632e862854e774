/*
 * Small static helpers: attaching a TextChangeWatcher to an EditText, capturing a Fragment's dump
 * output as a string, and testing whether a Uri can be opened for reading. One shared
 * single-thread executor is created when the class loads.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ContentUtils {
    public static final ExecutorService singleThreadExecutor;
    
    public static final TextChangeWatcher attachTextWatcher(final EditText $this$attachTextWatcher, final Callback4 callback) {
        // The watcher is built with selector 3 and the callback, registered, and returned so the
        // caller keeps a reference to it.
        final TextChangeWatcher watcher = new TextChangeWatcher(3, callback);
        $this$attachTextWatcher.addTextChangedListener(watcher);
        return watcher;
    }
    
    public static final String dumpFragmentState(final androidx.fragment.app.Fragment $this$dumpFragmentState) {
        final StringWriter w = new StringWriter();
        final PrintWriter pw = new PrintWriter(w);
        // The fragment's own toString is the dump prefix; the flush pushes any pending writer
        // output before the text is read.
        $this$dumpFragmentState.dump(((Object)$this$dumpFragmentState).toString(), null, pw, null);
        pw.flush();
        final String string = w.toString();
        return string;
    }
    
    public static final boolean canReadUri(final Context context, final Uri uri) {
        final ContentResolver cr = context.getContentResolver();
        final File dataDir = androidx.core.content.ContextCompat.getDataDir(context);
        String dataPath;
        // Without a data directory path, a fixed fallback path is used for the comparison below.
        if (dataDir == null || (dataPath = dataDir.getPath()) == null) {
            dataPath = "/data/com.evvitia.roboform/";
        }
        String filePath = null;
        try {
            // A failure to resolve a path is ignored; filePath stays null, and the Uri is then
            // tested by opening it.
            filePath = UriPaths.resolvePath(context, uri);
        } catch (Throwable e) {
        }
        boolean canRead = false;
        // Uris that resolve into the app's own data directory are not treated as readable
        if (filePath == null || !StringsKt.contains(filePath, dataPath, false)) {
            try {
                // Readable means a read-only descriptor opened without throwing, and a null
                // descriptor also counts. Any exception leaves canRead false.
                final ParcelFileDescriptor pfd = cr.openFileDescriptor(uri, "r");
                if (pfd != null) {
                    pfd.close();
                }
                canRead = true;
            } catch (Throwable e) {
            }
        }
        return canRead;
    }
    
    static {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }
}
