/*
 * Runs one of several unrelated background or startup actions, chosen by the integer taskId fixed
 * at construction and dispatched by the switch in run. The actions cover refreshing layout-bound
 * display on Compose views, flushing pending work, registering a device-unlock broadcast receiver
 * once, loading and caching device information, fetching remote device-list JSON files and showing
 * a toast. Ids 5, 6 and 11 do nothing, while 0 and unlisted ids only read a static field.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.evvitia.roboform.App;

import dev.tornelor.biometric.compat.utils.DeviceUnlockedReceiver;
import dev.tornelor.common.device.DeviceInfo;
import dev.tornelor.common.device.EmulatorKind;

import io.legere.pdfiumandroid.PdfiumCore;

import java.util.Iterator;

import kotlin.Result;

public final class DeferredTask implements Runnable {
    /**
     * Selects the switch branch in run. Because it is final, one instance always performs the same
     * action.
     */
    public final int taskId;

    /**
     * The owner argument is not stored, and the id is fixed at 6, which run treats as a no-op.
     */
    public DeferredTask(TaskOwner owner) {
        taskId = 6;
    }

    private final void idle() {
    }

    private final void skip() {
    }

    private final void ignore() {
    }

    @Override
    public final void run() {
        int dispatcherIndex = this.taskId;
        switch (dispatcherIndex) {
            case 0: {
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 1: {
                androidx.collection.c views = androidx.compose.ui.platform.c.S1;
                // Reads views.a as the element array and views.b as the count while holding the
                // collection's lock, so other code that synchronizes on it cannot change them
                // mid-loop.
                synchronized (views) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] arrobject = views.a;
                    int size = views.b;
                    // From API 30 onward, c.k is called on every view's root without any check.
                    if (sdkInt >= 30) {
                        for (int i = 0; i < size; i++) {
                            androidx.compose.ui.platform.c.k(((androidx.compose.ui.platform.c) arrobject[i]).getRoot());
                        }
                    } else {
                        // Below API 30, each view's show-layout-bounds flag is reset from
                        // LayoutBoundsDebug.isEnabled(), and c.k runs on its root only when that
                        // reset changed the flag.
                        for (int i = 0; i < size; i++) {
                            androidx.compose.ui.platform.c view = (androidx.compose.ui.platform.c) arrobject[i];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class cts = androidx.compose.ui.platform.c.P1;
                            view.setShowLayoutBounds(LayoutBoundsDebug.isEnabled());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                androidx.compose.ui.platform.c.k(view.getRoot());
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                // Flushes only when work is pending, so a run with nothing queued does nothing.
                if (PendingWork.isPending()) {
                    PendingWork.flush();
                }
                return;
            }
            case 3: {
                // The static flag limits registration to once. It is set only after registration
                // succeeds, so a failed attempt is tried again on the next run.
                if (!DeviceUnlockedReceiver.c) {
                    try {
                        IntentFilter cts = new IntentFilter();
                        cts.addAction("android.intent.action.USER_PRESENT");
                        cts.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
                        cts.addAction("android.intent.action.USER_UNLOCKED");
                        Application context2 = dev.tornelor.common.contextprovider.a.b();
                        DeviceUnlockedReceiver deviceUnlockedReceiver = new DeviceUnlockedReceiver();
                        Iterator<String> cmp2 = cts.actionsIterator();
                        // Any action outside the "android." namespace routes the receiver through local broadcasts.
                        while (true) {
                            if (!cmp2.hasNext()) {
                                ContextCompatHelper.registerReceiver(context2, deviceUnlockedReceiver, cts, 4);
                                break;
                            }
                            String next = cmp2.next();
                            // All three actions added above start with "android.", so as written
                            // the loop ends by registering through ContextCompatHelper.
                            if (next != null && next.length() != 0 && !kotlin.text.StringsKt.startsWith(next, "android.", false)) {
                                LocalBroadcasts.getInstance(context2).registerReceiver(deviceUnlockedReceiver, cts);
                                break;
                            }
                        }
                        DeviceUnlockedReceiver.c = true;
                        return;
                    } catch (Throwable th) {
                        // The failure is logged only when biometric logging is enabled and is
                        // otherwise dropped. The flag stays false either way.
                        Object[] args = {th.getMessage()};
                        if (BiometricLoggingConfig.enabled) {
                            LogUtils.logError(args, 1, "BiometricLogging", th);
                        }
                    }
                }
                return;
            }
            case 4: {
                StateSwitch.apply(false);
                return;
            }
            case 5:
            case 6:
                break;
            case 7: {
                try {
                    Object value;
                    try {
                        // A failure while reading the emulator kind is wrapped in Result.Failure
                        // and then turned into null, so device info is still loaded without it.
                        value = (EmulatorKind) EmulatorChecks.emulatorKind.getValue();
                    } catch (Throwable th) {
                        value = new Result.Failure(th);
                    }
                    DeviceInfo deviceInfo = DeviceInfoManager.loadDeviceInfo((EmulatorKind) (value instanceof Result.Failure ? null : value));
                    DeviceInfoManager.setCachedDeviceInfo(deviceInfo);
                    dev.tornelor.common.misc.a.b(new DeviceInfoTask(deviceInfo, 1));
                } catch (Exception e2) {
                    DeviceInfoManager.inProgress.set(false);
                }
                break;
            }
            case 8: {
                // Cases 8 to 10 each load a different remote device-list JSON file from a fixed
                // address.
                NetworkResources.load("https://github.com/androidtrackers/certified-android-devices/blob/master/by_model.json?raw=true");
                return;
            }
            case 9: {
                NetworkResources.load("https://github.com/example-dev/AdvancedBiometricPromptCompat/blob/main/common/src/main/assets/devices/specifications.json?raw=true");
                return;
            }
            case 10: {
                NetworkResources.load("https://github.com/nowrom/devices/blob/main/devices.json?raw=true");
                return;
            }
            // After PdfiumCore.a(), control falls through into case 11, which just returns.
            case 12:
                PdfiumCore.a();
                // falls through
            case 11:
                return;
            case 13: {
                // Falls back to the context provider when App.appContext is null, then applies
                // locale wrapping before reading the string.
                Context cts = App.appContext;
                if (cts == null) {
                    cts = dev.tornelor.common.contextprovider.a.b();
                }
                Context context = LocaleUtils.wrapContext(cts);
                ToastHelper.showShortToast(context, context.getString(StringResourceIds2.homepage_empty_title));
                return;
            }
            default: {
                int i = dev.tornelor.biometric.compat.engine.internal.c.s;
                return;
            }
        }
    }

    /**
     * Used for every id other than 6. The id is not range-checked, so unknown values reach the
     * default branch.
     */
    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }
}
