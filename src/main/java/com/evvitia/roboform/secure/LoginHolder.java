/*
 * Keeps the app's single login state: it checks the master password through the native library,
 * logs in, records the kind of password the vault uses, and unlocks or locks the session.
 * loginWithPassword marks authState as loading and runs attemptLogin when the returned Observable
 * is subscribed; onLoginResult then unlocks on success. unlockWithPassword does the same check and
 * unlock synchronously on the caller's thread. Unlocking starts the lock timer, may start a
 * password audit, syncs the online credentials and stamps the unlock and login times. lock and
 * logout clear the session flag, stop the timer and broadcast the log-off. The password field is
 * shared by these steps, so it is set before attemptLogin runs.
 */
package com.evvitia.roboform.secure;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.lib_util.AppLog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.model.Resource;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.license.purchase.PurchaseNotifier;
import com.evvitia.roboform.passwordaudit.PasswordAuditBroadcastReceiver;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditViewModel;
import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.preferences.DataStoreHelper;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.ErrorLogger;

import unnamed.AppComponentHolder;
import unnamed.SessionManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

public class LoginHolder {

    /**
     * Class.toString gives "class " followed by the full class name, so that is the log tag.
     */
    private static final String TAG = LoginHolder.class.toString();

    private static LoginHolder instance;

    // Populated by the dependency injector (AppComponent.injectLoginHolder)
    public FileSystemProvider fileSystemProvider;

    /**
     * Read on the main thread by checkPasswordAudit to wait until the audit is ready.
     */
    public PasswordAuditViewModel passwordAuditViewModel;

    /**
     * Asked after each unlock whether the purchase notification should be shown.
     */
    public PurchaseNotifier purchaseNotifier;


    /**
     * Starts as SUCCESS(false); loginWithPassword starts no login while the value is LOADING or
     * null.
     */
    private MutableLiveData<Resource<Boolean>> authState = new  MutableLiveData<>(Resource.Companion.success(false));

    /**
     * Lets only one login run at a time; it is cleared when the login Observable terminates or is
     * unsubscribed.
     */
    private final AtomicBoolean loginInProgress = new AtomicBoolean(false);

    /**
     * The password last given to loginWithPassword, unlockWithPassword or updatePassword;
     * attemptLogin checks this value and unlockApp receives it.
     */
    private String password = "";

    /**
     * Set by handlePasswordCheckResult and reset to DOESNT_SET by logout.
     */
    private PasswordType passwordType = PasswordType.DOESNT_SET;

    /**
     * Null until the first startLockTimer; stopLockTimer clears it only while the timer is
     * running.
     */
    private LockTimer lockTimer;

    /** When the app was last unlocked (unlockApp stamps it). */
    private long lastUnlockTime;

    private LoginHolder() {

        // Injection runs here, so the public dependencies are filled before any other method can
        // use them.
        AppComponentHolder.get().injectLoginHolder(this);
    }

    /**
     * Only for one-file storage whose online credentials are not yet encrypted; when the online
     * password differs from the master password, the credentials are encrypted with the master
     * password. Native errors go to Crashlytics and the unlock goes on.
     */
    private void syncOnlinePassword() {
        try {
            if (RFlib.isOneFileStorage()) {
                if(!AppPreferences.isOnlineCredentialsEncrypted()){
                    final String onlinePw = RFlib.getOnlinePassword(new SibErrorInfo());
                    final String masterPw = RFlib.getMasterPassword();
                    if (!TextUtils.equals(onlinePw, masterPw)) {
                        encryptOnlineCredentials(masterPw);
                    }
                }
            }
        } catch (SibErrorInfo sibErrorInfo){
            FirebaseCrashlytics.getInstance().recordException(sibErrorInfo);
        }
    }

    public long getLastUnlockTime() {
        return lastUnlockTime;
    }

    public void setLastUnlockTime(long time) {
        lastUnlockTime = time;
    }

    /** The tabs are reset once per unlock: true while this unlock is newer than the last reset. */
    public boolean isResetTabsNeeded() {
        // For example, an unlock at 5000 after a reset at 4000 gives true; once a reset at 6000 is
        // stored it gives false.
        return lastUnlockTime > SecurePreferences.getLastResetTabs();
    }

    public static void createInstance(){
        if(instance == null){
            FirebaseCrashlytics.getInstance().log("LoginHolder create instance");
            instance = new LoginHolder();
        }
    }

    /**
     * Creates the instance on demand and logs that it had been null.
     */
    public static LoginHolder getInstance(){
        if(instance == null){
            FirebaseCrashlytics.getInstance().log("LoginHolder instance == null");
            createInstance();
        }
        return instance;
    }

    /**
     * Maps the native code: -1 is a wrong password, 0 one master password, 1 multiple, 2 none set.
     * Codes 0 to 2 also store whether the master password is enabled; any other code returns false
     * and leaves passwordType as it was.
     */
    private boolean handlePasswordCheckResult(int result) {
        App.Companion.getAppContext();

        switch (result){
            case -1:
                passwordType = PasswordType.WRONG_PASSWORD;
                return false;
            case 0:
                passwordType = PasswordType.ONE_MASTER;
                AppPreferences.setMasterPasswordEnabled(true);
                return true;
            case 1:
                passwordType = PasswordType.MULTIPLE;
                AppPreferences.setMasterPasswordEnabled(true);
                return true;
            case 2:
                passwordType = PasswordType.DOESNT_SET;
                AppPreferences.setMasterPasswordEnabled(false);
                return true;
        }

        return false;
    }

    /**
     * Unlocks with the held password only when the login succeeded.
     */
    private Boolean handleLoginResult(Boolean loginAttempt) {
        if(loginAttempt){
            unlockApp(password);
        }
        return loginAttempt;
    }

    /** RFlib.WasUnloaded, waited for on the calling (worker) thread. */
    private static boolean wasUnloaded() {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> RFlib.WasUnloaded(continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** DataStoreHelper.storeLastMPEnterTimeStamp, waited for on the calling (worker) thread. */
    private static void storeLastMPEnterTimeStamp() {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    DataStoreHelper.INSTANCE.storeLastMPEnterTimeStamp(App.Companion.getAppContext(),
                            System.currentTimeMillis(), continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A failed password check posts the error and returns false. Unless login is skipped, the
     * password then logs in natively; a failed native login throws the error only when the check
     * returned 0, and with codes 1 or 2 it still ends in success. Only a successful native login
     * stamps the entry time.
     */
    private boolean attemptLogin() throws SibErrorInfo {
        if (wasUnloaded()) {
            ErrorLogger.reinitialize(App.Companion.getAppContext());
        }
        SibErrorInfo error = new SibErrorInfo();
        int result = RFlib.checkPassword(password, error);
        if (!handlePasswordCheckResult(result)) {
            authState.postValue(Resource.Companion.error(false, error));
            return false;
        }
        if (!AppPreferences.isLoginSkipped()) {
            if (!RFlib.login(password, false, error)) {
                if (result == 0 || result == -1) {
                    authState.postValue(Resource.Companion.error(false, error));
                    throw error;
                }
            } else {
                // The master password's period (LockTimer's log-off check) counts from this entry,
                // whichever screen took it (the lock screen, the accessibility overlay).
                storeLastMPEnterTimeStamp();
            }
        }
        // postValue is delivered later on the main thread, so observers can see this after the
        // method returns.
        authState.postValue(Resource.Companion.success(true));
        return true;
    }

    /**
     * Only one-file storage can expire: it counts as expired once more than 30 days (30 ×
     * 86,400,000 ms) have passed since the stored last login time.
     */
    private boolean isPasswordExpired() {
        boolean result = false;
        try {
            if(RFlib.isOneFileStorage()){
                long logoffTime = Calendar.getInstance().getTimeInMillis() - AppPreferences.getLastLoginTime();
                // 30 days
                if(logoffTime > 2592000000L){
                    result = true;
                }
            }
            return result;
        } catch (SibErrorInfo sibErrorInfo){
            FirebaseCrashlytics.getInstance().recordException(sibErrorInfo);
            return false;
        }
    }

    /**
     * The low-secure reset runs on every call, but the steps below it run once per session,
     * because the early return skips them while the session flag is still set.
     */
    private void unlockApp(String pas) {
        LowSecureModeController.getInstance().reset();
        // The unlocked state is the session's (SecurePreferences.sessionUnlocked), which the
        // screens read through SessionManager and which their own lock also clears.
        if(SecurePreferences.getSessionUnlocked())return;
        // Published on its unlock state (SUCCESS(true), getLockState) with ACTION_ON_LOGIN.
        SessionManager.getInstance().setUnlocked(true);
        // This stamp is what isResetTabsNeeded compares with the last tabs reset.
        lastUnlockTime = System.currentTimeMillis();
        startLockTimer();
        // Runs before the last login time is overwritten below; isPasswordExpired reads that time,
        // so moving setLastLoginTime above this line would hide an expired password.
        checkPasswordAudit();
        syncOnlinePassword();
        LowSecureModeController.getInstance().onUnlocked(pas);
        // When the notifier decides to show it, a local broadcast asks the screens to show the
        // purchase notification.
        purchaseNotifier.showNotificationIfNeeded(() -> {
            LocalBroadcastManager.getInstance(App.Companion.getAppContext())
                    .sendBroadcast(new Intent("show_purchase_notification_action"));
            return null;
        });
        AppPreferences.setLastLoginTime(Calendar.getInstance().getTimeInMillis());
        fileSystemProvider.onAppUnlocked();
    }

    /**
     * An empty password is skipped, and the flag is set only when the native call succeeds, so a
     * failed encryption is tried again on the next unlock.
     */
    private void encryptOnlineCredentials(String password) {
        if(!TextUtils.isEmpty(password)){
            if(RFlib.EncryptRFOnlineCredentials(password, new SibErrorInfo())){
                AppPreferences.setOnlineCredentialsEncrypted(true);
            }
        }
    }

    /**
     * The LockTimer singleton is given this listener only when no reference is held; start is
     * called on every unlock.
     */
    private void startLockTimer(){
        AppLog.debug("logout_debug", "onHoldPassword");
        if(lockTimer == null){
            lockTimer = LockTimer.INSTANCE;
            lockTimer.setListener(this);
        }
        lockTimer.start();
    }

    /**
     * LiveData.observeForever has to be called on the main thread, hence the post. The observer
     * stays registered until the status first reaches READY, then removes itself and sends an
     * explicit broadcast to PasswordAuditBroadcastReceiver.
     */
    private void checkPasswordAudit(){
        if (isPasswordExpired()) {
            Handler h = new Handler(Looper.getMainLooper());
            h.post(new Runnable() {
                @Override
                public void run() {
                    passwordAuditViewModel.getAuditStatus().observeForever(new Observer<PasswordAuditStatus>() {
                        @Override
                        public void onChanged(PasswordAuditStatus passwordAuditStatus) {
                            if (passwordAuditStatus.getState() == PasswordAuditState.READY) {
                                passwordAuditViewModel.getAuditStatus().removeObserver(this);
                                Intent intent = new Intent();
                                intent.setClass(App.Companion.getAppContext(), PasswordAuditBroadcastReceiver.class);
                                intent.setAction("password_audit_action");
                                App.Companion.getAppContext().sendBroadcast(intent);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * If the timer is not running, the reference is kept, so the next startLockTimer does not set
     * the listener again.
     */
    private void stopLockTimer(){
        AppLog.debug("logout_debug", "onLogoffPassword");
        if(lockTimer != null && lockTimer.isRunning()){
            lockTimer.stop();
            lockTimer = null;
        }
    }

    /**
     * The master password's time ran out (LockTimer): the library schedules the log-off, then the
     * app locks.
     */
    public void logOff() {
        RFlib.INSTANCE.Logoff();
        lock();
    }

    public static class MasterPasswordCheckInProgressException extends IllegalStateException {}

    public LiveData<Resource<Boolean>> getAuthState() {
        return authState;
    }

    /**
     * SUCCESS(true) once the session is unlocked, SUCCESS(false) after it locks again (the
     * session's unlock state, SessionManager).
     */
    public LiveData<Resource<Boolean>> getLockState() {
        return SessionManager.getInstance().getUnlockState();
    }

    public boolean isLoggedIn() {
        return SessionManager.getInstance().isUnlocked();
    }

    /**
     * After the master password changed: asks the data set to reload the password audit, which
     * holds the breaches found for the checked items.
     */
    public void fetchCheckedItemsBreaches() {
        // Does nothing while injection has not filled the provider.
        if (fileSystemProvider != null) {
            fileSystemProvider.passwordAuditFlow();
        }
    }

    public boolean isLoggedOff() {
        return !SessionManager.getInstance().isUnlocked();
    }

    /**
     * The master password was changed (on another device, then entered on this one): the password
     * held here is replaced. Emits whether it differed from the one held.
     */
    public Observable<Boolean> updatePassword(String pass) {
        // The comparison and assignment run only when the Observable is subscribed; a null pass
        // throws inside the callable and reaches the subscriber as an error.
        return Observable.fromCallable(() -> {
            boolean changed = !pass.equals(password);
            password = pass;
            return changed;
        });
    }

    /**
     * Starts only when the auth state is set and not LOADING and the flag flips from false to
     * true; otherwise it emits false and leaves the state alone. A SibErrorInfo thrown by
     * attemptLogin reaches the subscriber as an error and skips onLoginResult.
     */
    public Observable<Boolean> loginWithPassword(String pass){
        AppLog.begin(TAG);
        Resource<Boolean> authResult = authState.getValue();
        if(authResult != null && authResult.getStatus() != Status.LOADING && loginInProgress.compareAndSet(false, true)){
            // postValue applies later, so getValue can still show the old status for a while; the
            // atomic flag stops a second login during that time.
            authState.postValue(Resource.Companion.loading(false));
            password = pass;
            return Observable.fromCallable(this::attemptLogin)
                    .doOnTerminate(() -> loginInProgress.set(false))
                    .doOnUnsubscribe(() -> loginInProgress.set(false))
                    .map(this::onLoginResult);
        }
        return Observable.just(false);
    }

    /**
     * Checks the password with the native part without logging in, and records the stored password
     * type (getPasswordType) as a login attempt does. Returns the native code.
     */
    public int checkPassword(String pass, SibErrorInfo error) {
        // passwordType is updated even for a wrong password, and the native code is returned
        // unchanged.
        int result = RFlib.checkPassword(pass, error);
        handlePasswordCheckResult(result);
        return result;
    }

    /**
     * The same check, for callers that take a rejected password as an error: the native part's
     * error is thrown when the password is not the vault's.
     */
    public void checkPassword(String pass) throws SibErrorInfo {
        SibErrorInfo error = new SibErrorInfo();
        // Codes -1 and any unknown code make this throw the error the native check filled.
        if (!handlePasswordCheckResult(RFlib.checkPassword(pass, error))) {
            throw error;
        }
    }

    public PasswordType getPasswordType() {
        AppLog.debug(TAG, "getPasswordType: " + passwordType);
        return passwordType;
    }

    public boolean isAppUnlocked() {
        // Reads the stored session flag, which unlockApp and logout also use, not SessionManager.
        boolean unlocked = SecurePreferences.getSessionUnlocked();
        AppLog.debug(TAG, "isAppUnlocked: " + unlocked);
        return unlocked;
    }

    public void lock(){
        AppLog.begin(TAG);
        // Locking an already locked app does nothing, so App.onAppLocked runs only on a real lock.
        if(isAppUnlocked()){
            logout();
            App.onAppLocked(App.Companion.getAppContext());
        }
        AppLog.end();
    }

    /**
     * Blocks the caller and also posts the auth states that attemptLogin posts; a thrown native
     * error is turned into false.
     */
    public boolean unlockWithPassword(String pas) {
        password = pas;
        try {
            if(attemptLogin()){
                unlockApp(password);
                return true;
            }
        } catch (SibErrorInfo sibErrorInfo){
            // login failed, report as not unlocked
        }
        return false;
    }

    /**
     * Only asks the library to log off and tells the low-secure controller when it is enabled; the
     * app stays unlocked until lock is called.
     */
    public void scheduleLogoff(){
        RFlib.INSTANCE.Logoff();
        if(LowSecureModeController.getInstance().isEnabled()){
            LowSecureModeController.getInstance().onLogoffScheduled();
        }
    }

    public void onLogoffRequested(){
        lock();
    }

    public void logout(){
        AppLog.beginDefault();
        SecurePreferences.setSessionUnlocked(false);
        // Published on its unlock state (SUCCESS(false)); the flag is already clear, so the one ACTION_ON_LOGOFF is the one below.
        SessionManager.getInstance().setUnlocked(false);
        // getPasswordType reports DOESNT_SET until the next password check.
        passwordType = PasswordType.DOESNT_SET;
        stopLockTimer();
        LocalBroadcastManager.getInstance(App.Companion.getAppContext())
                .sendBroadcast(new Intent("ProtectedFragmentsActivity.ACTION_ON_LOGOFF"));
        AppLog.end();
    }

    /**
     * Used as the map step of loginWithPassword; the result is passed through unchanged after any
     * unlock.
     */
    public Boolean onLoginResult(Boolean loginResult) {
        handleLoginResult(loginResult);
        return loginResult;
    }

    public enum PasswordType {
        ONE_MASTER,
        MULTIPLE,
        DOESNT_SET,
        WRONG_PASSWORD
    }
}
