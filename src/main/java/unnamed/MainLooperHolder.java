/*
 * Holds one process-wide instance, built during class initialization, that pairs a new
 * AppDownloadContextStore with the Android main Looper. The constructor is public, so other
 * instances with other values can also be made.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperHolder {
    public static final MainLooperHolder instance;
    public final AppDownloadContextStore dispatcher;
    public final Looper mainLooper;

    static {
        AppDownloadContextStore appDownloadContextStore = new AppDownloadContextStore();
        Looper looper = Looper.getMainLooper();
        instance = new MainLooperHolder(appDownloadContextStore, looper);
    }

    public MainLooperHolder(AppDownloadContextStore appDownloadContextStore, Looper looper) {
        this.dispatcher = appDownloadContextStore;
        this.mainLooper = looper;
    }
}
