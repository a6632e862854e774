/*
 * Runs one queued biometric request when it comes due. It first clears the host's pending slot,
 * then drops out if a newer request has replaced this one. If the owner is inactive, or
 * skipWhenBlocked is set and the session manager reports a block, it finishes the host instead.
 * The operation's ordinal picks the work: 0 and 1 start a new authentication flow on the
 * controller, 2 reports whether the hardware is usable, and 3 reports success at once. Starting a
 * flow claims the static authInProgress flag, takes a fresh number from flowCounter and resets all
 * per-flow state under that number. Every failure result is delivered through AuthCallback.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.Window;

import com.evvitia.roboform.secure.BiometricPromptSession;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class AuthenticateTask implements Runnable {
    /**
     * Host whose pendingAuth slot and current request id decide whether this task still applies.
     */
    public final BiometricPromptHost host;
    public final long requestId;
    /**
     * When true, a block reported by SessionManager2 finishes the host instead of authenticating.
     */
    public final boolean skipWhenBlocked;
    public final BiometricPromptSession.Operation operation;
    public final BiometricAuthController controller;
    /**
     * Handed to AuthCallback and to finishWithResult, so every outcome reaches the same
     * subscription.
     */
    public final TimeoutSubscription subscription;

    public AuthenticateTask(BiometricPromptHost biometricPromptHost, long j, boolean z, BiometricPromptSession.Operation operation, BiometricAuthController biometricAuthController, TimeoutSubscription timeoutSubscription) {
        this.host = biometricPromptHost;
        this.requestId = j;
        this.skipWhenBlocked = z;
        this.operation = operation;
        this.controller = biometricAuthController;
        this.subscription = timeoutSubscription;
    }

    @Override
    public final void run() {
        // The same engine state object is reset and checked throughout the flow below.
        BiometricEngineState biometricEngineState = this.controller.state;
        // Cleared before the staleness check, so even a stale task stops counting as pending.
        this.host.pendingAuth = null;
        // A stale request id means a newer request replaced this one; the task then does nothing
        // at all and does not finish the host.
        if (this.host.isCurrent(this.requestId)) {
            if (!this.host.owner.isActive() || (this.skipWhenBlocked && SessionManager2.getInstance().isBlocked())) {
                this.host.finish();
                return;
            }
            // The branches follow the declaration order of Operation's constants, so reordering
            // them changes which branch runs.
            int i = this.operation.ordinal();
            if (i == 0 || i == 1) {
                // Taken before the in-progress check so the debug timing line marks when the
                // attempt began.
                long uptimeMillis = SystemClock.uptimeMillis();
                DebugFlags.log("BiometricPromptCompat.authenticate() stage1");
                this.controller.authStartTime = System.currentTimeMillis();
                AuthCallback callback = new AuthCallback(this.subscription, this.controller);
                // Only one authentication may run at a time across the process. If the flag is
                // already set, every enabled type is rejected with BIOMETRIC_ALREADY_STARTED. No
                // flow number is taken and no state is reset, and the rejection is not gated on a
                // current flow.
                if (!BiometricAuthController.authInProgress.compareAndSet(false, true)) {
                    HashSet types = biometricEngineState.getTypes();
                    // Presizes the list to the set's size; the fallback of 10 applies only to
                    // iterables that are not collections.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
                    Iterator it = types.iterator();
                    while (it.hasNext()) {
                        arrayList.add(new BiometricResult((BiometricType) it.next(), null, AuthenticationFailureReason.BIOMETRIC_ALREADY_STARTED, null, 26));
                    }
                    callback.onRejected(kotlin.collections.CollectionsKt.toSet(arrayList));
                    return;
                }
                // Each later delivery compares against this number through isCurrentFlow, so
                // results from an earlier flow are dropped.
                long incrementAndGet = BiometricAuthController.flowCounter.incrementAndGet();
                if (DebugFlags.enabled) {
                    Log.d("BiometricLogging", HashUtils2.startBuilder("BiometricDialogTiming: auth_start uptimeMs=", uptimeMillis, " flow=").append(incrementAndGet).toString());
                }
                // All per-flow fields are reset before any failure path. This keeps the results,
                // errors, flags and pending result of a previous flow from leaking into this one.
                this.controller.currentFlow.set(incrementAndGet);
                this.controller.startFlow.reset(incrementAndGet);
                this.controller.finishFlow.reset(incrementAndGet);
                this.controller.cancelled.set(false);
                biometricEngineState.completed = false;
                this.controller.notified = false;
                biometricEngineState.started = false;
                biometricEngineState.results.clear();
                biometricEngineState.errors.clear();
                biometricEngineState.resultFlow.reset(incrementAndGet);
                biometricEngineState.errorFlow.reset(incrementAndGet);
                // Installed before the checks below so that every outcome of this flow goes
                // through the new callback.
                this.controller.callback = callback;
                this.controller.pendingResult = null;
                this.controller.dismissed = false;
                // With the controller disabled, each enabled type fails with NO_HARDWARE and the
                // api-disabled message.
                if (!BiometricAuthController.enabled) {
                    HashSet types2 = biometricEngineState.getTypes();
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(types2, 10));
                    Iterator it2 = types2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(new BiometricResult((BiometricType) it2.next(), null, AuthenticationFailureReason.NO_HARDWARE, BiometricMessages.getString(StringRes.biometriccompat_api_disabled_error), 18));
                    }
                    Set results2 = kotlin.collections.CollectionsKt.toSet(arrayList2);
                    // Delivered only while this flow is still current; if a newer flow has
                    // started, the failure is dropped without notice.
                    if (this.controller.isCurrentFlow(incrementAndGet)) {
                        callback.onFailed(results2);
                        return;
                    }
                    return;
                } else if (biometricEngineState.getActivity() != null) {
                    DebugFlags.log("BiometricPromptCompat.authenticate() stage2");
                    HashSet types3 = biometricEngineState.getTypes();
                    // The wide-gamut check runs only when fingerprint is among the enabled types.
                    if (!types3.isEmpty()) {
                        Iterator it3 = types3.iterator();
                        while (it3.hasNext()) {
                            if (((BiometricType) it3.next()) == BiometricType.BIOMETRIC_FINGERPRINT) {
                                Activity f = biometricEngineState.getActivity();
                                // A wide color gamut window breaks the fingerprint sensor on affected OnePlus devices.
                                if (FingerprintPlacementDetector.isBrand("OnePlus", true) && FingerprintPlacementDetector.hasWideGamutIssue()) {
                                    // The window counts as wide gamut if its color mode is 1, the
                                    // platform's COLOR_MODE_WIDE_COLOR_GAMUT, or failing that if
                                    // isWideColorGamut reports true.
                                    if (f != null) {
                                        Window window = f.getWindow();
                                        boolean z = window != null && window.getColorMode() == 1;
                                        if (!z) {
                                            if (f != null) {
                                                Window window2 = f.getWindow();
                                                z = window2 != null && window2.isWideColorGamut();
                                            } else {
                                                z = false;
                                            }
                                        }
                                        if (z) {
                                            // Both warnings are written only when debug logging is
                                            // on; the failure below happens either way.
                                            if (DebugFlags.enabled) {
                                                LogWriter.write(1, "BiometricLogging", new Object[]{"WARNING!!!\nDo not use android:colorMode=\"wideColorGamut\"  for Activity - it leads to unexpected bugs on OnePlus devices:\nhttps://www.reddit.com/r/redditsync/comments/9ta7df/updated_my_oneplus_6_recently_opening_images/\nOn OnePlus 6T stop working Fingerprint Sensor O_o"});
                                            }
                                            if (DebugFlags.enabled) {
                                                LogWriter.write(1, "BiometricLogging", new Object[]{"BiometricPromptCompat.startAuth - WideGamutBug"});
                                            }
                                            // Each enabled type, not only fingerprint, fails with
                                            // HARDWARE_UNAVAILABLE and the wide-gamut message.
                                            HashSet types4 = biometricEngineState.getTypes();
                                            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(types4, 10));
                                            Iterator it4 = types4.iterator();
                                            while (it4.hasNext()) {
                                                arrayList3.add(new BiometricResult((BiometricType) it4.next(), null, AuthenticationFailureReason.HARDWARE_UNAVAILABLE, ResourceLookup.INSTANCE.getString(dev.tornelor.common.contextprovider.a.b(), StringRes.biometriccompat_widegamut_error), 18));
                                            }
                                            Set results3 = kotlin.collections.CollectionsKt.toSet(arrayList3);
                                            if (this.controller.isCurrentFlow(incrementAndGet)) {
                                                callback.onFailed(results3);
                                                return;
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Stops at the first fingerprint entry whether or not the check
                                // applied.
                                break;
                            }
                        }
                    }
                    // Reached only with an activity and no wide-gamut conflict. It hands the
                    // callback, the start time and the flow number to startAuth.
                    this.controller.startAuth(callback, System.currentTimeMillis(), incrementAndGet, new Factory(4, this.controller));
                } else {
                    // Logs an IllegalStateException for diagnosis, then fails every enabled type
                    // with INTERNAL_ERROR and the window message.
                    DebugFlags.logError(new IllegalStateException(), new Object[]{ResourceLookup.INSTANCE.getString(dev.tornelor.common.contextprovider.a.b(), StringRes.biometriccompat_window_error)});
                    HashSet types5 = biometricEngineState.getTypes();
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(types5, 10));
                    Iterator it5 = types5.iterator();
                    while (it5.hasNext()) {
                        arrayList4.add(new BiometricResult((BiometricType) it5.next(), null, AuthenticationFailureReason.INTERNAL_ERROR, ResourceLookup.INSTANCE.getString(dev.tornelor.common.contextprovider.a.b(), StringRes.biometriccompat_window_error), 18));
                    }
                    Set results4 = kotlin.collections.CollectionsKt.toSet(arrayList4);
                    if (this.controller.isCurrentFlow(incrementAndGet)) {
                        callback.onFailed(results4);
                        return;
                    }
                    return;
                }
            } else if (i == 2) {
                // Checks the engine's request rebuilt with the HARDWARE provider type.
                HardwareStatus f2 = Builders.check(BiometricAuthRequest.b(biometricEngineState.request, null, null, BiometricProviderType.HARDWARE, 7), true);
                BiometricAuthController authController = this.controller;
                TimeoutSubscription timeoutSubscription = this.subscription;
                // True only when the hardware is available and no lockout is active. For example,
                // hardware that is available but locked out gives false.
                boolean z2 = f2.isAvailable() && !f2.lockout.active;
                authController.finishWithResult(timeoutSubscription, z2);
                return;
            } else if (i == 3) {
                // This operation succeeds without any check.
                this.controller.finishWithResult(this.subscription, true);
                return;
            } else {
                // Any other ordinal is treated as impossible.
                Logger5.unreachable();
                return;
            }
        }
    }
}
