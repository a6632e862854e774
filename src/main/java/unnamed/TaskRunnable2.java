/*
 * Runnable that carries one string and acts on it according to kind. Kinds 0, 4 and any value
 * outside 0 to 4 show the string as a short toast in a themed context, falling back to the context
 * provider when App.appContext is null. Kind 2 passes it to the copied-toast helper and kind 3 to
 * the network error toast. Kind 1 treats the string as a broadcast action and updates biometric
 * boot or unlock state from it.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.jscore.JsNetwork;

import dev.tornelor.biometric.compat.utils.DeviceUnlockedReceiver;

public final class TaskRunnable2 implements Runnable {

    /**
     * Toast text for every kind except 1, where it is a broadcast action name.
     */
    public final String payload;

    public final int kind;

    public TaskRunnable2(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // When App.appContext is null, the context provider's b() supplies the context
                // instead.
                Context context = App.appContext;
                if (context == null) {
                    ContextSource holder = dev.tornelor.common.contextprovider.a.a_2;
                    context = dev.tornelor.common.contextprovider.a.b();
                }
                ToastUtils3.showShortToast(ThemedContexts.wrap(context), payload);
                return;
            }
            case 1: {
                // Boot events only count when there is evidence of an actual reboot.
                if (DeviceUnlockedReceiver.a_2.contains(payload)) {
                    Object[] messages = new Object[]{"Device boot event received: ".concat(payload)};
                    // Message arrays are built even when logging is off; only the log call is
                    // gated by LogConfig.enabled.
                    if (LogConfig.enabled) {
                        TypeBuilder.log(1, "BiometricLogging", messages);
                    }
                    if (!DeviceUnlockedReceiver.b.contains(payload) && !BiometricBootState.hasRebootEvidence()) {
                        Object[] ignored = new Object[]{"Ignoring boot event without reboot evidence"};
                        if (LogConfig.enabled) {
                            TypeBuilder.log(1, "BiometricLogging", ignored);
                        }
                    } else {
                        BiometricBootState.onDeviceReady();
                    }
                } else if (payload.equals("android.intent.action.USER_PRESENT")
                        || payload.equals("android.intent.action.MANAGED_PROFILE_UNLOCKED")
                        || payload.equals("android.intent.action.USER_UNLOCKED")) {
                    Object[] messages = new Object[]{"Device unlocked completed"};
                    if (LogConfig.enabled) {
                        TypeBuilder.log(1, "BiometricLogging", messages);
                    }
                    // After an unlock, reboot evidence leads to the same device-ready handling as
                    // a boot; otherwise only the unlock state is updated.
                    if (BiometricBootState.hasRebootEvidence()) {
                        BiometricBootState.onDeviceReady();
                    } else {
                        BiometricUnlockState.onUnlocked();
                    }
                }
                return;
            }
            case 2: {
                // Unlike the other toast kinds, this one uses App.appContext directly, with no
                // fallback and no theme wrapping.
                ToastUtils3.showCopied(App.appContext, payload);
                return;
            }
            case 3: {
                JsNetwork.showNetworkErrorToast(payload);
                return;
            }
            case 4: {
                Context context = App.appContext;
                if (context == null) {
                    ContextSource holder = dev.tornelor.common.contextprovider.a.a_2;
                    context = dev.tornelor.common.contextprovider.a.b();
                }
                ToastUtils3.showShortToast(ThemedContexts.wrap(context), payload);
                return;
            }
            // Any kind other than 0 to 4 behaves exactly like kinds 0 and 4.
            default: {
                Context context = App.appContext;
                if (context == null) {
                    ContextSource holder = dev.tornelor.common.contextprovider.a.a_2;
                    context = dev.tornelor.common.contextprovider.a.b();
                }
                ToastUtils3.showShortToast(ThemedContexts.wrap(context), payload);
                return;
            }
        }
    }
}
