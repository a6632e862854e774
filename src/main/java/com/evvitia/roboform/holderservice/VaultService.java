/*
 * An Android service, both started and bound, that sets up the vault environment through an Rx
 * subscription and tears it down on request. runService2 is reached from onStartCommand or the
 * binder. It subscribes once to an Observable whose body, initializeServices, prepares the home
 * directory, device id, restrictions, password preference, low-secure store, filler rules and
 * sync. That body emits 0 on success or 1 if any step throws, and handleResult turns the code into
 * the connected flag, a broadcast and a toast. The static running and connected flags and the
 * subscription field are shared between this start path and LocalBinder.stopService. onTaskRemoved
 * schedules a one-shot restart.
 */
package com.evvitia.roboform.holderservice;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.util.rx.RxUtils;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.util.statistics.RFTracker;
import com.evvitia.roboform.web.FormFiller;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web_service.WebServerThread;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class VaultService extends Service {
    private static final String TAG = VaultService.class.toString();

    /**
     * Static, so it is shared by every instance. It is set when initialization begins and cleared
     * on stop or on a failed start, and runService2 returns early while it is true.
     */
    private static boolean running = false;
    /**
     * True only after initialization reported 0. It is cleared on stop and on failure, and other
     * code reads it through isConnected.
     */
    private static boolean connected = false;
    private final LocalBinder localBinder = new LocalBinder(this);
    private NotificationManager notificationManager;
    private SyncDelegate syncDelegate = null;
    /**
     * Non-null while a start is pending. runService2 only subscribes when it is null, so repeated
     * start requests do not queue extra initializations.
     */
    private Subscription subscription;
    private WebServerThread webServerThread = null;

    @Inject
    TabControl tabControl;

    @Inject
    RestrictionManager restrictionManager;

    @Inject
    PasswordAudit passwordAudit;

    public VaultService() {
        // Injection runs in the constructor, so tabControl, restrictionManager and passwordAudit
        // are set before onCreate and any start request.
        ComponentHolder.getComponent().inject(this);
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean newValue) {
        connected = newValue;
    }

    private void markStarted() {
        markStopped();
        running = true;
    }

    private void markStopped() {
        running = false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Builds an intent for this same service class, limited to this package, as a one-shot
        // PendingIntent. The ELAPSED_REALTIME alarm fires about 1000 ms after the task is removed,
        // but it does not wake a sleeping device.
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        restartService.setPackage(getPackageName());
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    @Override
    public void onCreate() {
        Crashlytics.getInstance().core.log("Vault service on Create");
        // SyncDelegate must be initialized before getInstance; initializeServices later calls
        // resetSync on the stored instance.
        SyncDelegate.init(this);
        syncDelegate = SyncDelegate.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the running
        // guard in runService2 makes the repeated start harmless.
        runService2();
        return START_STICKY;
    }

    public void cancelNotification(int id) {
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    public void cancelAllNotifications() {
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    public void onLowMemory() {
        Tracer.logVerbose(TAG, "Low on memory");
        super.onLowMemory();
    }

    private void notifyAccountConnected() {
        Tracer.logVerbose(TAG, "Notify account connected");
        Intent intent = new Intent();
        intent.setAction("com.evvitia.roboform.action_account_connect");
        sendBroadcast(intent);
    }

    /**
     * The order matters: the audit is cancelled and the login locked before user data and the
     * low-secure store are wiped. The not-connected flag written last makes the next
     * initializeServices delete both home directories before recreating the home path.
     */
    private void lockAndDisconnect() {
        passwordAudit.cancelAudit();
        passwordAudit.reset();
        LoginHolder.getInstance().lock();
        cancelAllNotifications();
        RFlib.DisconnectHomePath();
        HomeDir.removeUserData();
        tabControl.closeAllTabs(true);
        LowSecureModeController.getInstance().wipeStore();
        LowSecureModeController.getInstance().deleteStore(this);
        Preferences.setNotConnected(this, true);
        Preferences.setLastAppVersion(this, App.getVersionName());
    }

    public class LocalBinder extends Binder implements IRfVaultServiceInterface {
        private final String tag = "LocalBinder";
        private WeakReference<VaultService> serviceRef;

        public LocalBinder(VaultService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void startRfService2() {
            Crashlytics.log("void startRfService()");
            runService2();
        }

        public void stopService() {
            Crashlytics.log("Stop Service");
            Tracer.logVerbose(TAG, "Stop RF service");

            // Does nothing if not running and no start is pending, so a repeated stop, or a stop
            // after a failed start, is a no-op.
            if (!running && subscription == null)
                return;

            Tracer.logVerbose(TAG, "Stop RF service inner");
            Crashlytics.log("Stop RF service inner");

            // Passing true also removes the foreground notification.
            stopForeground(true);

            if (webServerThread != null) {
                webServerThread = null;
            }
            setConnected(false);
            markStopped();

            // Unsubscribing makes the subscriber report isUnsubscribed, so an initialization that
            // has not yet begun skips its body.
            RxUtils.unsubscribe(subscription);
            subscription = null;

            stopSelf();

            Tracer.logVerbose(TAG, "Stop RF: stopped");
        }

        @Override
        public void stopRfService() {
            // Data is locked and wiped first; the service is stopped only afterwards.
            lockAndDisconnect();
            stopService();
        }
    }

    /**
     * Two guards apply. While running is true, during initialization or after a success, the call
     * returns. While a subscription exists, no second one is made. After a failure both are
     * cleared, so the next call retries from scratch.
     */
    public void runService2() {
        Crashlytics.log("call void runService()");

        if (running)
            return;

        if (subscription == null) {
            Crashlytics.log("create subscription");
            // The Observable's body is initializeServices itself, so the work starts when
            // subscribe is called, on whatever schedulers RxUtils applies.
            subscription = RxUtils.applySchedulers(Observable.create(subscriber -> initializeServices(subscriber)))
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Integer) o);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Exceptions are caught inside initializeServices and reported as 1,
                            // so only non-Exception throwables from that body arrive here.
                            Crashlytics.logException(e);
                        }

                        public void handleResult(Integer b) {
                            // Only the codes 0 and 1 are emitted; any other value would fall
                            // through unhandled.
                            switch (b) {
                                case 0:
                                    Tracer.logVerbose(TAG, "Started RF service");
                                    Crashlytics.log("Service started");
                                    setConnected(true);
                                    notifyAccountConnected();
                                    Tracer.logAndToast(VaultService.this, "Vault ", "started");
                                    // On success running stays true, so later runService2 calls
                                    // return early, and the subscription is released.
                                    RxUtils.unsubscribe(subscription);
                                    subscription = null;
                                    break;
                                case 1:
                                    Tracer.logVerbose("HolderService", "_NOT_STARTED");
                                    Tracer.logVerbose("HolderService", "locks released");
                                    Crashlytics.log("Service not started");
                                    // Clearing running here lets a later runService2 call retry.
                                    // The same connect broadcast is sent on failure, so receivers
                                    // must check isConnected.
                                    markStopped();
                                    setConnected(false);
                                    notifyAccountConnected();
                                    Tracer.logAndToast(VaultService.this, "Vault ", "Not started");
                                    RxUtils.unsubscribe(subscription);
                                    subscription = null;
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Runs the whole start sequence and reports its outcome through subscriber.onNext as 0
     * (success) or 1 (any Exception). It does not call onCompleted.
     */
    void initializeServices(Subscriber subscriber) {
        Tracer.traceEnter();

        // One initialization at a time, also across service instances.
        synchronized (VaultService.class) {

        try {
            // Skips everything if stopService unsubscribed before the work began.
            if (!subscriber.isUnsubscribed()) {

                // Prepare a looper if this thread has none
                if (Looper.myLooper() == null)
                    Looper.prepare();

                // Marks the service running before the slow steps, so start requests made during
                // initialization are ignored.
                markStarted();
                Crashlytics.log("Start Application");

                // This flag is set by lockAndDisconnect. Both stored home directories are then
                // deleted before ensureHomePath recreates the home path.
                if (Preferences.isNotConnected(this)) {
                    Tracer.logVerbose(TAG, "private not connected");
                    Crashlytics.log("Private is not connected");
                    HomeDir.deleteDirectory(Preferences.getHomeDir(App.getAppContext()));
                    Crashlytics.log("Folder `HomeDir` Removed");
                    HomeDir.deleteDirectory(HomeDir.getHomeDisplayPath(App.getAppContext()));
                    Crashlytics.log("Folder `HomeDir` Removed twice");
                }

                HomeDir.initDeviceId(this);
                Crashlytics.log("Device Id inited");
                HomeDir.ensureHomePath(this);
                Crashlytics.log("HomeDir inited");

                if (!Preferences.isNotConnected(this))
                    RFTracker.getInstance().trackStorageType(RFlib.isPrivateStorageReady());

                restrictionManager.loadRestrictions(this);
                // When restrictions report the account as disabled, the license state is queried
                // from the server through RFlib.
                if (!restrictionManager.isAccountEnabled()) {
                    SibErrorInfo sibErrorInfo = new SibErrorInfo();
                    RFlib.GetLicenseActiveOnServer(restrictionManager, sibErrorInfo);
                }
                Crashlytics.log("Policies Read Done");

                HomeDir.initPasswordPreference(this);
                Crashlytics.log("Check user has protected data passed");

                LowSecureModeController.getInstance().clearStore(this);
                Crashlytics.getInstance().core.log("LSM env inited");

                // Filler rules are loaded only on API level 19 and above.
                if (Compatibility.getApiLevel() >= 19) {
                    FormFiller.loadFillerSource(this);
                    Crashlytics.getInstance().core.log("Rules inited");
                }

                syncDelegate.resetSync();
                Crashlytics.getInstance().core.log("Sync ready");
                // 0 is emitted only after every step above has returned without throwing.
                subscriber.onNext(0);

                Tracer.logVerbose(TAG, "VaultService started");
                Crashlytics.getInstance().core.log("Start Done!");
            }
        } catch (Exception e) {
            // A failure at any step emits 1, so running is cleared and a retry is possible.
            subscriber.onNext(1);
            Crashlytics.log(e.getMessage());
            Crashlytics.getInstance().core.logException(new Exception("Vault Service start fails", e));
            Tracer.logVerbose(TAG, "Error starting VaultService " + e);
        }
        }
    }
}
