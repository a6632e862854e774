/*
 * Runs one of several deferred actions chosen by actionId, casting payload to the type that branch
 * expects, so whoever builds it must pair each id with the matching payload or run() fails with
 * ClassCastException. The branches handle a wake lock timeout, RPC and billing timeouts and
 * disconnections, delivery of a cancellation, measurement service reconnection, the app going to
 * the background, upload controller setup and scheduling, split install receiver and storage
 * upkeep, and trigger registration. Ids 0 to 12 each have their own case, and every other id falls
 * to the default trigger-registration branch. Each branch returns after its work, so none falls
 * through.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.measurement.internal.zzr;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); any id outside 0 to 12 reaches the default case.
     */
    public final int actionId;
    /**
     * Object handed to the chosen branch; its runtime type must match the cast that branch makes.
     */
    public final Object payload;

    public ActionRunnable(int i, Object obj) {
        this.actionId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        IOException iOException;
        boolean handled;
        switch (this.actionId) {
            case 0:
                // Timeout handler for a TimedWakeLock: isHeld is checked under the lock's own
                // monitor, so a lock already released in the meantime is left alone.
                TimedWakeLock wakeLock = (TimedWakeLock) this.payload;
                Object obj = wakeLock.lock;
                synchronized (obj) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        // If forceRelease did not clear the hold, refCount is set to 1 and
                        // release() is called one more time.
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 1:
                iOException = new IOException("TIMEOUT");
                // trySetError reports whether the error was taken; the warning is logged only
                // then, so a callback that had already finished produces no log.
                handled = ((ErrorCallback) this.payload).trySetError(iOException);
                if (handled) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 2:
                MultiRoleAdapter multiRoleAdapter = (MultiRoleAdapter) this.payload;
                // Any Throwable from the disconnect listener is caught and logged so it does not
                // propagate out of run().
                try {
                    ((ThreadPoolConfig) multiRoleAdapter.client).stateListener.notifyDisconnected();
                    return;
                } catch (Throwable th) {
                    com.google.android.gms.internal.play_billing.a.j("BillingClient", "Exception calling onBillingServiceDisconnected.", th);
                    return;
                }
            case 3:
                AsyncTimeoutTask timeoutTask = (AsyncTimeoutTask) this.payload;
                ThreadPoolConfig threadPoolConfig = timeoutTask.client;
                // Timeout of an async billing call: connection state goes to 0, the failure is
                // logged with SERVICE_TIMEOUT and EXECUTE_ASYNC_TIMEOUT, then the same
                // SERVICE_TIMEOUT result is delivered to the task.
                threadPoolConfig.setConnectionState(0);
                zzjd zzjdVar = zzjd.EXECUTE_ASYNC_TIMEOUT;
                ResultInfo timeoutResult = BillingResponses.SERVICE_TIMEOUT;
                threadPoolConfig.logFailure(timeoutTask.request, timeoutResult, zzjdVar);
                timeoutTask.deliverResult(timeoutResult);
                return;
            case 4:
                ExecutorCallbackDispatcher executorCallbackDispatcher = (ExecutorCallbackDispatcher) this.payload;
                // The callback is read under the dispatcher lock, and onCanceled is skipped when
                // it is null.
                synchronized (executorCallbackDispatcher.lock) {
                    SuccessListener successListener = (SuccessListener) executorCallbackDispatcher.callback;
                    if (successListener != null) {
                        successListener.onCanceled();
                    }
                }
                return;
            case 5:
                ((com.google.android.gms.measurement.internal.d) ((UploadCoordinator) this.payload).context).N();
                return;
            case 6:
                ServiceConnectionOwner serviceConnectionOwner = ((ServiceDisconnectedTask) this.payload).connection;
                Context context = ((AppEventReceiverOwner) serviceConnectionOwner.owner).context;
                // Reports the AppMeasurementService component, built from the owner's context, as
                // disconnected.
                serviceConnectionOwner.onServiceDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 7:
                ServiceConnectionOwner connectionOwner = ((ServiceDisconnectedTask) ((ConnectionHolder) this.payload).task).connection;
                TaskScheduler taskScheduler = ((AppEventReceiverOwner) connectionOwner.owner).taskScheduler;
                // Rather than acting inline, posts a ServiceConnectionTask with id 0 to the
                // owner's scheduler once checkReady passes.
                AppEventReceiverOwner.checkReady(taskScheduler);
                taskScheduler.post(new ServiceConnectionTask(connectionOwner, 0));
                return;
            case 8:
                BackgroundTransitionTask transitionTask = (BackgroundTransitionTask) this.payload;
                ActivityLifecycleTracker lifecycleTracker = (ActivityLifecycleTracker) transitionTask.callback.tracker;
                // Backgrounding handler on the worker thread: it logs and sets both the persisted
                // backgrounded flag and the tracker's inBackground before any engagement or upload
                // work.
                lifecycleTracker.checkOnWorkerThread();
                AppEventReceiverOwner appEventReceiverOwner = (AppEventReceiverOwner) lifecycleTracker.owner;
                AppLogger appLogger = appEventReceiverOwner.logger;
                Context context2 = appEventReceiverOwner.context;
                AppEventReceiverOwner.checkReady(appLogger);
                appLogger.info.log("Application going to the background");
                PersistedSettings persistedSettings = appEventReceiverOwner.persistedSettings;
                AppEventReceiverOwner.checkInitialized(persistedSettings);
                persistedSettings.backgrounded.set(true);
                lifecycleTracker.checkOnWorkerThread();
                lifecycleTracker.inBackground = true;
                MeasurementConfig config = appEventReceiverOwner.config;
                // Unless the timer is disabled, engagement is recorded at the transition's
                // elapsedRealtime and the engagement scheduler is cancelled.
                if (!config.isTimerDisabled()) {
                    long j = transitionTask.elapsedRealtime;
                    EngagementTimer engagementTimer = lifecycleTracker.engagementTimer;
                    engagementTimer.recordEngagement(j, false, false);
                    engagementTimer.scheduler.cancel();
                }
                long j2 = transitionTask.timestampMillis;
                AppEventReceiverOwner.checkReady(appLogger);
                appLogger.verbose.logValue(Long.valueOf(j2), "Application backgrounded at: timestamp_millis");
                com.google.android.gms.measurement.internal.b bVar = appEventReceiverOwner.measurementService;
                AppEventReceiverOwner.checkActive(bVar);
                bVar.l();
                AppEventReceiverOwner appEventReceiverOwner2 = (AppEventReceiverOwner) bVar.b_2;
                bVar.m();
                ServiceConnectionOwner connection = appEventReceiverOwner2.getServiceConnection();
                connection.checkOnWorkerThread();
                connection.checkInitialized();
                // Breaking out of this labeled block skips enqueuing the ServiceCallTask, and that
                // happens only when the service is connected and the client version is below
                // 242600; e.g. connected with 242500 skips, while connected with 242600 or not
                // connected enqueues a task with fresh app metadata.
                l1:
                {
                    if (connection.isConnected()) {
                        MeasurementUtils utils = ((AppEventReceiverOwner) connection.owner).utils;
                        AppEventReceiverOwner.checkInitialized(utils);
                        if (utils.getClientVersion() < 242600) {
                            break l1;
                        }
                    }
                    ServiceConnectionOwner connection2 = appEventReceiverOwner2.getServiceConnection();
                    connection2.checkOnWorkerThread();
                    connection2.checkInitialized();
                    zzr appMetadata = connection2.createAppMetadata(true);
                    connection2.enqueue(new ServiceCallTask(connection2, appMetadata, 0));
                }
                // Batch upload scheduling runs only when SCHEDULE_BATCH_UPLOAD is on; latency is
                // 1000 ms when shouldUploadNow holds for this package, otherwise the
                // UPLOAD_LATENCY_MILLIS flag value.
                if (config.isFlagEnabled(null, FeatureFlags3.SCHEDULE_BATCH_UPLOAD)) {
                    MeasurementUtils utils2 = appEventReceiverOwner.utils;
                    AppEventReceiverOwner.checkInitialized(utils2);
                    long latency;
                    if (utils2.shouldUploadNow(context2.getPackageName(), config.settings)) {
                        latency = 1000L;
                    } else {
                        latency = config.getLongFlag(context2.getPackageName(), FeatureFlags3.UPLOAD_LATENCY_MILLIS);
                    }
                    AppEventReceiverOwner.checkReady(appLogger);
                    appLogger.debug.logValue(Long.valueOf(latency), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    AppEventReceiverOwner.checkNotNull(appEventReceiverOwner.uploadScheduler);
                    appEventReceiverOwner.uploadScheduler.scheduleUpload(latency);
                    return;
                }
                return;
            case 9:
                Context context3 = (Context) this.payload;
                AtomicReference atomicReference = SplitStorageManager.instance;
                try {
                    // The registry is changed under its own monitor, and a SecurityException from
                    // getting or updating it is caught and logged instead of propagating.
                    SplitInstallRegistry splitInstallRegistryInstance = SplitInstallRegistry.getInstance(context3);
                    synchronized (splitInstallRegistryInstance) {
                        splitInstallRegistryInstance.alwaysRegistered = true;
                        splitInstallRegistryInstance.updateReceiverRegistration();
                    }
                    return;
                } catch (SecurityException unused2) {
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                    return;
                }
            case 10:
                com.google.android.gms.measurement.internal.d dVar = (com.google.android.gms.measurement.internal.d) this.payload;
                dVar.b().l();
                // Builds the upload components in order, calling initialize() on each before
                // storing it on dVar; ReedSolomonDecoder and UploadCoordinator are stored without
                // such a call.
                dVar.q0 = new ReedSolomonDecoder(dVar);
                MeasurementStore store = new MeasurementStore(dVar);
                store.initialize();
                dVar.X = store;
                ConfigProvider configProvider = dVar.b;
                MeasurementConfig d0 = dVar.d0();
                // The ConfigProvider is null-checked and then set as provider on the config
                // returned by d0().
                Preconditions3.checkNotNull(configProvider);
                d0.provider = configProvider;
                UploadSettings uploadSettings = new UploadSettings(dVar);
                uploadSettings.initialize();
                dVar.o0 = uploadSettings;
                UploadIdentity uploadIdentity = new UploadIdentity(dVar);
                uploadIdentity.initialize();
                dVar.l0 = uploadIdentity;
                UploadQueue uploadQueue = new UploadQueue(dVar, 1);
                uploadQueue.initialize();
                dVar.n0 = uploadQueue;
                UploadFilter uploadFilter = new UploadFilter(dVar);
                uploadFilter.initialize();
                dVar.Z = uploadFilter;
                dVar.Y = new UploadCoordinator(dVar);
                // A mismatch between x0 and y0 only logs an error; setup still continues and s0 is
                // still set.
                if (dVar.x0 != dVar.y0) {
                    dVar.a().error.logValues("Not all upload components initialized", Integer.valueOf(dVar.x0), Integer.valueOf(dVar.y0));
                }
                dVar.s0.set(true);
                dVar.a().debug.log("UploadController is now fully initialized");
                dVar.b().l();
                MeasurementStore store2 = dVar.X;
                com.google.android.gms.measurement.internal.d.T(store2);
                store2.onReady();
                MeasurementStore store3 = dVar.X;
                com.google.android.gms.measurement.internal.d.T(store3);
                store3.checkOnWorkerThread();
                store3.checkInitialized();
                // Stale trigger URI cleanup needs a database and a non-zero TRIGGER_URI_MAX_AGE,
                // so a zero flag value turns it off.
                if (store3.hasDatabase()) {
                    CachedFlag cachedFlag2 = FeatureFlags3.TRIGGER_URI_MAX_AGE;
                    if (((Long) cachedFlag2.resolve(null)).longValue() != 0) {
                        SQLiteDatabase database = store3.getDatabase();
                        AppEventReceiverOwner appEventReceiverOwner3 = (AppEventReceiverOwner) store3.owner;
                        appEventReceiverOwner3.clock.getClass();
                        String[] strArr = {String.valueOf(System.currentTimeMillis()), String.valueOf(cachedFlag2.resolve(null))};
                        // Deletes rows whose timestamp lies more than the max age away from now in
                        // either direction; e.g. now 10000 and max age 3000 delete a row at 6000
                        // (gap 4000) but keep one at 12000 (gap 2000).
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", strArr);
                        if (delete > 0) {
                            AppLogger appLogger2 = appEventReceiverOwner3.logger;
                            AppEventReceiverOwner.checkReady(appLogger2);
                            appLogger2.debug.logValue(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                PersistedLong firstRunTime = dVar.o0.firstRunTime;
                // firstRunTime is written only while it is still 0, so later runs keep the first
                // recorded time.
                if (firstRunTime.get() == 0) {
                    PersistedLong firstRunTime2 = dVar.o0.firstRunTime;
                    dVar.f().getClass();
                    firstRunTime2.set(System.currentTimeMillis());
                }
                dVar.N();
                return;
            case 11:
                try {
                    ((SplitStorageManager) this.payload).storage.cleanup();
                    return;
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                    return;
                }
            case 12:
                AppEventReceiverOwner appEventReceiverOwner4 = (AppEventReceiverOwner) ((DispatchingBroadcastReceiver) this.payload).target;
                AppEventReceiverOwner.checkNotNull(appEventReceiverOwner4.uploadScheduler);
                // Schedules an upload after the delay given by the UPLOAD_DELAY_MILLIS flag.
                appEventReceiverOwner4.uploadScheduler.scheduleUpload(((Long) FeatureFlags3.UPLOAD_DELAY_MILLIS.resolve(null)).longValue());
                return;
            default:
                // Default branch, reached by any id other than 0 to 12: triggers are registered
                // only when getRegistrationEligibility returns 1, otherwise a warning is logged.
                AppEventReceiverOwner appEventReceiverOwner5 = (AppEventReceiverOwner) this.payload;
                MeasurementUtils utils3 = appEventReceiverOwner5.utils;
                com.google.android.gms.measurement.internal.b bVar2 = appEventReceiverOwner5.measurementService;
                AppEventReceiverOwner.checkInitialized(utils3);
                utils3.checkOnWorkerThread();
                if (utils3.getRegistrationEligibility() == 1) {
                    AppEventReceiverOwner.checkActive(bVar2);
                    bVar2.l();
                    ScheduledTask scheduledTask = bVar2.r0;
                    // A non-null r0 task is cancelled before a new thread runs
                    // TriggerRegistrationTask with id 3.
                    if (scheduledTask != null) {
                        scheduledTask.cancel();
                    }
                    AppEventReceiverOwner.checkActive(bVar2);
                    new Thread(new TriggerRegistrationTask(bVar2, 3)).start();
                    return;
                }
                AppLogger appLogger3 = appEventReceiverOwner5.logger;
                AppEventReceiverOwner.checkReady(appLogger3);
                appLogger3.warning.log("registerTrigger called but app not eligible");
                return;
        }
    }

    /**
     * Fixes actionId to 10 with dVar as payload, selecting the upload-controller setup branch.
     */
    public ActionRunnable(com.google.android.gms.measurement.internal.d dVar, UploadControllerToken token) {
        this.actionId = 10;
        this.payload = dVar;
    }

    /**
     * Fixes actionId to 5 with the coordinator as payload.
     */
    public ActionRunnable(UploadCoordinator coordinator, boolean z) {
        this.actionId = 5;
        this.payload = coordinator;
    }
}
