package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

/**
 * A system service and the changes of its state that the app listens for (AppDownloadNetworkMonitor's
 * connectivity, kind 5: the ConnectivityManager, whose listeners hear Data Saver being switched).
 */
public final class EngineLock {
    public final int kind;
    public final Context context;
    public final Object systemService;

    public EngineLock(int kind, Context context, Object systemService, boolean unused) {
        this.kind = kind;
        this.context = context;
        this.systemService = systemService;
    }

    /** Calls listener on each Data Saver change until the returned registration is invoked. */
    public CallbackRegistration addListener(final Function0<?> listener) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.invoke();
            }
        };
        ContextCompat.registerReceiver(context, receiver,
                new IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED),
                        ContextCompat.RECEIVER_NOT_EXPORTED);
        return () -> context.unregisterReceiver(receiver);
    }
}
