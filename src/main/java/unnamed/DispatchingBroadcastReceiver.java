/*
 * One BroadcastReceiver class serves many unrelated registrations. requestCode picks a branch of
 * onReceive, and that branch casts target to the type it expects and acts on the intent. Branches
 * cover background-data restriction, charging, battery and storage state, screen state, media
 * volume, WebView render-process termination, WebView crash-flag handling in two fragments,
 * downloads, install-status and split-install session broadcasts, and measurement broadcasts.
 * Request codes 4, 7, 10, 11 and 16 wrap the target in a DispatchingObserver, pass it on and then
 * try to unregister this receiver. Nothing checks that code and target match, so a mismatch
 * surfaces as a ClassCastException when a broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

import com.google.android.play.core.install.zza;
import com.google.android.play.core.splitinstall.zzo;
import com.evvitia.lib_util.totp.tools.time.TimeSync;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.JsRuntimeWebViewRestorePolicy$Action;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.ServiceConnectedAction;
import com.evvitia.roboform.util.view.RfSearchView;
import com.evvitia.roboform.web.download.WebDownloader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class DispatchingBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch, and with it the runtime type that target must have: for
     * example, 14 needs a TimeSync and 18 an InstallStatusReceiverRegistry. Any value outside 0 to
     * 19, negatives included, takes the default branch, which expects an AppEventReceiverOwner.
     */
    public final int requestCode;
    /**
     * The object the chosen branch acts on. It is final, so one receiver instance always drives
     * the same target.
     */
    public final Object target;

    public DispatchingBroadcastReceiver(int requestCode, Object target){
        this.requestCode = requestCode;
        this.target = target;
    }

    public DispatchingBroadcastReceiver(int requestCode, Object target, boolean unusedFlag) {
        this.requestCode = requestCode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Codes 0, 6, 12 and the default branch tolerate a null intent, and code 2 tolerates a
        // null context. Codes 3, 8, 9, 15, 17, 18 and 19 call methods on intent directly and need
        // it to be non-null.
        switch (requestCode) {
            case 0: {
                // Only the RESTRICT_BACKGROUND_CHANGED action triggers the dispatcher. The ternary
                // turns a null intent into a null action instead of dereferencing it.
                if (ObjectUtils.areEqual(intent != null ? intent.getAction() : null, "android.net.conn.RESTRICT_BACKGROUND_CHANGED")) {
                    ((TaskDispatcher)target).invoke();
                }
                break;
            }
            // Every broadcast toggles, whatever its action, so the registration's filter alone
            // decides what flips the state.
            case 1: {
                ((Toggler)target).toggle();
                break;
            }
            case 2: {
                // The broadcast is dropped when context is null; otherwise the context goes to the
                // dialog.
                dev.tornelor.biometric.compat.impl.dialogs.a dialog = (dev.tornelor.biometric.compat.impl.dialogs.a) target;
                if (context != null)
                    dialog.l1(context);
                break;
            }
            case 3: {
                BatteryStateMonitor owner = ((BatteryStateMonitor) target);
                // trackerKind picks one of three monitors that share this code: 0 follows
                // charging, 1 follows battery level, and any other value follows storage. Each
                // maps its recognised actions onto setState(true) or setState(false) and ignores
                // every other action.
                switch (owner.trackerKind) {
                    case 0: {
                        String action = intent.getAction();
                        if (action == null) {
                            return;
                        }

                        // Kind 0 logs every non-null action before matching, including actions it
                        // then ignores.
                        WorkManagerLogger.getInstance().debug(BatteryTrackerLog.TAG, "Received " + action);
                        // Two actions lead to each state, so either the power-connection broadcast
                        // or the charging broadcast updates the monitor. Unmatched actions return
                        // without a state change.
                        switch (action) {
                            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                            case "android.os.action.DISCHARGING":
                                owner.setState(false);
                                return;
                            case "android.os.action.CHARGING":
                            case "android.intent.action.ACTION_POWER_CONNECTED":
                                owner.setState(true);
                                return;
                            default:
                                return;
                        }
                    }
                    case 1: {
                        if (intent.getAction() == null) return;
                        WorkManagerLogger.getInstance().debug(BatteryNotLowLogTag.TAG, "Received " + intent.getAction());
                        String action = intent.getAction();
                        if (action != null) {
                            // Switching on hashCode and then confirming with equals means that a
                            // different action with a colliding hash simply returns. BATTERY_OKAY
                            // sets true and BATTERY_LOW sets false.
                            switch (action.hashCode()) {
                                case -1980154005: {
                                    if (!action.equals("android.intent.action.BATTERY_OKAY")) {
                                        return;
                                    }
                                    owner.setState(true);
                                    break;
                                }
                                case 490310653: {
                                    if (!action.equals("android.intent.action.BATTERY_LOW")) {
                                        return;
                                    }
                                    owner.setState(false);
                                    break;
                                }
                                default:
                                    return;
                            }
                        }
                        break;
                    }
                    default: {
                        if (intent.getAction() == null) return;
                        WorkManagerLogger.getInstance().debug(StorageLogTags.TAG, "Received " + intent.getAction());
                        String action = intent.getAction();
                        if (action != null) {
                            // DEVICE_STORAGE_LOW sets false and DEVICE_STORAGE_OK sets true. Any
                            // other action, including a hash match with different text, leaves the
                            // state unchanged.
                            switch (action.hashCode()) {
                                case -1181163412: {
                                    if (!action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                        return;
                                    }
                                    owner.setState(false);
                                    return;
                                }
                                case -730838620:
                                    if (action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        owner.setState(true);
                                    }
                                    return;
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                ProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
                // The observer, which holds the intent and the target, is passed on before the
                // context lookup and the unregistering, so it goes out even when those later steps
                // fail.
                dev.tornelor.common.contextprovider.a.d.g(new DispatchingObserver(intent, ((LambdaDispatcher)target)));

                try {
                    // The context parameter is replaced by what b() returns, and that context is
                    // the one unregistered from. If b() throws, the error is logged only when
                    // DebugFlags.enabled and no unregister is attempted.
                    context = dev.tornelor.common.contextprovider.a.b();
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }

                    return;
                }

                try {
                    // Each unregister sits in its own try. A failure here, such as the
                    // IllegalArgumentException that Context throws for a receiver it never
                    // registered, still lets the second attempt run, and both failures are
                    // swallowed.
                    context.unregisterReceiver((BroadcastReceiver) this);
                } catch (Throwable e) {
                }

                try {
                    // The second attempt goes through ComponentHandle.of(context), and the branch
                    // returns whether or not it succeeds.
                    ComponentHandle.of(context).unregisterReceiver((BroadcastReceiver) this);
                    return;
                } catch (Throwable e) {
                    return;
                }
            }
            case 5: {
                WeakHashMap trackedWebViews = WebViewTracker.trackedWebViews;
                WebView webView = (WebView) target;
                // Only WebViews still in the tracker are handled, so a repeat broadcast after
                // removal does nothing. Because the tracker is a WeakHashMap, it also drops views
                // that were garbage-collected.
                if (trackedWebViews.containsKey(webView)) {
                    // The steps run in order: toast, untrack, terminate. A Throwable at any step
                    // skips the rest and is swallowed, so a failed toast leaves the view tracked.
                    try {
                        ToastHelper.showShortToast(context, "WebView Render Process Terminated");
                        WebViewTracker.remove(webView);
                        WebViewRenderProcess renderProcess = webView.getWebViewRenderProcess();
                        // getWebViewRenderProcess may return null, and in that case the view is
                        // only untracked.
                        if (renderProcess != null) {
                            RenderProcessHelper.terminate(renderProcess);
                        }
                    } catch (Throwable e) {
                    }
                }
                break;
            }
            case 6: {
                Logger6.logMethodEnter();
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                Logger6.logVerbose("DownloadCompleteReceiver", "download complete");
                try {
                    RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable e) {
                }
                // Only the app-managed download-complete action is handled. A missing
                // extra_download_id arrives as 0 and is still passed to onDownloadComplete.
                if (ObjectUtils.areEqual(intent != null ? intent.getAction() : null, "com.evvitia.roboform.web.download.action.APP_MANAGED_DOWNLOAD_COMPLETE")) {
                    long downloadId = intent.getLongExtra("extra_download_id", 0L);
                    ((WebDownloader) target).onDownloadComplete(downloadId);
                }
                break;
            }
            case 7: {
                ProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
                // Same sequence as request code 4: observer first, then the context lookup, then
                // two independent unregister attempts. Here the observer wraps only the target.
                DispatchingObserver observer = new DispatchingObserver((BroadcastCallback) this.target);
                dev.tornelor.common.contextprovider.a.d.g(observer);

                try {
                    context = dev.tornelor.common.contextprovider.a.b();
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }

                    return;
                }

                try {
                    context.unregisterReceiver((BroadcastReceiver) this);
                } catch (Throwable e) {
                }

                try {
                    ComponentHandle.of(context).unregisterReceiver((BroadcastReceiver) this);
                    return;
                } catch (Throwable e) {
                    return;
                }
            }
            case 8: {
                ScreenStateTracker tracker = (ScreenStateTracker) target;
                String action = intent.getAction();
                // A null action is ignored, and each hash case is confirmed with equals before
                // acting.
                if (action != null) {
                    switch (action.hashCode()) {
                        case -2128145023:
                            if (action.equals("android.intent.action.SCREEN_OFF")) {
                                // Screen off records FALSE through the defaulting helper, then
                                // runs the stored screen-off action, which must be a
                                // ServiceConnectedAction.
                                ScreenStateTracker.updateStateDefault(tracker, Boolean.FALSE, (Boolean) null, 2);
                                ((ServiceConnectedAction) tracker.screenOffAction).invoke();
                            }
                            break;
                        case -1454123155:
                            if (action.equals("android.intent.action.SCREEN_ON")) {
                                // Screen on records TRUE the same way and then calls
                                // handleScreenOn.
                                ScreenStateTracker.updateStateDefault(tracker, Boolean.TRUE, (Boolean) null, 6);
                                tracker.handleScreenOn();
                            }
                            break;
                        case 823795052:
                            if (action.equals("android.intent.action.USER_PRESENT")) {
                                // USER_PRESENT calls updateState directly with all three
                                // arguments, instead of going through the defaulting helper.
                                tracker.updateState(Boolean.TRUE, Boolean.FALSE, true);
                                int defaultState = RFAccessService.DEFAULT_STATE;
                            }
                            break;
                    }
                }
                break;
            }
            case 9: {
                // The interrupt extra defaults to false when it is absent.
                boolean interrupted = intent.getBooleanExtra("JsIsolateHelper.interrupt", false);
                NewStartPageFragment fragment = (NewStartPageFragment) target;
                ComponentHandle handle = fragment.getRuntimeHolder().handle;
                // The runtime handle, if there is one, is stopped on every broadcast for this
                // code, before the crash flag is looked at.
                if (handle != null) {
                    ComponentHandle.stop(handle, false);
                }

                WebPageUtils utils = WebPageUtils.INSTANCE;
                // compareAndSet(true, false) clears the crash flag when it is set and then skips
                // the toast, so the toast shows only when the flag was already false. Request code
                // 17 reads and clears the same flag, so whichever handler gets there first
                // consumes it.
                if (!WebPageUtils.WEB_VIEW_CRASH_FLAG.compareAndSet(true, false)) {
                    // An interrupted runtime gets the autofill-disabled message; otherwise the
                    // placeholder string is formatted with the JS-runtime string.
                    if (interrupted) {
                        ToastHelper.showInfo(context, fragment.getString(StringResourceIds2.webview_autofill_disabled_due_to_crashes));
                    } else {
                        String message = fragment.getString(StringResourceIds2.webview_render_placeholder,
                                fragment.getString(StringResourceIds2.webview_render_by_jsruntime));
                        ToastHelper.showInfo(context, message);
                    }
                }
                break;
            }
            case 10: {
                ProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
                // Same one-shot sequence as request code 4, with only the target wrapped.
                DispatchingObserver observer = new DispatchingObserver((DispatchRunnable8) target);
                dev.tornelor.common.contextprovider.a.d.g(observer);

                try {
                    context = dev.tornelor.common.contextprovider.a.b();
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }

                    return;
                }

                try {
                    context.unregisterReceiver(this);
                } catch (Throwable e) {
                }

                try {
                    ComponentHandle.of(context).unregisterReceiver(this);
                    return;
                } catch (Throwable e) {
                    return;
                }
            }
            case 11: {
                ProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
                // Same one-shot sequence as request code 4, with only the target wrapped.
                DispatchingObserver observer = new DispatchingObserver((Runnable) target);
                dev.tornelor.common.contextprovider.a.d.g(observer);

                try {
                    context = dev.tornelor.common.contextprovider.a.b();
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }

                    return;
                }

                try {
                    context.unregisterReceiver(this);
                } catch (Throwable e) {
                }

                try {
                    ComponentHandle.of(context).unregisterReceiver(this);
                    return;
                } catch (Throwable e) {
                    return;
                }
            }
            case 12: {
                // Only the disable action makes the service disable itself. Other actions and a
                // null intent are ignored.
                if (ObjectUtils.areEqual(intent != null ? intent.getAction() : null, "com.evvitia.roboform.RFAccessService.disable")) {
                    ((RFAccessService) target).disableSelf();
                }
                break;
            }
            case 13: {
                RfSearchView searchView = (RfSearchView) target;
                try {
                    CharSequence query = searchView.getQuery();
                    // Work is posted only for a non-empty query while a settings view exists and
                    // settingsEnabled is true.
                    if (query != null && query.length() != 0
                            && (searchView.settingsView != null && searchView.settingsEnabled)) {
                        // View.post queues the task on the view's message queue instead of running
                        // it inside onReceive.
                        searchView.post(new TaskRunnableRoles(14, searchView));
                    }
                } catch (Throwable e) {
                    // Any Throwable, for example one from getQuery, is logged under the
                    // RfSearchView tag and not rethrown.
                    ErrorLogger.logError("RfSearchView", e);
                }
                break;
            }
            // Any broadcast triggers a new correction, whatever its action.
            case 14: {
                ((TimeSync)target).updateCorrectionMinutes();
                break;
            }
            case 15: {
                VolumeMonitor monitor = (VolumeMonitor) target;
                float volumeStep = monitor.volumeStep;
                AudioManager audioManager = monitor.audioManager;
                if (ObjectUtils.areEqual(intent.getAction(), "android.media.VOLUME_CHANGED_ACTION")) {
                    // Current and maximum volume are both read from the same stream, 3.
                    int streamVolume = audioManager.getStreamVolume(3);
                    int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                    // A maximum of 0 or less becomes null and the ratio divides by 1 instead, so
                    // there is no division by zero. The clamp below then caps the ratio at 1.
                    Integer maxVolume = streamMaxVolume > 0 ? Integer.valueOf(streamMaxVolume) : null;
                    float ratio = (float) streamVolume / (maxVolume != null ? maxVolume.intValue() : 1);
                    // The ratio is clamped to 0..1, snapped to the nearest multiple of volumeStep
                    // by Math.rint (whose ties go to the even multiple), and clamped again. With
                    // step 0.25: volume 7 of 15 gives 0.467 / 0.25 = 1.87, rounded to 2, so 0.5.
                    // Volume 3 of 8 gives 1.5, rounded to 2, so 0.5. Volume 1 of 8 gives 0.5,
                    // rounded to 0, so 0.
                    float volume = kotlin.ranges.RangesKt.coerceIn((float) Math.rint(kotlin.ranges.RangesKt.coerceIn(ratio, 0.0F, 1.0F) / volumeStep) * volumeStep, 0.0F, 1.0F);
                    monitor.setVolume(volume);
                }
                break;
            }
            case 16: {
                ProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
                // Same one-shot sequence as request code 4, with the observer built from the
                // target and the intent in that order.
                DispatchingObserver observer = new DispatchingObserver((LambdaDispatcher2) target, intent);
                dev.tornelor.common.contextprovider.a.d.g(observer);

                try {
                    context = dev.tornelor.common.contextprovider.a.b();
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }

                    return;
                }

                try {
                    context.unregisterReceiver((BroadcastReceiver) this);
                } catch (Throwable e) {
                }

                try {
                    ComponentHandle.of(context).unregisterReceiver((BroadcastReceiver) this);
                    return;
                } catch (Throwable e) {
                    return;
                }
            }
            case 17: {
                boolean interrupted = intent.getBooleanExtra("JsIsolateHelper.interrupt", false);
                WebPageFragment fragment = (WebPageFragment) target;
                fragment.logDebug("broadcast stopRestart=" + interrupted);
                WebPageUtils utils = WebPageUtils.INSTANCE;

                // Uses the same shared crash flag as request code 9. When the flag was set, it is
                // cleared here and no restore decision is made.
                if (!WebPageUtils.WEB_VIEW_CRASH_FLAG.compareAndSet(true, false)) {
                    RestorePolicyState policyState = fragment.getRestorePolicyState();
                    JsRuntimeWebViewRestorePolicy$Action action;
                    // The decision goes in this order. An interrupt always gives CLEAR_PENDING.
                    // Otherwise a blocked or suspended policy gives KEEP_DEFERRED. An open policy
                    // gives RESTORE_NOW, unless lastRestoreTime lies inside
                    // ClampUtils.windowOf(2000L), which gives KEEP_DEFERRED. A null
                    // lastRestoreTime gives RESTORE_NOW.
                    if (interrupted) {
                        action = JsRuntimeWebViewRestorePolicy$Action.CLEAR_PENDING;
                    } else if (!policyState.restoreBlocked && !policyState.restoreSuspended) {
                        TimeWindow recentRange = ClampUtils.windowOf(2000L);
                        Long lastRestoreTime = policyState.lastRestoreTime;
                        if (lastRestoreTime != null) {
                            long time = lastRestoreTime;
                            // Both bounds are inclusive, so a time equal to start or end counts as
                            // inside the window.
                            if (recentRange.start <= time && time <= recentRange.end) {
                                action = JsRuntimeWebViewRestorePolicy$Action.KEEP_DEFERRED;
                            } else {
                                action = JsRuntimeWebViewRestorePolicy$Action.RESTORE_NOW;
                            }
                        } else {
                            action = JsRuntimeWebViewRestorePolicy$Action.RESTORE_NOW;
                        }
                    } else {
                        action = JsRuntimeWebViewRestorePolicy$Action.KEEP_DEFERRED;
                    }

                    // The switch goes by ordinal position, so which branch runs for each Action
                    // depends on the declaration order of its constants, and reordering them
                    // changes behaviour. An ordinal above 3 reaches throwNoBranchMatched.
                    switch (action.ordinal()) {
                        case 0:
                            // Branch 0 clears restoreDeferred and shows the autofill-disabled
                            // message instead of the placeholder.
                            fragment.restoreDeferred = false;
                            fragment.logDebug("skip restore after interrupt");
                            ToastHelper.showInfo(context, fragment.getString(StringResourceIds2.webview_autofill_disabled_due_to_crashes));
                            break;
                        // Branch 1 stops the fragment's runtime handle, if there is one, before
                        // showing the placeholder message. restoreDeferred is left as it was.
                        case 1: {
                            ComponentHandle handle = fragment.runtimeHandle;
                            if (handle != null) {
                                ComponentHandle.stop(handle, false);
                            }

                            fragment.logDebug("restore now");
                            ToastHelper.showInfo(context, fragment.getString(StringResourceIds2.webview_render_placeholder,
                                    fragment.getString(StringResourceIds2.webview_render_by_jsruntime)));
                            break;
                        }
                        case 2:
                            // Branch 2 sets restoreDeferred before calling deferRestore, so the
                            // flag is already true while deferRestore runs.
                            fragment.restoreDeferred = true;
                            fragment.logDebug("defer restore");
                            fragment.deferRestore();
                            ToastHelper.showInfo(context, fragment.getString(StringResourceIds2.webview_render_placeholder,
                                    fragment.getString(StringResourceIds2.webview_render_by_jsruntime)));
                            break;
                        // Branch 3 only shows the placeholder message and changes no fragment
                        // state.
                        case 3:
                            ToastHelper.showInfo(context, fragment.getString(StringResourceIds2.webview_render_placeholder,
                                    fragment.getString(StringResourceIds2.webview_render_by_jsruntime)));
                            break;
                        default:
                            ThrowHelpers2.throwNoBranchMatched();
                            return;
                    }
                }
                break;
            }
            case 18: {
                InstallStatusReceiverRegistry registry = (InstallStatusReceiverRegistry) target;

                // Broadcasts that name another package are only logged and are never turned into a
                // state for the listeners.
                if (context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    registry.logger.info("List of extras in received intent:");
                    Iterator<String> keys = intent.getExtras().keySet().iterator();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        registry.logger.info("Key: %s; value: %s", key, intent.getExtras().get(key));
                    }

                    registry.logger.info("List of extras in received intent needed by fromUpdateIntent:");
                    registry.logger.info("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                    registry.logger.info("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                    // Missing numeric extras default to 0 in the state handed to listeners.
                    int installStatus = intent.getIntExtra("install.status", 0);
                    long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
                    long totalBytes = intent.getLongExtra("total.bytes.to.download", 0L);
                    int errorCode = intent.getIntExtra("error.code", 0);
                    String packageName = intent.getStringExtra("package.name");
                    zza installState = new zza(installStatus, bytesDownloaded, totalBytes, errorCode, packageName);
                    registry.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);

                    synchronized (registry) {
                        // Listeners are walked over a HashSet copy made while holding the
                        // registry's lock, so changes to registry.listeners during callbacks
                        // cannot disturb this loop. Each distinct listener is called once, in no
                        // fixed order, with the lock still held.
                        Iterator listeners = (new HashSet(registry.listeners)).iterator();

                        while (listeners.hasNext()) {
                            InstallStateListener listener = (InstallStateListener) listeners.next();
                            listener.onStateUpdate(installState);
                        }
                    }
                } else {
                    registry.logger.info("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                }
                break;
            }
            case 19: {

                SplitInstallRegistry owner = (SplitInstallRegistry) target;
                Bundle sessionBundle = intent.getBundleExtra("session_state");
                // A broadcast without a session_state bundle is ignored entirely.
                if (sessionBundle != null) {
                    SessionStateSnapshot sessionState = SessionStateSnapshot.fromBundle(sessionBundle);
                    Object[] logArgs = new Object[1];
                    logArgs[0] = sessionState;
                    owner.logger.debug("ListenerRegistryBroadcastReceiver.onReceive: %s", logArgs);

                    SplitIngestor ingestor = (SplitIngestor) zzo.s.get();
                    // Ingestion is chosen only for status 3 with an ingestor present from zzo.s.
                    // Any other status, or a missing ingestor, goes straight to notifyListeners.
                    if (sessionState.status == 3 && ingestor != null) {
                        List splitFileIntents = sessionState.splitFileIntents;
                        SessionIngestCallback callback = new SessionIngestCallback(owner, sessionState, intent, context);
                        // Ingestion also needs SplitCompatState.instance to be set. Without it,
                        // throwIllegalState is called with the message below and this branch makes
                        // no listener call.
                        if (SplitCompatState.instance.get() != null) {
                            // The ingestion work goes to ingestor.executor instead of running
                            // inside onReceive, together with the split file intents and the
                            // SessionIngestCallback built above.
                            ingestor.executor.execute(new IngestionRunnable(6, ingestor, splitFileIntents, callback, false));
                        } else {
                            ThrowHelpers2.throwIllegalState("Ingestion should only be called in SplitCompat mode.");
                        }
                    } else {
                        owner.notifyListeners(sessionState);
                    }
                }
                break;
            }
            default:{
                AppEventReceiverOwner owner = (AppEventReceiverOwner) target;
                AppLogger appLogger;
                // A null intent and a null action each log their own warning and stop.
                if (intent == null) {
                    appLogger = owner.logger;
                    // ensureInitialized is called on the logger, and later on the scheduler,
                    // before each use.
                    AppEventReceiverOwner.ensureInitialized(appLogger);
                    appLogger.warningLog.log("App receiver called with null intent");
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    appLogger = owner.logger;
                    AppEventReceiverOwner.ensureInitialized(appLogger);
                    appLogger.warningLog.log("App receiver called with null action");
                    return;
                }

                int hashCode = action.hashCode();
                // Hash codes preselect the two measurement actions and equals confirms them. A
                // hash match with different text falls through to the unknown-action warning at
                // the end.
                if (hashCode != -1928239649) {
                    if (hashCode == 1279883384 && action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        appLogger = owner.logger;
                        AppEventReceiverOwner.ensureInitialized(appLogger);
                        appLogger.infoLog.log("[sgtm] App Receiver notified batches are available");
                        TaskScheduler scheduler = owner.scheduler;
                        AppEventReceiverOwner.ensureInitialized(scheduler);
                        // The batches task is built with this receiver, while the triggers task
                        // below is built with the owner.
                        scheduler.post(new ActionRunnable(12, this));
                        return;
                    }
                } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    ServiceHolder.initialize();
                    // ServiceHolder.initialize runs before the flag check. With triggers disabled,
                    // the broadcast is dropped without any log.
                    if (!owner.config.isEnabled(null, FeatureFlags3.TRIGGERS_ENABLED)) {
                        return;
                    }

                    appLogger = owner.logger;
                    AppEventReceiverOwner.ensureInitialized(appLogger);
                    appLogger.infoLog.log("App receiver notified triggers are available");
                    TaskScheduler scheduler = owner.scheduler;
                    AppEventReceiverOwner.ensureInitialized(scheduler);
                    scheduler.post(new ActionRunnable(13, owner));
                    return;
                }

                // Reached for any action other than the two measurement actions.
                appLogger = owner.logger;
                AppEventReceiverOwner.ensureInitialized(appLogger);
                appLogger.warningLog.log("App receiver called with unknown action");
            }
        }

    }
}
