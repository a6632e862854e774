/*
 * Routes lifecycle events to one target object, with kind deciding how the target is cast and
 * which events matter. Kind 0 forwards every event to a Callback4. Kind 1 drives a biometric
 * dialog: on resume it registers a wallpaper-change receiver once and calls l1, and on pause or
 * destroy it calls j1. Kind 2 disposes an active DisposableObserver on destroy. Any other kind
 * mirrors ON_START and ON_STOP into WakeLockManager.started.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;

import java.util.Iterator;

public final class LifecycleCallback implements LifecycleObserver {
    public final int kind;
    public final Object target;

    public LifecycleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleProvider, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Events other than ON_START and ON_STOP leave started unchanged.
            default: {
                WakeLockManager wakeLockManager = (WakeLockManager) target;
                if (event == Lifecycle.Event.ON_START) {
                    wakeLockManager.started = true;
                    return;
                }
                if (event != Lifecycle.Event.ON_STOP) return;
                wakeLockManager.started = false;
                return;
            }
            case 2: {
                DisposableObserver disposableObserver = (DisposableObserver) target;
                if (event != Lifecycle.Event.ON_DESTROY) return;
                // An inactive observer is left alone. For an active one, onDisposed is invoked
                // only after dispose has returned.
                if (!disposableObserver.active) return;
                disposableObserver.dispose();
                disposableObserver.onDisposed.invoke();
                return;
            }
            case 1: {
                dev.tornelor.biometric.compat.impl.dialogs.a dialog = (dev.tornelor.biometric.compat.impl.dialogs.a) target;
                switch (event) {
                    case ON_RESUME: {
                        Context context = dialog.getContext();
                        // With no context, nothing is registered and l1 is not called for this
                        // resume.
                        if (context == null) return;
                        try {
                            // L1 is set only after a registration path has run, so later resumes
                            // skip registration and go straight to l1.
                            if (dialog.L1 == null) {
                                DispatchingBroadcastReceiver dispatchingBroadcastReceiver = dialog.V1;
                                IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
                                Iterator<String> iterator = intentFilter.actionsIterator();
                                // Custom actions are registered locally, system ones with the context
                                while (true) {
                                    // Trace for the single WALLPAPER_CHANGED action: the first
                                    // pass skips it because it starts with "android.", the second
                                    // pass finds no more actions, and the receiver is registered
                                    // through ContextCompat. A non-system action would be
                                    // registered locally instead and would never reach the
                                    // ContextCompat path.
                                    if (iterator.hasNext()) {
                                        String action = iterator.next();
                                        if (action == null || action.length() == 0 || StringsKt.startsWith(action, "android.", false)) {
                                            continue;
                                        }
                                        LocalBroadcastRegistry localBroadcastRegistry = LocalBroadcastRegistry.getInstance(context);
                                        if (dispatchingBroadcastReceiver != null) {
                                            localBroadcastRegistry.registerReceiver(dispatchingBroadcastReceiver, intentFilter);
                                        }
                                    } else {
                                        androidx.core.content.ContextCompat.registerReceiver(context, dispatchingBroadcastReceiver, intentFilter, 4);
                                    }
                                    dialog.L1 = context;
                                    break;
                                }
                            }
                            dialog.l1(context);
                            return;
                        }
                        catch (Throwable throwable) {
                            Object[] objectArray = new Object[]{"setupMonet"};
                            if (!LoggingConfig.enabled) return;
                            Logger2.log(objectArray, 1, "BiometricLogging", throwable);
                            return;
                        }
                    }
                    case ON_PAUSE:
                    // Both pause and destroy call j1, so it may run twice over one dialog
                    // lifetime. All other events are ignored.
                    case ON_DESTROY: {
                        dialog.j1();
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            // Kind 0 falls out of the switch and forwards every event, unfiltered, to the
            // Callback4 target.
            case 0:
        }
        ((Callback4) target).invoke(event);
    }
}
