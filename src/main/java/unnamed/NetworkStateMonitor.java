/*
 * Watches screen on and off broadcasts and default-network changes for the whole process, and
 * answers whether the active network has internet capability. All registration happens once, in
 * the static initializer: the screen receiver is registered with the Context from the context
 * provider, then the network callback is armed and registered with its ConnectivityManager.
 * finalize undoes these steps in reverse. Listeners are added to a synchronized list that all
 * callers share.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NetworkStateMonitor {

    /**
     * Made by Collections.synchronizedList, whose lock is the list itself; any code that iterates
     * it must hold synchronized (listeners) for the whole loop.
     */
    public static final List listeners;

    public static final dev.tornelor.common.network.d networkCallback = new dev.tornelor.common.network.d();

    public static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    public static final dev.tornelor.common.network.a screenReceiver;

    static {
        List listSynchronizedList = Collections.synchronizedList(new ArrayList());
        listeners = listSynchronizedList;
        screenReceiver = new dev.tornelor.common.network.a();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        dev.tornelor.common.contextprovider.a contextProvider = dev.tornelor.common.contextprovider.a.INSTANCE;
        final Context applicationB = dev.tornelor.common.contextprovider.a.b();
        Iterator it = intentFilter.actionsIterator();
        // Any action outside the "android." namespace sends the receiver to
        // androidx.localbroadcastmanager.content.LocalBroadcastManager instead.
        while (true) {
            if (!it.hasNext()) {
                // The filter holds only SCREEN_ON and SCREEN_OFF, and both start with "android.",
                // so the loop runs out and this registers once with flag 4,
                // ContextCompat.RECEIVER_NOT_EXPORTED.
                androidx.core.content.ContextCompat.registerReceiver(applicationB, screenReceiver, intentFilter, 4);
                break;
            }
            String str = (String) it.next();
            if (str != null && str.length() != 0 && !kotlin.text.StringsKt.startsWith(str, "android.", false)) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationB)
                        .registerReceiver(screenReceiver, intentFilter);
                // The break exits at the first non-system action, so the receiver is registered on
                // one path only, never on both.
                break;
            }
        }
        networkCallback.c.set(true);
        networkCallback.b();
        // Failures here are swallowed; an exception escaping a static initializer would raise
        // ExceptionInInitializerError and make every later use of the class fail.
        try {
            dev.tornelor.common.network.c callback = networkCallback.e;
            // If the callback or the ConnectivityManager is null, no default-network callback is
            // registered and none will arrive.
            if (callback != null) {
                ConnectivityManager connectivityManager = networkCallback.d;
                if (connectivityManager != null) {
                    dev.tornelor.common.misc.a handlerHolder = dev.tornelor.common.misc.a.INSTANCE;
                    // Callbacks are delivered on the Handler returned by
                    // dev.tornelor.common.misc.a.a().
                    connectivityManager.registerDefaultNetworkCallback(callback, dev.tornelor.common.misc.a.a());
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Whether the active network can reach the internet now (JsNetwork checks before a request).
     */
    public static boolean isOnline() {
        // Uses the context from App.Companion rather than the provider context used for
        // registration; a null context counts as offline.
        Context context = com.evvitia.roboform.App.Companion.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Null capabilities count as offline; otherwise NET_CAPABILITY_INTERNET alone decides the
        // result.
        return capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static void addListener(NetworkStateListener listener) {
        // This is the same lock the synchronized list uses internally, so the add cannot
        // interleave with a loop that holds synchronized (listeners).
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Each teardown step has its own try, so one failure does not skip the rest. The receiver is
     * removed both from the context and from androidx.localbroadcastmanager.content.LocalBroadcastManager,
     * whichever path registered it.
     */
    @Override
    public final void finalize() {
        dev.tornelor.common.contextprovider.a contextProvider = dev.tornelor.common.contextprovider.a.INSTANCE;
        Context context = dev.tornelor.common.contextprovider.a.b();
        dev.tornelor.common.network.a receiver = screenReceiver;
        try {
            context.unregisterReceiver(receiver);
        } catch (Throwable th) {
        }
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager broadcasts =
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
            if (receiver != null) {
                broadcasts.unregisterReceiver(receiver);
            }
        } catch (Throwable th2) {
        }
        // Clearing the flag and removing networkCallback.f from the Handler come before the
        // callback is unregistered, the reverse of the start-up order.
        networkCallback.c.set(false);
        dev.tornelor.common.misc.a handlerHolder = dev.tornelor.common.misc.a.INSTANCE;
        dev.tornelor.common.misc.a.a().removeCallbacks(networkCallback.f);
        try {
            dev.tornelor.common.network.c callback = networkCallback.e;
            if (callback != null) {
                ConnectivityManager connectivityManager = networkCallback.d;
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(callback);
                }
            }
        } catch (Throwable th3) {
        }
    }
}
