package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public final class InstallStatusReceiverRegistry {
    public final Context appContext;
    public final IntentFilter filter;
    public final ExecutionPhase logger;
    public final HashSet listeners = new HashSet();
    public DispatchingBroadcastReceiver receiver = null;

    public InstallStatusReceiverRegistry(Context context) {
        ExecutionPhase executionPhase = new ExecutionPhase("AppUpdateListenerRegistry");
        IntentFilter intentFilter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        this.logger = executionPhase;
        this.filter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public final void updateRegistration() {
        HashSet hashSet = this.listeners;
        boolean zIsEmpty = hashSet.isEmpty();
        Context context = this.appContext;
        if (!zIsEmpty && this.receiver == null) {
            DispatchingBroadcastReceiver dispatchingBroadcastReceiver = new DispatchingBroadcastReceiver(18, this);
            this.receiver = dispatchingBroadcastReceiver;
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(dispatchingBroadcastReceiver, this.filter, 2);
            } else {
                context.registerReceiver(dispatchingBroadcastReceiver, this.filter);
            }
        }
        if (!hashSet.isEmpty() || this.receiver == null) {
            return;
        }
        context.unregisterReceiver(this.receiver);
        this.receiver = null;
    }
}
