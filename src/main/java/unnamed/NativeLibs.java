package unnamed;

import android.content.Context;
import android.util.Log;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

public abstract class NativeLibs {
    /**
     * Tries the configured loader first, using App.appContext or a provider context when that is
     * not set yet. Any Throwable falls back to System.loadLibrary, whose own failure propagates.
     */
    public static final void loadLibrary(String str) {
        try {
            NativeLibraryLoader loader = new NativeLibraryLoader();
            loader.force = true;
            loader.recursive = true;
            loader.logger = new LogCallback(4);
            AppCompanion companion = App.Companion;
            Context context = App.appContext;
            if (context == null) {
                ProviderHolder holder = dev.tornelor.common.contextprovider.a.a_2;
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
