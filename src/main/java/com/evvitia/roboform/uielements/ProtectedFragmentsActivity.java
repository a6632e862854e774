/*
 * Base activity that hides its screens behind a lock check, tracks whether it is resumed, and
 * starts the native vault service. onPostResume clears the paused flag and either calls initVault,
 * which runs checkSecure or onSecureUnlocked, or shows a connection progress dialog and calls
 * startNativeService. When the start ends, a connection-done broadcast reaches accountReceiver,
 * which is listening between onResume and onPause, and that receiver calls initVault again. While
 * paused, toasts from onDownloadFinished are queued, and onSecureUnlocked shows the newest one
 * once resumed. Fragments passed to addFragment receive the lock callbacks. Most display helpers
 * call LockTimer.triggerUpdate.
 */
package com.evvitia.roboform.uielements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.DialogFragmentManager;
import com.evvitia.lib_util.ErrorDialog;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.util.rx.RxUtils;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.autofillservice.notification.EnableAutofillDialog;
import com.evvitia.roboform.base.IMVPBaseView;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.AccountConnectProgressDialog;
import com.evvitia.roboform.dialog.ProgressDialog;
import com.evvitia.roboform.dialog.secure.unlock.MasterPasswordSecureDialog;
import com.evvitia.roboform.dialog.secure.unlock.SecureDialog;
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity;
import com.evvitia.roboform.permission.PermissionManager;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.RFlibSettings;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.NativeMonitorReceiver;
import com.evvitia.roboform.secure.LockOnExitController;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.SecureController;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.util.AppCompatActivityMenuKeyInterceptor;
import com.evvitia.roboform.util.RFPermissions;
import com.evvitia.roboform.util.statistics.RFFabricTracker;
import com.evvitia.roboform.web.WebMenu;
import com.evvitia.roboform.web.formfiller.FormFiller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class ProtectedFragmentsActivity extends AppCompatActivity implements DialogFragmentManager, IMVPBaseView {

    /**
     * Starts true; onPostResume clears it, and onPause and the purchase receiver set it.
     * isFullscreen returns it, so while it is true toasts are queued and the show-secure, purchase
     * and replaceFragmentIfActive paths do nothing.
     */
    private boolean paused = true;
    /**
     * Written by the layout listener on every global layout pass. checkSecure reads it to call
     * App.showKeyboard after the lock screen is shown.
     */
    private boolean keyboardShown = false;
    private String pendingToastMessage = "";
    /**
     * Created in onCreate and dropped in onDestroy; it handles the finish, show-secure and
     * move-to-background actions.
     */
    private ActivityManagementReceiver activityReceiver = null;
    /**
     * Only attached between onResume and onPause, so a connection-done broadcast sent while paused
     * does not call initVault; onPostResume calls initVault itself instead.
     */
    private AccountConnectedMessageReceiver accountReceiver = new AccountConnectedMessageReceiver();
    private PurchaseNotificationBroadcastReceiver purchaseReceiver;
    private AutofillNotificationBroadcastReceiver autofillReceiver;
    private NativeMonitorReceiver nativeMonitorReceiver;
    /**
     * Listens for the system screen-off broadcast for the whole span from onCreate to onDestroy,
     * not only while resumed.
     */
    private ScreenReceiver screenReceiver = new ScreenReceiver();
    protected Toolbar toolbar;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Stays 0 when useDefaultTheme returns true, because only the custom-theme branch of onCreate
     * assigns it.
     */
    protected int themeId;
    private TextView messageView;
    /**
     * Created lazily by addSubscription. onDestroy unsubscribes it and sets it to null.
     */
    protected CompositeSubscription subscriptions;
    private Unbinder unbinder;

    /**
     * Both lists are null until onCreate runs, so onDownloadFinished can only queue a toast after
     * onCreate.
     */
    private ArrayList<ToastInfo> pendingToasts = null;
    private ArrayList<DialogInfo> pendingDialogs = null;
    /**
     * Filled only through addFragment and emptied through removeFragment. It has no duplicate
     * check, so a fragment added twice gets each lock callback twice.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public RFPermissions permissions = new RFPermissions(this);
    private PermissionManager permissionManager = new PermissionManager(this);
    /**
     * Holds the id last passed to showDialogById or showDialog. pendingDialogArgs keeps that
     * call's Bundle only until its UI-thread runnable starts.
     */
    protected int pendingDialogId = -1;
    protected Bundle pendingDialogArgs = null;
    protected boolean restored = false;
    /**
     * Tag of the fragment last placed by showFragment or the replace methods. It is saved in
     * onSaveInstanceState and read back in onRestoreInstanceState. showFragment uses it to skip
     * duplicates and to pick animations, and clearSecureDialogs clears it when it names a lock
     * screen.
     */
    protected String currentFragmentTag = null;

    /**
     * Subclasses can set this to false so that checkSecure returns at once; initVault then shows
     * no lock screen for accounts that are connected.
     */
    protected boolean secureCheckEnabled = true;

    private void log(String message) {
        HomeDir.logger.log(getLogTag(), message);
    }

    public abstract String getLogTag();

    /**
     * Walks the list recursively. Each DialogFragment is passed to Db(), and any other fragment is
     * descended into through Da().d(), so dialogs nested under plain fragments are reached too.
     */
    private void dismissDialogs(List<Fragment> fragments) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DialogFragment) {
                ((DialogFragment) fragments.get(i)).Db();
            } else {
                dismissDialogs(fragments.get(i).Da().d());
            }
        }
    }

    private void registerLayoutListener() {
        // Removing the previous listener first means at most one listener from this activity stays
        // attached, even if onResume runs twice without an onStop.
        if (layoutListener != null) unregisterLayoutListener();
        // When the activity has no content view yet, no listener is added and keyboardShown keeps
        // its last value.
        if (getContentView() != null && getContentView().getViewTreeObserver() != null) {
            // The listener is kept in a field so unregisterLayoutListener removes the same
            // instance. It is added in onResume and removed in onStop or before the next add.
            layoutListener = () -> {
                // the keyboard is treated as shown when the root view is notably taller than the content
                int heightDiff = getContentView().getRootView().getHeight() - getContentView().getHeight();

                // Example: a root height of 1920 and a content height of 1200 give a diff of 720.
                // That counts as shown only when the 100 dp value from MetricsConverter.dpToPx is
                // below 720.
                keyboardShown = heightDiff > MetricsConverter.dpToPx(ProtectedFragmentsActivity.this, 100.0F);
                Tracer.logVerbose("keyboard_trace", "show = " + keyboardShown + " diff = " + heightDiff);
            };
            getContentView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * When SecureController reports PROTECTED, this goes straight to onSecureUnlocked. For any
     * other status it first tells the registered fragments through onLockStateChanged and then
     * shows the lock fragment that matches the status.
     */
    private final void checkSecure() {

        if (!secureCheckEnabled)
            return;

        /**
         * used by main screens types to hide protected data by secure dialog
         */
        Tracer.logLocation("Secure");
        SecureController.SecureStatus toShow = SecureController.create().getSecureStatus(this);

        if (SecureController.SecureStatus.PROTECTED == toShow) {
            onSecureUnlocked();
        } else {
            notifyFragmentsBeforeLock();

            // The keyboard state is read after showSecureFragment, so it reflects the last layout
            // pass before the lock screen appeared.
            showSecureFragment(toShow);
            if(isKeyboardShown()){
                App.showKeyboard(this, getContentView());
            }
        }
    }

    /**
     * Returns the first child of the window's content frame. It returns null rather than throwing
     * when that frame cannot be found, and getChildAt also gives null when the frame has no
     * children, so every caller checks for null.
     */
    private View getContentView() {
        try {
            return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }catch (NullPointerException exc){
            return null;
        }
    }

    /**
     * Removes the instance stored by registerLayoutListener. The field is not cleared, so a later
     * register call runs this again on the same instance.
     */
    private void unregisterLayoutListener() {
        if (getContentView() != null && getContentView().getViewTreeObserver() != null)
            getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    /**
     * Returns the paused flag: true before the first onPostResume and again after every onPause or
     * purchase notification.
     */
    public boolean isFullscreen() {
        return paused;
    }

    public boolean showFragmentByTag(String tag){
        // A null or empty tag returns false. Otherwise the result is true only when a fragment is
        // found under the tag.
        if(TextUtils.isEmpty(tag)) return false;

        Fragment fragment = Ta().a(tag);
        if(fragment != null){
            FragmentTransaction ft = Ta().a();
            ft.b(fragment);
            ft.a();
            return true;
        }
        return false;
    }

    public void showMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls LockOnExitController.Companion.onRoboFormClosed on each screen-off, and onResume makes
     * the matching onRoboFormResumed call.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LockOnExitController.Companion.onRoboFormClosed();
        }
    }

    protected void bindViews(){
        unbinder = ButterKnife.a(this);
    }

    /**
     * Records the fragment's log tag as currentFragmentTag before committing, using the fixed
     * container id 2131296474, the same id as replaceFragmentWithAnim and replaceFragmentIfActive.
     */
    protected void replaceFragment(BaseFragment fragment){
        FragmentManager fm = Ta();
        currentFragmentTag = fragment.getLogTag();
        FragmentTransaction trans = fm.a();
        trans.b(2131296474, fragment, currentFragmentTag);
        trans.b();
    }

    public void hideKeyboard() {

        // With no focused view there is no window token to pass, so nothing is done.
        View editTextView = getCurrentFocus();
        if (editTextView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
        }
    }

    public void onBeforeSecure() {
    }

    public void onAfterSecure() {
    }

    /**
     * This is final so that every screen change goes through the same steps. It dismisses open
     * dialogs, skips the change when the existing fragment under the tag is already current, and
     * picks an animation from the current tag. Phones are forced to portrait, currentFragmentTag
     * is updated before commit, and LockTimer is triggered.
     */
    public final void showFragment(BaseFragment fragment) {
        if (fragment == null){
            return;
        }
        String tag = fragment.getLogTag();
        FragmentManager fm = Ta();

        // Dialogs are cleared first so that a dialog opened over the old screen does not stay over
        // the new fragment, including dialogs nested in child fragments.
        dismissDialogs(Ta().d());

        Fragment f = fm.a(tag);
        if(f != null){
            // Two checks guard against showing the current fragment again: one compares a
            // BaseFragment's log tag, and the other compares f.Ua() for any fragment type. If
            // either equals currentFragmentTag, nothing changes.
            if(f instanceof BaseFragment && ((BaseFragment)f).getLogTag().equals(currentFragmentTag))
                return;
            if(f.Ua().equals(currentFragmentTag))
                return;

            FragmentTransaction ft = fm.a();
            ft.b(f);
            ft.a();
        }

        FragmentTransaction trans = fm.a();
        // Example: while the lock screen tagged "secure_dialog" is current, the next fragment
        // slides in from the bottom. Otherwise it slides in from the top, except in
        // StarterActivity, which gets no custom animation.
        if (currentFragmentTag != null && currentFragmentTag.equals("secure_dialog")) {
            trans.a(R.anim.slide_in_from_bot_fast, R.anim.alpha_to_invisible);
            trans.a(android.R.id.content, fragment, tag);
        } else {
            if(!(this instanceof StarterActivity))
                trans.a(R.anim.slide_in_from_top_fast, R.anim.alpha_to_invisible);

            trans.a(android.R.id.content, fragment, tag);
        }

        // Only a device stored as the TABLET title keeps its orientation. Any other value,
        // including an unset one, is locked to portrait until clearSecureDialogs requests user
        // orientation.
        if(!Preferences.getRoboDevice(this).equals(Compatibility.DEVICE_TYPES.TABLET.getTitle())){
            setPortraitOrientation();
        }
        currentFragmentTag = tag;
        trans.b();
        LockTimer.triggerUpdate();
    }

    public void popAllFragments() {
        Ya().j();
    }

    public void onFragmentShown(BaseFragment fragment, String fragmentTag) {
    }

    public void removeFragment(BaseFragment fragment) {
        fragments.remove(fragment);
    }

    public void onWebMenu(WebMenu webMenu) {
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * Holds the message and duration of a toast that arrived while paused. onSecureUnlocked shows
     * only the newest entry and drops the rest.
     */
    private class ToastInfo {
        String message;
        int duration;
    }

    /**
     * Holds a dialog id and optional Bundle. onSecureUnlocked routes entries without args to
     * showDialogById and those with args to showDialog.
     */
    private class DialogInfo {
        Bundle args;
        int dialogId;
    }

    /**
     * Called from onPostResume when the service is enabled, and from accountReceiver after a start
     * attempt. If RFlib reports it was unloaded, the home path is set up again. A failure there,
     * or a disabled service, shows an error dialog whose OK finishes the activity.
     */
    public final void initVault() {

        if (HomeDir.isServiceEnabled()) {
            if (RFlib.WasUnloaded()) {
                try {
                    HomeDir.initHomePath(this);
                } catch (Exception ex) {
                    ErrorDialog errorDialog = ErrorDialog.computeDialogWidth();
                    errorDialog.setTitleResAndMessage(R.string.error, getString(R.string.fails_to_run_explain), false);
                    errorDialog.setOnOkListener(this::finish);
                    show2(errorDialog);
                    return;
                }
            }
            showFragmentByTag("com.evvitia.roboform.dialog.account_connect_progress_dialog_tag");

            // Accounts reported as not connected skip SecureController entirely and are treated as
            // unlocked.
            if (Preferences.isNotConnected(ProtectedFragmentsActivity.this)) {
                onSecureUnlocked();
            } else {
                checkSecure();
            }

        } else {
            //if not started with service
            ErrorDialog errorDialog = ErrorDialog.computeDialogWidth();
            errorDialog.setTitleResAndMessage(R.string.error, getString(R.string.fails_to_run_explain), false);
            errorDialog.setOnOkListener(this::finish);
            show2(errorDialog);
        }
    }

    /**
     * Fragments must not call addFragment or removeFragment from onLockStateChanged. The list is
     * walked with an enhanced for loop, and changing it during the walk throws
     * ConcurrentModificationException.
     */
    public void notifyFragmentsBeforeLock() {
        for (BaseFragment fragment : fragments) {
            fragment.onLockStateChanged();
        }
    }

    /**
     * In this class findDialogById always returns null, so this returns false unless a subclass
     * maps the id. Every path returns false, even when the dialog is shown. An
     * IllegalArgumentException from show2 is logged on the UI thread and not passed on.
     */
    public boolean showDialogById(int dialog_id) {
        Tracer.logLocation("Secure");
        BaseDialog dialog = findDialogById(dialog_id);
        if (dialog == null) return false;

        Tracer.logEnter();
        pendingDialogId = dialog_id;
        // runOnUiThread runs the block at once when called on the main thread and posts it
        // otherwise, so callers on worker threads can use this method.
        runOnUiThread(() -> {
            try {
                show2(dialog);
            } catch(IllegalArgumentException ex) {
                Tracer.logErrorMessage("showUiDialog", ex.getMessage());
            }
        });

        return false;
    }

    /**
     * Hook for subclasses that map a dialog id to a BaseDialog; null means the id is unknown.
     */
    public BaseDialog findDialogById(int dialogId) {
        return null;
    }

    /**
     * Runs when no lock is needed or after the lock is passed. It hides both lock screens, shows
     * queued toasts and dialogs only while resumed, and calls onResumeLockCheck on every
     * registered fragment whether paused or not.
     */
    public void onSecureUnlocked() {
        log("onSecureProtectionDone");

        clearSecureDialogs();

        if (!paused) {
            if (pendingToasts != null && pendingToasts.size() > 0 && getContentView() != null) {
                // Example: if toasts "A", "B" and "C" were queued, only "C" is shown, with its own
                // duration. The list is cleared inside the posted block, after the toast is shown.
                getContentView().post(() -> {
                    Toster.cancelCurrent();
                    ToastInfo lastToast = pendingToasts.get(pendingToasts.size() - 1);
                    Toster.showReplacing(getBaseContext(), lastToast.message, lastToast.duration);
                    pendingToasts.clear();
                });
            }
        }
        for (BaseFragment fragment : fragments) {
            fragment.onResumeLockCheck();
        }

        if (!paused) {
            if (pendingDialogs != null && pendingDialogs.size() > 0) {

                Tracer.logVerbose("VERSION_UP", "paused dialog resume");
                for (DialogInfo info : pendingDialogs) {
                    Tracer.logVerbose("dialog_debug", "resume waiting dialog " + info.dialogId);
                    if (info.args == null) {
                        showDialogById(info.dialogId);
                    } else {
                        showDialog(info.dialogId, info.args);
                    }
                }
                pendingDialogs.clear();
            }
        }

        Tracer.logExit();
    }

    public void clearSecureDialogs() {
        // The tag is cleared only when it names one of the two lock screens. That way
        // showFragment's duplicate check and its bottom-slide animation no longer treat the lock
        // screen as current.
        if (currentFragmentTag != null && (currentFragmentTag.equals("secure_dialog") || currentFragmentTag.equals("com.evvitia.roboform.dialog.secure.master_password_secure_dialog_tag")))
            currentFragmentTag = null;

        hideFragmentByTag("com.evvitia.roboform.dialog.secure.master_password_secure_dialog_tag", R.anim.alpha_to_invisible, R.anim.slide_out_to_top_fast);
        hideFragmentByTag("secure_dialog", R.anim.alpha_to_invisible, R.anim.slide_out_to_top_fast);

        // Requests SCREEN_ORIENTATION_USER, undoing the portrait lock that showFragment sets on
        // phones.
        setLandscapeOrientation();
    }

    public void hideMessage() {
        if (messageView != null)
            messageView.setVisibility(View.GONE);
    }

    /**
     * The last fragment in the list is treated as the top one. Only a SecureDialog or
     * MasterPasswordSecureDialog gets the key first, and only when hb() is true. Then comes the
     * onKeyPressed hook, then the default handling. The method is final, so subclasses handle keys
     * through onKeyPressed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        List<Fragment> fragments = Ta().d();

        if (fragments.size() != 0) {
            Fragment topFragment = fragments.get(fragments.size() - 1);

            if (topFragment.hb()) {
                if (topFragment instanceof SecureDialog || topFragment instanceof MasterPasswordSecureDialog) {//desired action is handled by secure dialog
                    if (((BaseFragment) topFragment).onKeyDown(keyCode, event))
                        return true;
                }
            }
        }
        if (onKeyPressed(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        return false;
    }

    public void nativeCrashed() {

        // The exception is created here only so that Crashlytics records a Java stack at this
        // point before App.onNativeCrash runs.
        RuntimeException ex = new RuntimeException("crashed here (native trace should follow after the Java trace)");
        Crashlytics.getInstance().core.logException(ex);

        App.onNativeCrash(this);
    }

    /**
     * Sets the theme, creates the pending lists, and builds the four receivers. activityReceiver
     * gets three actions, the purchase and autofill receivers get one action each, and the
     * screen-off receiver is registered with the system. nativeMonitorReceiver is only built here;
     * its filter is applied in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        log("onCreate");
        if(!useDefaultTheme()) {
            //a custom theme has to be set before super.onCreate
            themeId = Preferences.getTheme(App.getContext());
            setTheme(themeId);
        }
        super.onCreate(savedInstanceState);

        Tracer.logLocation("Secure");
        pendingToasts = new ArrayList<>();
        pendingDialogs = new ArrayList<>();

        activityReceiver = new ActivityManagementReceiver();
        purchaseReceiver = new PurchaseNotificationBroadcastReceiver();
        autofillReceiver = new AutofillNotificationBroadcastReceiver();
        nativeMonitorReceiver = new NativeMonitorReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.evvitia.roboform.action_finish");
        intent.addAction("com.evvitia.roboform.action_show_secure");
        intent.addAction("com.evvitia.roboform.action_move_to_background");

        LocalBroadcastManager.a(this).a(activityReceiver, intent);
        LocalBroadcastManager.a(this).a(purchaseReceiver, new IntentFilter("show_purchase_notification_action"));
        LocalBroadcastManager.a(this).a(autofillReceiver, new IntentFilter("show_autofill_notification_action"));
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        AppCompatActivityMenuKeyInterceptor.install(this);
    }

    /**
     * Releases the receivers set up in onCreate, then the start subscription, the view bindings
     * and the composite subscription. The composite is set to null so a later addSubscription
     * starts a new one.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.a(this).a(activityReceiver);

        LocalBroadcastManager.a(this).a(purchaseReceiver);
        LocalBroadcastManager.a(this).a(autofillReceiver);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
        // Unsubscribing keeps the start callbacks from running after the activity is gone. A start
        // still running has its home path cleared, so the next onPostResume starts it again.
        if (nativeSubscription != null) {
            HomeDir.clearHomePathSet();
        }
        RxUtils.unsubscribe(nativeSubscription);
        nativeSubscription = null;
        if (unbinder != null){
            unbinder.a();
        }
        if(subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Tracer.logLocation("Secure");
        // Set after super.onPause so that broadcasts and toasts arriving from now on are treated
        // as happening in the background.
        paused = true;
        // Counterpart of the onResume calls for these two receivers, so initVault from
        // accountReceiver can only run while resumed.
        LocalBroadcastManager.a(this).a(nativeMonitorReceiver);
        LocalBroadcastManager.a(this).a(accountReceiver);
        HomeDir.logger.log("NativeConnector", "Switch off broadcast");
    }

    /**
     * This is final so the vault start cannot be skipped by a subclass. It runs after onResume, so
     * accountReceiver is already listening when startNativeService's connection-done broadcast
     * arrives.
     */
    @Override
    protected final void onPostResume() {
        super.onPostResume();
        paused = false;
        if (HomeDir.isServiceEnabled()) {
            initVault();
        } else {
            // With the service not running, the progress dialog covers the screen until the
            // broadcast leads to initVault.
            show2(AccountConnectProgressDialog.newInstance());
            startNativeService();
        }
        LockTimer.triggerUpdate();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // The key matches onSaveInstanceState, and a missing entry leaves currentFragmentTag
            // null.
            currentFragmentTag = savedInstanceState.getString("com.evvitia.roboform.surrent_opened_fragment", null);
        }
    }

    @Override
    protected void onResume() {

        log("onResume");

        super.onResume();

        // Paired with the screen-off receiver, which calls onRoboFormClosed.
        LockOnExitController.Companion.onRoboFormResumed();
        ((App) getApplication()).applyLocale();
        RFFabricTracker.Companion.getInstance().trackScreenView(getClass().getSimpleName());
        // Re-added on every resume because onStop removes it.
        registerLayoutListener();
        LocalBroadcastManager.a(this).a(nativeMonitorReceiver, NativeMonitorReceiver.Companion.createIntentFilter());
        LocalBroadcastManager.a(this).a(accountReceiver, new IntentFilter("com.evvitia.roboform.action_native_part_connection_done"));
        HomeDir.logger.log("NativeConnector", "Listen broadcast");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");

        super.onSaveInstanceState(outState);
        outState.putString("com.evvitia.roboform.surrent_opened_fragment", currentFragmentTag);
    }

    /**
     * Requests SCREEN_ORIENTATION_USER. Only the exception for non-fullscreen activities is
     * ignored; any other IllegalStateException is rethrown.
     */
    protected void setLandscapeOrientation() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } catch (IllegalStateException ex) {
            // IllegalStateException: Only fullscreen activities can request orientation
            if (!ex.getMessage().startsWith("Only fullscreen activities")) {
                throw ex;
            }
        }
    }

    /**
     * Same handling as setLandscapeOrientation, with a portrait request.
     */
    protected void setPortraitOrientation() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ex) {
            // IllegalStateException: Only fullscreen activities can request orientation
            if (!ex.getMessage().startsWith("Only fullscreen activities")) {
                throw ex;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is removed here and registered again in onResume, so keyboardShown is not
        // updated while stopped.
        unregisterLayoutListener();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        Tracer.logVerbose("TOUCH", "onUserInteraction");

        // Each touch or key interaction reaches LockTimer, just as fragment and dialog display do.
        LockTimer.triggerUpdate();

    }

    /**
     * No duplicate check; see the fragments field.
     */
    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    public void resetTransactions() {
        Ya().n();
    }

    /**
     * Non-null only while a start is running; it is the guard that stops a second start, and it is
     * cleared on completion, error or onDestroy.
     */
    private Subscription nativeSubscription;
    protected void startNativeService() {

        HomeDir.logger.log("NativeConnector", "call void runService()");
        // StarterClass calls HomeDir.setHomePathReady as its first step, so a call made once a
        // start has begun returns here even before the service is enabled.
        if (HomeDir.isHomePathSet())
            return;

        if (nativeSubscription != null)
                return;

        Crashlytics.log("create subscription");
        nativeSubscription = RxUtils.applySchedulers(Observable.create(subscriber -> {

            Tracer.logEnter();
            try {
                if (subscriber.isUnsubscribed())
                    return;

                // Looper.prepare is only called when the thread has no Looper, because preparing a
                // thread twice throws.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                StarterClass startApp = new StarterClass(ProtectedFragmentsActivity.this);
                startApp.startServices();

                // Completion is signalled only after every startServices step returns. A
                // SibErrorInfo from any step goes to onError instead.
                subscriber.onCompleted();
                HomeDir.logger.log("NativeConnector", "VaultService started");
            } catch(SibErrorInfo ex) {
                subscriber.onError(ex);
            }
        })).subscribe(new Subscriber<Boolean>() {

            // Marks the service enabled before sending the connection-done broadcast, so the
            // initVault it triggers takes the enabled branch. The subscription is then dropped so
            // a later start is allowed.
            @Override
            public void onCompleted() {
                HomeDir.logger.log("NativeConnector", "Started RF service");
                HomeDir.setServiceEnabled(true);
                RFlibSettings.applySettings(ProtectedFragmentsActivity.this);
                LocalBroadcastManager.a(App.getContext()).a(new Intent("com.evvitia.roboform.action_native_part_connection_done"));
                HomeDir.logger.log("NativeConnector", "Pass it to activity");
                Tracer.logAndToast(ProtectedFragmentsActivity.this, "Vault ", "started");
                RxUtils.unsubscribe(nativeSubscription);
                nativeSubscription = null;
            }

            // Clears the home path and the enabled flag so the next onPostResume can try again. It
            // still sends connection-done, so initVault runs and, with the service disabled, shows
            // the error dialog that finishes the activity.
            @Override
            public void onError(Throwable e) {
                HomeDir.logger.logError("NativeConnector", e);
                HomeDir.clearHomePathSet();
                HomeDir.setServiceEnabled(false);
                LocalBroadcastManager.a(App.getContext()).a(new Intent("com.evvitia.roboform.action_native_part_connection_done"));
                HomeDir.logger.log("NativeConnector", "OnAccountConnected message received");
                Tracer.logAndToast(ProtectedFragmentsActivity.this, "Vault ", "Not started");
                RxUtils.unsubscribe(nativeSubscription);
                nativeSubscription = null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        });
    }

    /**
     * Creates the composite on first use. Subscriptions added here are ended together in
     * onDestroy.
     */
    protected void addSubscription(Subscription sub){
        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(sub);
    }

    public void requestPermissions2(int requestCode, String[] permissions, Function0<Unit> onGranted, Function0<Unit> onDenied) {
        // Hands the request and both callbacks to PermissionManager, which holds this activity
        // from construction.
        permissionManager.requestPermission(requestCode, permissions, onGranted, onDenied);
    }

    /**
     * Performs the service start steps in order. The constructor injects restrictionManager, so it
     * is set before startServices runs.
     */
    public class StarterClass {
        @Inject
        RestrictionManager restrictionManager;
        private Context context;

        public StarterClass(Context context) {
            this.context = context;
            ComponentHolder.getComponent(context).inject(this);
        }

        public void startServices() throws SibErrorInfo {
            // Marked first so that startNativeService's isHomePathSet guard sees a start in
            // progress. If a later step throws, onError clears it again.
            HomeDir.setHomePathReady();
            HomeDir.logger.log("NativeConnector", "Start Application");
            HomeDir.initHomeDir(context);
            restrictionManager.loadPolicies();
            // Form filler rules are only set up on KitKat or later; earlier versions run the
            // remaining steps without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                FormFiller.Companion.initRules(context);
                HomeDir.logger.log("NativeConnector", "Rules inited");
            }
            SyncDelegate.getInstance().resetToInitial();
            HomeDir.logger.log("NativeConnector", "Sync ready");
    }
    }

    public void setStatusBarColor(int color){
        // Below Lollipop this does nothing, because Window.setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Implements the view interface by delegating to showProgress.
        showProgress(visible);
    }

    protected void hideToast() {
        Toster.cancelCurrent();
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Both branches run on the UI thread. Hiding looks the progress dialog up by its fixed tag and
     * does nothing when none is found, so a hide without a show is harmless.
     */
    public void showProgress(boolean show) {
        runOnUiThread(() -> {
            if (show) {
                show2(ProgressDialog.logLifecycle(getString(R.string.please_wait)));
            } else {
                Ta().b();
                Fragment progress = Ta().a("com.evvitia.roboform.dialog.base_progress_dialog_tag");
                if (progress != null) {
                    FragmentTransaction ft = Ta().a();
                    ft.b(progress);
                    ft.d();
                }
            }
        });
    }

    /**
     * A new dialog is created only when nothing is found under "emable_autofill_dialog_tag", so
     * repeated broadcasts do not stack dialogs. This relies on that tag matching the one the
     * dialog is shown under.
     */
    class AutofillNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Fragment prev = Ta().a("emable_autofill_dialog_tag");
            if (prev == null) {
                EnableAutofillDialog dialog = EnableAutofillDialog.Companion.newInstance();

                show2(dialog);
            }
        }
    }

    class PurchaseNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting paused at once means a second broadcast before onPause does not start a
            // second PurchaseNotificationActivity.
            if (!isFullscreen()) {
                paused = true;
                startActivity(new Intent(ProtectedFragmentsActivity.this, PurchaseNotificationActivity.class));
            }
        }
    }

    /**
     * Each instance adds itself to the activity's subscriptions when it is built, so onDestroy
     * ends it. The empty onCompleted leaves subclasses to supply onNext and onError.
     */
    public abstract class ActivityApiSubscriber<T> extends Subscriber<T> {
        public ActivityApiSubscriber() {
            ProtectedFragmentsActivity.this.addSubscription(this);
        }

        @Override
        public void onCompleted() {
        }
    }

    /*Activity Management Actions*/
    private final class ActivityManagementReceiver extends BroadcastReceiver {
        /**
         * The three actions are checked independently. Show-secure runs checkSecure only while
         * resumed, since a paused activity runs the check through onPostResume and initVault.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.evvitia.roboform.action_finish")) {
                finish();
            }
            if (TextUtils.equals(intent.getAction(), "com.evvitia.roboform.action_show_secure")) {
                if (!isFullscreen()) checkSecure();
            }
            if (TextUtils.equals(intent.getAction(), "com.evvitia.roboform.action_move_to_background")) {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * This is final so that every dialog gets the touch listener, which calls
     * LockTimer.triggerUpdate on each touch. Any fragment already under the dialog's tag is passed
     * to the transaction before the new dialog. A null dialog returns false.
     */
    @Override
    public final boolean show2(BaseDialog dialog){
        if(dialog != null){
            String tag = dialog.getDialogTag();
            dialog.setTouchListener((view, motionEvent) -> {
                Tracer.logVerbose("TOUCH", "dispatchTouchEvent on Dialog");
                LockTimer.triggerUpdate();
                return false;
            });
            try {
                // An IllegalStateException here is printed and the show continues.
                Ta().b();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            FragmentTransaction trans = Ta().a();
            Fragment fragmentByTag = Ta().a(tag);
            if(fragmentByTag != null){
                trans.b(fragmentByTag);
            }
            trans.a(dialog, tag);
            trans.b();
            LockTimer.triggerUpdate();
            return true;
        }
        return false;
    }

    /**
     * Same steps as show2, but on a FragmentManager chosen by the caller instead of Ta().
     */
    public final boolean showDialogWithManager(FragmentManager manager, BaseDialog dialog){
        if(dialog != null){
            String tag = dialog.getDialogTag();
            Tracer.logVerbose("TOUCH", "dialog showed");
            dialog.setTouchListener((view, motionEvent) -> {
                Tracer.logVerbose("TOUCH", "dispatchTouchEvent on Dialog");
                LockTimer.triggerUpdate();
                return false;
            });
            try {
                manager.b();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            FragmentTransaction trans = manager.a();
            Fragment fragmentByTag = manager.a(tag);
            if(fragmentByTag != null){
                trans.b(fragmentByTag);
            }
            trans.a(dialog, tag);
            trans.b();
            LockTimer.triggerUpdate();
            return true;
        }
        return false;
    }

    /**
     * The tag comes from sheet.Ua(). Unlike show2, no touch listener is installed, so touches on
     * the sheet do not reach LockTimer through this method.
     */
    public final boolean showBottomSheet(BottomSheetDialogFragment sheet){
        if(sheet != null){
            Tracer.logVerbose("TOUCH", "dialog showed2");
            String tag = sheet.Ua();
            try {
                Ta().b();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            FragmentTransaction trans = Ta().a();
            Fragment fragmentByTag = Ta().a(tag);
            if(fragmentByTag != null){
                trans.b(fragmentByTag);
            }
            trans.a(sheet, tag);
            trans.b();
            LockTimer.triggerUpdate();
            return true;
        }
        return false;
    }

    /**
     * May be called from any thread; the paused check runs on the UI thread. While paused the
     * toast is queued for onSecureUnlocked. While resumed but without a content view it is
     * dropped.
     */
    public void onDownloadFinished(String message, int duration) {
        Tracer.logEnter();
        pendingToastMessage = message;

        runOnUiThread(() -> {
            if (!paused) {
                if (getContentView() != null) {
                    getContentView().post(() -> {
                        Toster.cancelCurrent();
                        Toster.showReplacing(ProtectedFragmentsActivity.this.getBaseContext(), message, duration);
                    });
                }
            } else {
                final ToastInfo info = new ToastInfo();
                info.message = message;
                info.duration = duration;
                pendingToasts.add(info);
            }
        });
    }

    /**
     * In this class createDialog returns null, so this returns false unless a subclass builds the
     * dialog. Every path returns false. pendingDialogArgs is cleared as soon as the UI-thread
     * runnable starts.
     */
    public boolean showDialog(int dialog_id, Bundle args) {

        Tracer.logLocation("Secure");
        BaseDialog dialog = createDialog(dialog_id, args);
        if (dialog == null) return false;
        Tracer.logEnter();
        pendingDialogId = dialog_id;
        pendingDialogArgs = args;

        runOnUiThread(() -> {
            try {
                pendingDialogArgs = null;
                show2(dialog);
            } catch(IllegalArgumentException ex) {
                Tracer.logErrorMessage("showUiDialog", ex.getMessage());
            }
        });

        return false;
    }

    /**
     * Hook for subclasses that build a dialog from an id and arguments; null means no dialog.
     */
    public BaseDialog createDialog(int dialogId, Bundle args) {
       return null;
    }

    /**
     * The two animation ids are set on the transaction before the fragment is passed in. The
     * result is false for an empty tag or when no fragment is found.
     */
    public boolean hideFragmentByTag(String tag, int anim1, int anim2) {

        if(TextUtils.isEmpty(tag)) return false;

        Fragment fragment = Ta().a(tag);
        if(fragment != null){
            FragmentTransaction ft = Ta().a();
            ft.a(anim1, anim2);
            ft.a(fragment);
            ft.a();
            return true;
        }
        return false;
    }

    /**
     * Same as replaceFragment, with an animation pair set first.
     */
    protected void replaceFragmentWithAnim(BaseFragment fragment, int anim1, int anim2){
        FragmentManager fm = Ta();
        currentFragmentTag = fragment.getLogTag();
        FragmentTransaction trans = fm.a();
        trans.a(anim1, anim2);
        trans.b(2131296474, fragment, currentFragmentTag);
        trans.b();
    }

    /**
     * Only PIN, touch, combined PIN-and-touch and master-password statuses build a fragment. Any
     * other status leaves it null, and showFragment returns at once for null.
     */
    public final void showSecureFragment(SecureController.SecureStatus status) {
        Tracer.logLocation("Secure");
        BaseFragment fragment = null;
        switch (status) {
            case MASTER_PASSWORD_REQUIRED:
                fragment = MasterPasswordSecureDialog.newInstance();
                break;
            case PIN_CODE_REQUIRED:
                fragment = SecureDialog.Companion.newPinCodeInstance();
                break;
            case TOUCH_REQUIRED:
                fragment = SecureDialog.Companion.newTouchInstance();
                break;
            case PIN_CODE_AND_TOUCH_REQUIRED:
                fragment = SecureDialog.Companion.newPinCodeAndTouchInstance();
                break;
            default:
                break;
        }
        showFragment(fragment);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * Until this is called, showMessage and hideMessage do nothing.
     */
    public void setMessageView(TextView messageStatus) {
        this.messageView = messageStatus;
    }

    /*Transactions Supporting*/
    protected void replaceFragmentIfActive(BaseFragment fragment){
        // Does nothing while paused; currentFragmentTag changes only when the replacement goes
        // ahead.
        if(!isFullscreen()) {
            FragmentManager fm = Ta();
            currentFragmentTag = fragment.getLogTag();
            FragmentTransaction trans = fm.a();
            trans.b(2131296474, fragment, currentFragmentTag);
            trans.a();
        }
    }

    /*Broadcast receiver*/
    private final class AccountConnectedMessageReceiver extends BroadcastReceiver {
        /**
         * Each connection-done broadcast reruns initVault, which checks the service state again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            initVault();
        }
    }

    /**
     * Returning false applies the theme stored in Preferences before super.onCreate; subclasses
     * return true to keep the activity's own theme.
     */
    protected boolean useDefaultTheme() {
        return false;
    }

}
