/*
 * Process-wide registry for split install updates. It registers a broadcast receiver for the split
 * install update action and delivers each state to its listeners. getInstance lazily creates the
 * shared instance. updateReceiverRegistration keeps the receiver registered exactly while
 * alwaysRegistered is set or the listener set is non-empty. notifyListeners hands a state to every
 * state listener first and then to every install listener.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.zzo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SplitInstallRegistry {
    public final HashSet listeners;
    public static SplitInstallRegistry instance;
    public volatile boolean alwaysRegistered;
    public final Context context;
    public final IntentFilter intentFilter;
    public final OutputPrefix logger;
    public final Handler mainHandler;
    public DispatchingBroadcastReceiver receiver;
    public final zzo stateUpdateManager;
    public final LinkedHashSet stateListeners;

    public SplitInstallRegistry(final Context context) {
        final zzo instance = zzo.INSTANCE;
        final OutputPrefix outputPrefix = new OutputPrefix("SplitInstallListenerRegistry", 6);
        final IntentFilter intentFilter = new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService");
        this.listeners = new HashSet();
        this.receiver = null;
        this.alwaysRegistered = false;
        this.logger = outputPrefix;
        this.intentFilter = intentFilter;
        // The application context is kept so the shared instance does not hold a shorter-lived
        // context; the given context is used only when there is no application context.
        final Context applicationContext = context.getApplicationContext();
        Context context2;
        if (applicationContext != null) {
            context2 = applicationContext;
        }
        else {
            context2 = context;
        }
        this.context = context2;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.stateListeners = new LinkedHashSet();
        this.stateUpdateManager = instance;
    }

    /**
     * Only the first caller's context is used; later calls get the same instance, whatever context
     * they pass.
     */
    public static synchronized SplitInstallRegistry getInstance(final Context context) {
        synchronized (SplitInstallRegistry.class) {
            if (SplitInstallRegistry.instance == null) {
                final zzo stateUpdater = zzo.INSTANCE;
                SplitInstallRegistry.instance = new SplitInstallRegistry(context);
            }
            return SplitInstallRegistry.instance;
        }
    }

    // Registers the receiver while anyone listens and unregisters it once nobody does
    public final void updateReceiverRegistration() {
        // A receiver is created and registered only when none exists, so repeated calls never
        // register twice.
        if ((this.alwaysRegistered || !this.listeners.isEmpty()) && this.receiver == null) {
            final DispatchingBroadcastReceiver receiver = new DispatchingBroadcastReceiver(19, this);
            this.receiver = receiver;
            // From API 33 on, the overload that also takes a flags value is used.
            if (Build.VERSION.SDK_INT >= 33) {
                this.context.registerReceiver(receiver, this.intentFilter, 2);
            }
            else {
                this.context.registerReceiver(receiver, this.intentFilter);
            }
        }
        // This condition is the exact opposite of the one above, so one call either registers or
        // unregisters, never both.
        if (!this.alwaysRegistered && this.listeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    public final void notifyListeners(final mh8 state) {
        synchronized (this) {
            // Copies of both sets are iterated, so a callback can add or remove listeners without
            // a ConcurrentModificationException.
            final Iterator<Object> iterator = new LinkedHashSet<Object>(this.stateListeners).iterator();
            while (iterator.hasNext()) {
                ((LocaleApplier)iterator.next()).onStateUpdate(state);
            }
            synchronized (this) {
                final Iterator<Object> iterator2 = new HashSet<Object>(this.listeners).iterator();
                while (iterator2.hasNext()) {
                    ((InstallStateListener)iterator2.next()).onStateUpdate(state);
                }
            }
        }
    }
}
