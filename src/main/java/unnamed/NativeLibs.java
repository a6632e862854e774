/*
 * Loads a native library through ReLinker with the application context, or with a context from the
 * context provider when App.appContext is still null. If any Throwable escapes the ReLinker
 * attempt, it logs the error and falls back to System.loadLibrary, and a failure there is not
 * caught.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.evvitia.roboform.App;
import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

public abstract class NativeLibs {
    public static final void loadLibrary(String str) {
        try {
            // ReLinker, forced and recursive, logging at INFO.
            ReLinkerInstance loader = ReLinker.force().recursively()
                    .log(message -> Log.println(Log.INFO, "NativeLibsLoader", message));
            Context context = App.appContext;
            if (context == null) {
                context = dev.tornelor.common.contextprovider.a.b();
            }
            loader.loadLibrary(context, str);
            return;
        } catch (Throwable e) {
            Log.e("NativeLibsLoader", "ReLinker failed for " + str + "; fallback to System.loadLibrary", e);
            System.loadLibrary(str);
            return;
        }
    }
}
