package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evvitia.lib_util.util.logs.RfLogger;

/**
 * Observes the whole process's lifecycle (App adds it to ProcessLifecycleOwner at start) and keeps
 * whether the app is in the foreground. Written from that call.
 */
public final class AppLifecycleManager implements DefaultLifecycleObserver {
    public static final AppLifecycleManager instance = new AppLifecycleManager();

    public volatile boolean inForeground;

    @Override
    public void onStart(LifecycleOwner owner) {
        inForeground = true;
        RfLogger.debug("AppLifecycleManager", "app in foreground");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        inForeground = false;
        RfLogger.debug("AppLifecycleManager", "app in background");
    }
}
