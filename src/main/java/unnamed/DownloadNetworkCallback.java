/*
 * Keeps AppDownloadNetworkMonitor's per-transport network snapshots in step with
 * ConnectivityManager callbacks, with the constructor's type choosing which snapshot each callback
 * writes: 0 cellular, 1 the default network, any other value Wi-Fi. Each update runs under the
 * monitor's lock, and every callback but onLost skips the work once the monitor is closed. Apart
 * from onAvailable, a callback that changes a snapshot then calls publishState. Cellular alone
 * also drives the cellularAvailable flow and the pending lease deferreds. Those are copied under
 * the lock and completed after it is released: true when a capabilities update leaves cellular
 * usable, false when the request proves unavailable.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.evvitia.roboform.web.download.AppDownloadNetworkMonitor;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Network callback for {@link AppDownloadNetworkMonitor}; the type selects which tracked network it updates.
 */
public final class DownloadNetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Target of every callback; all reads and writes of its fields here happen inside
     * monitor.lock.
     */
    public final AppDownloadNetworkMonitor monitor;
    /**
     * Selects the snapshot: 0 cellular, 1 default, any other value Wi-Fi, with the same mapping in
     * every callback.
     */
    public final int type;

    public DownloadNetworkCallback(AppDownloadNetworkMonitor appDownloadNetworkMonitor, int type) {
        this.type = type;
        monitor = appDownloadNetworkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        int type = this.type;
        AppDownloadNetworkMonitor appDownloadNetworkMonitor = monitor;
        // Fails with NullPointerException on a null network before the lock is taken or any state
        // changes.
        network.getClass();
        switch (type) {
            case 0:
                synchronized (appDownloadNetworkMonitor.lock) {
                    // Once the monitor is closed, a late callback must not recreate state, so the
                    // new network is dropped.
                    if (!appDownloadNetworkMonitor.closed) {
                        // A fresh snapshot replaces any earlier one outright; nothing is published
                        // here, so observers and the cellular flow see it only after a later
                        // capabilities or blocked update.
                        appDownloadNetworkMonitor.cellularState = new ObservedDownloadNetwork(network, 126);
                    }
                }
                return;
            case 1:
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (!appDownloadNetworkMonitor.closed) {
                        appDownloadNetworkMonitor.defaultState = new ObservedDownloadNetwork(network, 126);
                    }
                }
                return;
            default:
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (!appDownloadNetworkMonitor.closed) {
                        appDownloadNetworkMonitor.wifiState = new ObservedDownloadNetwork(network, 126);
                    }
                }
                return;
        }
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        int type = this.type;
        AppDownloadNetworkMonitor appDownloadNetworkMonitor = monitor;
        switch (type) {
            case 0:
                network.getClass();
                synchronized (appDownloadNetworkMonitor.lock) {
                    // Only the network the snapshot currently tracks is updated, so a blocked
                    // event for a replaced or lost network is ignored; areEqual also copes with a
                    // null tracked network.
                    if (!appDownloadNetworkMonitor.closed && kotlin.jvm.internal.Intrinsics.areEqual(appDownloadNetworkMonitor.cellularState.network, network)) {
                        // Builds a copy of the current snapshot carrying the new blocked value.
                        appDownloadNetworkMonitor.cellularState = ObservedDownloadNetwork.copy$default(appDownloadNetworkMonitor.cellularState, null, false, false, false, false, blocked, false, 95);
                        kotlinx.coroutines.flow.MutableStateFlow networkFlow = appDownloadNetworkMonitor.cellularAvailable;
                        ObservedDownloadNetwork observedDownloadNetwork = appDownloadNetworkMonitor.cellularState;
                        // The flow exposes the network only while canUseCellular accepts the
                        // updated snapshot, and null otherwise; it is set before publishState so
                        // both reflect the same snapshot.
                        networkFlow.setValue(!appDownloadNetworkMonitor.canUseCellular() ? null : observedDownloadNetwork.network);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
            case 1:
                network.getClass();
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (!appDownloadNetworkMonitor.closed && kotlin.jvm.internal.Intrinsics.areEqual(appDownloadNetworkMonitor.defaultState.network, network)) {
                        // Default and Wi-Fi snapshots have no flow of their own, so only the
                        // snapshot and the published state change.
                        appDownloadNetworkMonitor.defaultState = ObservedDownloadNetwork.copy$default(appDownloadNetworkMonitor.defaultState, null, false, false, false, false, blocked, false, 95);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
            default:
                network.getClass();
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (!appDownloadNetworkMonitor.closed && kotlin.jvm.internal.Intrinsics.areEqual(appDownloadNetworkMonitor.wifiState.network, network)) {
                        appDownloadNetworkMonitor.wifiState = ObservedDownloadNetwork.copy$default(appDownloadNetworkMonitor.wifiState, null, false, false, false, false, blocked, false, 95);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        int type = this.type;
        AppDownloadNetworkMonitor appDownloadNetworkMonitor = monitor;
        network.getClass();
        networkCapabilities.getClass();
        switch (type) {
            case 0:
                List list;
                synchronized (appDownloadNetworkMonitor.lock) {
                    // Returning from inside the synchronized block releases the lock; no lease is
                    // completed once the monitor is closed.
                    if (appDownloadNetworkMonitor.closed) {
                        return;
                    }
                    // fromCapabilities derives the next snapshot from the current one and the new
                    // capabilities of whichever network reported them.
                    appDownloadNetworkMonitor.cellularState = appDownloadNetworkMonitor.cellularState.fromCapabilities(network, networkCapabilities);
                    kotlinx.coroutines.flow.MutableStateFlow networkFlow = appDownloadNetworkMonitor.cellularAvailable;
                    ObservedDownloadNetwork observedDownloadNetwork = appDownloadNetworkMonitor.cellularState;
                    networkFlow.setValue(!appDownloadNetworkMonitor.canUseCellular() ? null : observedDownloadNetwork.network);
                    appDownloadNetworkMonitor.publishState();
                    // The leases are copied while the lock is held so they can be iterated after
                    // it is released; they stay in pendingLeases, and when cellular isn't usable
                    // the empty list leaves every waiter pending.
                    list = appDownloadNetworkMonitor.canUseCellular() ? kotlin.collections.CollectionsKt.toList(appDownloadNetworkMonitor.pendingLeases) : EmptyList.INSTANCE;
                }
                // Completion runs outside the lock. A deferred already completed by an earlier
                // capabilities update ignores a later complete call, so repeated updates leave it
                // unchanged.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((kotlinx.coroutines.CompletableDeferred) it.next()).complete(Boolean.TRUE);
                }
                return;
            case 1:
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (!appDownloadNetworkMonitor.closed) {
                        appDownloadNetworkMonitor.defaultState = appDownloadNetworkMonitor.defaultState.fromCapabilities(network, networkCapabilities);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
            default:
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (!appDownloadNetworkMonitor.closed) {
                        appDownloadNetworkMonitor.wifiState = appDownloadNetworkMonitor.wifiState.fromCapabilities(network, networkCapabilities);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        int type = this.type;
        AppDownloadNetworkMonitor appDownloadNetworkMonitor = monitor;
        // onLost has no closed check, so a loss still clears the matching snapshot after the
        // monitor is closed.
        network.getClass();
        switch (type) {
            case 0:
                synchronized (appDownloadNetworkMonitor.lock) {
                    // A loss for a network other than the tracked one, such as one already
                    // replaced, changes nothing.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(appDownloadNetworkMonitor.cellularState.network, network)) {
                        // Resets to an empty snapshot and withdraws the network from the cellular
                        // flow before publishing.
                        appDownloadNetworkMonitor.cellularState = new ObservedDownloadNetwork(null, 127);
                        appDownloadNetworkMonitor.cellularAvailable.setValue(null);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
            case 1:
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(appDownloadNetworkMonitor.defaultState.network, network)) {
                        appDownloadNetworkMonitor.defaultState = new ObservedDownloadNetwork(null, 127);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
            default:
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(appDownloadNetworkMonitor.wifiState.network, network)) {
                        appDownloadNetworkMonitor.wifiState = new ObservedDownloadNetwork(null, 127);
                        appDownloadNetworkMonitor.publishState();
                    }
                }
                return;
        }
    }

    @Override
    public void onUnavailable() {
        int type = this.type;
        AppDownloadNetworkMonitor appDownloadNetworkMonitor = monitor;
        switch (type) {
            case 0:
                // The request could not be satisfied: drop it and release every waiter with false.
                List list;
                synchronized (appDownloadNetworkMonitor.lock) {
                    if (appDownloadNetworkMonitor.closed) {
                        return;
                    }
                    // Copying then clearing under the lock releases each waiter exactly once, and
                    // none of these leases is left for a later capabilities update to complete.
                    list = kotlin.collections.CollectionsKt.toList(appDownloadNetworkMonitor.pendingLeases);
                    appDownloadNetworkMonitor.pendingLeases.clear();
                    // The cellular callback is unregistered and its field set to null, together
                    // with resetting the cellular snapshot and flow.
                    appDownloadNetworkMonitor.unregisterCallback(appDownloadNetworkMonitor.cellularCallback);
                    appDownloadNetworkMonitor.cellularCallback = null;
                    appDownloadNetworkMonitor.cellularState = new ObservedDownloadNetwork(null, 127);
                    appDownloadNetworkMonitor.cellularAvailable.setValue(null);
                    appDownloadNetworkMonitor.publishState();
                }
                // Waiters are completed with false after the lock is released, mirroring the true
                // path in onCapabilitiesChanged.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((kotlinx.coroutines.CompletableDeferred) it.next()).complete(Boolean.FALSE);
                }
                return;
            default:
                // Default and Wi-Fi requests keep the platform's default behaviour and leave
                // monitor state untouched.
                super.onUnavailable();
                return;
        }
    }
}
