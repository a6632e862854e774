/*
 * Binds to a service for one listener and passes connection events on to the connections held in
 * pendingConnections. bindToService starts the bind and posts a delayed handler message as a
 * timeout. onServiceConnected and onServiceDisconnected both remove that message, record the
 * binder and component name, notify every held connection and then set connectionState, all under
 * the service hub's lock. onBindingDied is handled exactly like a disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzaf;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * A service connection to GmsCore aimed for local use.
 */
public final class ServiceBinding implements ServiceConnection {
    public final    ConnectionListener listener;    public final    ServiceManager serviceHub;
    public          IBinder binder;
    public          ComponentName componentName;
    public final    HashMap pendingConnections;
    /** 1 connected, 2 disconnected, 3 binding */
    public           int connectionState;
    public           boolean isBound;

    public ServiceBinding(ServiceManager serviceHub, ConnectionListener listener) {
        this.serviceHub = serviceHub;
        this.listener   = listener;
        pendingConnections = new HashMap();
        connectionState = 2;
    }

    public final ConnectionResult bindToService(String str, Executor executor) {
        Intent intent;
        try {
            // If the intent cannot be built, the ConnectionResult carried by the exception is
            // returned. No bind is attempted and connectionState is left unchanged.
            intent = ServiceIntents.build(this.serviceHub.context, listener);
        } catch (zzaf e2) {
            return e2.b;
        }

        // Start bind sequence
        this.connectionState = 3;

        // The current VM policy is saved so the finally block restores it whether the bind
        // succeeds, fails or throws. On API 31 and above, the policy adjusted by VmPolicyBuilders
        // applies only for the duration of the bind.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(VmPolicyBuilders.configure(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
        }

        try {
            ServiceManager manager = serviceHub;
            this.isBound = manager.tracker.bindService(manager.context, str, intent, this, 4225, executor);
            if (this.isBound) {
                // Message 1, keyed by the listener, is posted after timeoutMillis. Both connection
                // callbacks remove it, so it stays pending only until one of them arrives.
                manager.handler.sendMessageDelayed(manager.handler.obtainMessage(1, listener), manager.timeoutMillis);
                return ConnectionResult.l0;
            }
            // When the bind fails, the state returns to disconnected and unbindService is still
            // called. An IllegalArgumentException from unbindService is ignored.
            this.connectionState = 2;
            try {
                manager.tracker.unbindService(manager.context, this);
            } catch (IllegalArgumentException e3) {
                // not bound, nothing to release
            }
            return new ConnectionResult(16, null, null);
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        onServiceDisconnected(componentName);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.serviceHub.lock) {
            this.serviceHub.handler.removeMessages(1, this.listener);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.pendingConnections.values()) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            this.connectionState = 1;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.serviceHub.lock) {
            this.serviceHub.handler.removeMessages(1, this.listener);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.pendingConnections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.connectionState = 2;
        }
    }
}
