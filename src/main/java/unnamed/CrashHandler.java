package unnamed;

import android.content.Context;
import android.net.Uri;

import com.evvitia.lib_util.ExceptionsCatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash dumps waiting to be sent, as the crash-dump dialog reads them: one list a process,
 * collected by ExceptionsCatcher on first use. Entries removed from the list stay removed.
 */
public final class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private List<Uri> crashDumpUris;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized List<Uri> getCrashDumpUris(Context context) {
        if (crashDumpUris == null) {
            ArrayList<Uri> uris = ExceptionsCatcher.collectCrashDumpUris();
            crashDumpUris = uris != null ? uris : new ArrayList<>();
        }
        return crashDumpUris;
    }
}
