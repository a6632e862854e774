/*
 * SetupActivity runs the account setup and sign-in flow in one fragment container, swapping
 * screens such as welcome, login, registration, server choice, OTP, update cache and encrypt
 * credentials. Each swap goes through showFragment3 or showFragmentWithAnimation, which record the
 * shown fragment so that the next swap can choose slide animations from that fragment's tag. The
 * typed login and password live in one CredentialsData object, which is shared with the login view
 * model and saved and restored with the instance state. A SetupRouter, injected in onCreate and
 * attached to this view, drives the steps; storeCredentialsAndSync launches SyncActivity, whose
 * result leads to the cache update, then a password login, then finishWithResult or the encrypt
 * credentials screen.
 */
package com.evvitia.roboform.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.ErrorDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.base.BasePresenter;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.setup.data.CredentialsData;
import com.evvitia.roboform.setup.data.SetupActivityData;
import com.evvitia.roboform.setup.vm.SetupLoginViewModel;
import com.evvitia.roboform.setup.di.SetupActivityComponent;
import com.evvitia.roboform.setup.di.SetupActivityModule;
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.setup.fragments.ChooseServerLocationFragment;
import com.evvitia.roboform.setup.fragments.CongratulationsFragment;
import com.evvitia.roboform.setup.fragments.EncryptCredentialsFragment;
import com.evvitia.roboform.setup.fragments.LoginFragment;
import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.setup.fragments.RegistrationEmailFragment;
import com.evvitia.roboform.setup.fragments.RegistrationPasswordFragment;
import com.evvitia.roboform.setup.fragments.SetupBaseFragment;
import com.evvitia.roboform.setup.fragments.WelcomeFragment;
import com.evvitia.roboform.setup.presenters.ChooseServerLocationPresenter;
import com.evvitia.roboform.setup.presenters.LoginPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationPresenter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.setup.views.ISetupRouterView;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.NativeWarningActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.Calendar;

import setupevents.EventBridge;

public class SetupActivity extends ProtectedFragmentsActivity implements ISetupRouterView,
        OTPFragmentCallback, UpdateCacheFragmentCallbacks, ConfirmationFragmentCallback {

    private static final String TAG = "SetupActivity";

    /**
     * Request code for the SyncActivity launched by storeCredentialsAndSync; onActivityResult
     * tells its result apart from the warning screen's code 2.
     */
    private final int syncRequestCode = 1;
    private final int warningRequestCode = 2;
    /**
     * Replaced by the shared SetupActivityData credentials in bindViewModel and by the saved copy
     * in onRestoreInstanceState, so code must read this field each time rather than keep a
     * reference to it.
     */
    private CredentialsData credentials = new CredentialsData();
    /**
     * Set only by the two show helpers and read by getCurrentFragmentTag; after the activity is
     * recreated it stays null until the next swap, so the first swap takes each switch's default,
     * unanimated branch.
     */
    private BaseFragment currentFragment = null;
    TextView mErrorMessageTextView;
    /**
     * Error holder passed to RFlib.StoreUserCredentials and EncryptRFOnlineCredentials; nothing in
     * this class reads it back.
     */
    SibErrorInfo errorInfo = new SibErrorInfo();
    /**
     * Becomes true only when showCongratulations runs in this instance; it is not saved in the
     * instance state, and finishWithResult returns it to the caller.
     */
    private boolean newAccountCreated = false;
    private SetupActivityComponent component;
    private EventBridge routerEvents;

    /**
     * These fields are not assigned anywhere in this class, so they must be filled by
     * component.inject(this) in initComponent before onCreate uses router and eventSender.
     */
    AccountCreator accountCreator;
    FirebaseEventSender eventSender;
    SetupRouter router;
    RestrictionManager restrictionManager;

    /**
     * Returns true while an account is being created (after a wait toast), when the container
     * holds no fragment, or when that fragment reports onBackPressed(). The local variable shadows
     * the currentFragment field and reads the fragment manager instead.
     */
    private boolean getContentView() {
        if (accountCreator.isCreating()) {
            Toster.showToast(this, R.string.s_oreg_need_wait);
            return true;
        }

        BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        return currentFragment == null || currentFragment.onBackPressed();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Builds the activity's subcomponent by adding a SetupActivityModule bound to this activity
     * onto the application component.
     */
    private SetupActivityComponent unregisterLayoutListener() {
        return ComponentHolder.getAppComponent(this).plus(new SetupActivityModule(this));
    }

    private void initComponent() {
        component = unregisterLayoutListener();
        component.inject(this);
    }

    @Override
    public void onCodeSubmitted() {
        resetSetup();
        showWelcome();
    }

    @Override
    public String getOtpCode() {
        return credentials.getLogin();
    }

    @Override
    public void showUpdateCacheFragment() {
        // The fragment receives DISABLE_AUTOSYNC_KEY set to true in its arguments; it is shown
        // without animation.
        UpdateCacheFragment updateCacheFragment = UpdateCacheFragment.newInstance();
        Bundle args = new Bundle();
        args.putBoolean(UpdateCacheFragment.DISABLE_AUTOSYNC_KEY, true);
        updateCacheFragment.setArguments(args);
        showFragment3(updateCacheFragment);
    }

    @Override
    public void showLoginFragment() {
        // The animation depends on the previous screen. For example, coming from the server choice
        // or registration screen, login slides in from the bottom; coming from the start choice
        // screen, it slides in from the right; any other tag, including "" after recreation, swaps
        // without animation.
        switch (getCurrentFragmentTag()) {
            case "choose_server_fragment_tag":
                showFragmentWithAnimation(LoginFragment.Companion.newInstance(), R.anim.slide_in_from_bot_fast, R.anim.slide_out_to_top_fast);
                break;
            case "registration_fragment":
                showFragmentWithAnimation(LoginFragment.Companion.newInstance(), R.anim.slide_in_from_bot_fast, R.anim.slide_out_to_top_fast);
                break;
            case "start_choice_fragment_tag":
                showFragmentWithAnimation(LoginFragment.Companion.newInstance(), R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            default:
                showFragment3(LoginFragment.Companion.newInstance());
                break;
        }
    }

    @Override
    public void showCongratulations() {
        // Only a move from the password step slides in from the right. The event is logged and the
        // new account flag is set whichever branch runs.
        switch (getCurrentFragmentTag()) {
            case "registration_password_fragment":
                showFragmentWithAnimation(new CongratulationsFragment(), R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            default:
                showFragment3(new CongratulationsFragment());
                break;
        }
        eventSender.logAccountCreated();
        newAccountCreated = true;
    }

    @Override
    public void showRegistrationEmail() {
        // Logs the continue event with true, where the server choice and bundled email paths log
        // false, before the animation is picked from the previous tag.
        eventSender.logSetupContinue(true);
        switch (getCurrentFragmentTag()) {
            case "credential_fragment":
                showFragmentWithAnimation(RegistrationEmailFragment.Companion.newInstance(), R.anim.slide_in_from_top_fast, R.anim.slide_out_to_bot_fast);
                break;
            case "start_choice_fragment_tag":
                showFragmentWithAnimation(RegistrationEmailFragment.Companion.newInstance(), R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            case "registration_password_fragment":
                showFragmentWithAnimation(RegistrationEmailFragment.Companion.newInstance(), R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            case "choose_server_fragment_tag":
                showFragmentWithAnimation(RegistrationEmailFragment.Companion.newInstance(), R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            default:
                showFragment3(RegistrationEmailFragment.Companion.newInstance());
                break;
        }
    }

    /**
     * Stores the email as the login in memory only; unlike saveCredentials, it writes nothing to
     * Preferences.
     */
    public void log(String email) {
        credentials.setLogin(email);
    }

    public void setPassword(String password) {
        credentials.setPassword(password);
    }

    @Override
    public void showWelcome() {
        // From the server choice, registration or credential screens, welcome slides in from the
        // left, as a step back; any other tag swaps without animation.
        switch (getCurrentFragmentTag()) {
            case "choose_server_fragment_tag":
                showFragmentWithAnimation(WelcomeFragment.Companion.newInstance(), R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            case "registration_fragment":
                showFragmentWithAnimation(WelcomeFragment.Companion.newInstance(), R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            case "credential_fragment":
                showFragmentWithAnimation(WelcomeFragment.Companion.newInstance(), R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            default:
                showFragment3(WelcomeFragment.Companion.newInstance());
                break;
        }
    }

    @Override
    public void showRegistrationPassword() {
        // Only the move from registration slides in from the right; every other source swaps
        // without animation.
        switch (getCurrentFragmentTag()) {
            case "registration_fragment":
                showFragmentWithAnimation(RegistrationPasswordFragment.Companion.newInstance(), R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            default:
                showFragment3(RegistrationPasswordFragment.Companion.newInstance());
                break;
        }

    }

    /**
     * Uses the recorded field, not the fragment manager, and returns "" when nothing has been
     * shown through the helpers yet; the animation switches depend on this value.
     */
    public String getCurrentFragmentTag() {
        if (currentFragment != null)
            return currentFragment.getLogTag();
        else
            return "";
    }

    @Override
    public DialogFragment createDialogWithArgs(int id, Bundle bundle) {
        Tracer.logEnter();

        // Only dialog id 5 is built here, and its message comes from the bundle, defaulting to "".
        // All other ids go to createDialog.
        if (id != 5)
            return createDialog(id);

        ErrorDialog dialog = ErrorDialog.newInstance();

        dialog.setMessage(Compatibility.getBundleValue(bundle, "SetupActivity.bundle_registration_error", ""), false);
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * The bundle is passed on unchanged to the fragment's factory; which way the fragment slides
     * in depends on the previous screen, as in the other show methods.
     */
    public void showChooseServerLocation(Bundle type) {
        eventSender.logSetupContinue(false);
        switch (getCurrentFragmentTag()) {
            case "start_choice_fragment_tag":
                showFragmentWithAnimation(ChooseServerLocationFragment.Companion.newInstance(type), R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            case "registration_fragment":
                showFragmentWithAnimation(ChooseServerLocationFragment.Companion.newInstance(type), R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            case "credential_fragment":
                showFragmentWithAnimation(ChooseServerLocationFragment.Companion.newInstance(type), R.anim.slide_in_from_top_fast, R.anim.slide_out_to_bot_fast);
                break;
            default:
                showFragment3(ChooseServerLocationFragment.Companion.newInstance(type));
                break;
        }
    }

    public void showRegistrationEmailWithBundle(Bundle type) {
        eventSender.logSetupContinue(false);
        // Same animation table as showRegistrationEmail, but the given bundle becomes the
        // fragment's arguments, replacing any arguments the factory set.
        RegistrationEmailFragment fragment = RegistrationEmailFragment.Companion.newInstance();
        fragment.setArguments(type);
        switch (getCurrentFragmentTag()) {
            case "credential_fragment":
                showFragmentWithAnimation(fragment, R.anim.slide_in_from_top_fast, R.anim.slide_out_to_bot_fast);
                break;
            case "start_choice_fragment_tag":
                showFragmentWithAnimation(fragment, R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            case "registration_password_fragment":
                showFragmentWithAnimation(fragment, R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            case "choose_server_fragment_tag":
                showFragmentWithAnimation(fragment, R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                break;
            default:
                showFragment3(fragment);
                break;
        }
    }

    public void saveCredentials(String email, String password) {
        // Only the email is persisted as the online login; the password stays in the in-memory
        // credentials, and it is saved only through the instance state bundle.
        Preferences.setOnlineLogin(this, email);
        credentials.setLogin(email);
        credentials.setPassword(password);
    }

    @Override
    public void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // Records the unlock moment in milliseconds since the epoch, after the base class has
        // finished its own handling.
        Preferences.setLastUnlockTime(this, Calendar.getInstance().getTimeInMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sync results return early without calling super: success moves on to the cache update,
        // 652 opens the subscription warning, and any other code drops the typed credentials and
        // logs the user out.
        if (requestCode == syncRequestCode) {
            if (resultCode == RESULT_OK) {
                router.openUpdateCache();
            } else if (resultCode != 652) {
                credentials.clear();
                HomeDir.logoutUser(App.getContext(), null, null);
            } else {
                // subscription expired
                Intent warning = new Intent(this, NativeWarningActivity.class);
                // The warning text depends on the account type: the business subscription message
                // for enterprise accounts, otherwise the regular one.
                if (restrictionManager.isEnterpriseAccount()) {
                    warning.putExtra("native_warning_message", getString(R.string.expired_roboform_for_business_subscription));
                } else {
                    warning.putExtra("native_warning_message", getString(R.string.expired_roboform_subscription));
                }
                startActivityForResult(warning, warningRequestCode);
            }
            return;
        } else if (requestCode == warningRequestCode) {
            router.openUpdateCache();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the toolbar must exist before showErrorMessage sets the title; initComponent
        // must run before router and eventSender are used. On a fresh start restoreState receives
        // null.
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error);
        bindViews();
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        showErrorMessage(R.string.app_name);
        initComponent();
        onNewIntent(getIntent());
        router.attachView(this);
        router.restoreState(savedInstanceState);
        eventSender.logSetupStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the router after the base teardown, so it stops calling back into this
        // destroyed view.
        router.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button uses the same back handling as the back key, but its result is ignored
            // and the item is always reported as handled.
            getContentView();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Router state is restored here as well as in onCreate; the credentials are replaced only
        // when the bundle holds the key written by onSaveInstanceState.
        router.restoreState(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("SetupActivity.bundle_credentials"))
            credentials = (CredentialsData) savedInstanceState.getSerializable("SetupActivity.bundle_credentials");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the router state and serializes the whole credentials object, password included,
        // into the bundle.
        router.saveState(outState);
        outState.putSerializable("SetupActivity.bundle_credentials", credentials);
    }


    @Override
    public void storeCredentialsAndSync() {
        // Stores the typed login and password with an empty third argument, ignoring the result,
        // then starts SyncActivity for a result. REORDER_TO_FRONT brings an existing SyncActivity
        // forward rather than stacking a new one.
        RFlib.StoreUserCredentials(credentials.getLogin(), credentials.getPassword(), "", errorInfo);
        Intent intent = SyncActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, syncRequestCode);
    }

    public void resetSetup() {
        // Empties the shared credentials object in place, so a view model holding the same
        // instance sees the reset too.
        credentials.clear();
    }

    /** The login typed on the login screen (LoginPresenter reads it to sign in). */
    public String getOnlineLogin() {
        return credentials.getLogin();
    }

    /** The password typed on the login screen. */
    public String getOnlinePassword() {
        return credentials.getPassword();
    }

    /** Kept in memory only, like setPassword; saveCredentials also persists the email. */
    public void setOnlineCredentials(String email, String password) {
        credentials.setLogin(email);
        credentials.setPassword(password);
    }

    /**
     * The server was reset to the default one: what was typed for the other server's account is
     * dropped.
     */
    public void onServerReset() {
        credentials.clear();
    }

    @Override
    public void onCacheUpdated() {
        // Logs in with the typed password, using the schedulers RxUtils.applySchedulers supplies.
        // Success needs all three checks in order: the login result, RFlib reporting a logged-in
        // user, and the credential encryption; the checks stop at the first false. Any failure or
        // error leads to the encrypt credentials screen.
        RxUtils.applySchedulers(LoginHolder.getInstance().loginWithPassword(credentials.getPassword())).subscribe(new ActivityApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean && RFlib.isLoggedIn(new SibErrorInfo()) && RFlib.EncryptRFOnlineCredentials("", errorInfo)) {
                    // Reached only when login and encryption both succeeded: records the master
                    // password time, marks the app as connected and finishes with RESULT_OK.
                    SecurePreferences.updateLastMasterPasswordTime(App.getContext());
                    Preferences.setNotConnected(false);
                    finishWithResult(true);
                } else {
                    checkSecure();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported to Crashlytics and then handled like a failed login.
                Crashlytics.logException(e);
                checkSecure();
            }
        });
    }

    /**
     * The login page (LoginFragment) runs on view models: its SetupLoginViewModel keeps what was
     * typed in SetupActivityData and moves through the setup's SetupRouterViewModel. The screen
     * shares those credentials and shows each step the router posts. The login page binds each
     * time its view is made; the steps are observed once.
     */
    public void bindViewModel(SetupLoginViewModel loginViewModel) {
        // Runs on every bind, so the activity always uses the same credentials object as the view
        // model.
        credentials = SetupActivityData.getInstance().getCredentials();
        // The observers below are registered only on the first call; later binds return here and
        // add no duplicate listeners.
        if (routerEvents != null) {
            return;
        }
        // The router view model comes from this activity's ViewModelProvider, so it lives as long
        // as the activity and survives configuration changes.
        EventBridge events = new ViewModelProvider(this).get(SetupRouterViewModel.class).getEventBridge();
        routerEvents = events;
        events.getOtpEvent().observe(this, codeType -> showOtpFragment(codeType.getValue()));
        events.getSyncEvent().observe(this, unit -> storeCredentialsAndSync());
        events.getUpdateCacheEvent().observe(this, unit -> showUpdateCacheFragment());
        events.getCreateAccountEmailEvent().observe(this, unit -> showRegistrationEmail());
        events.getOnboardingEvent().observe(this, unit -> router.resetToStartChoice());
        events.getLoginEvent().observe(this, unit -> showLoginFragment());
        events.getChooseServerEvent().observe(this, this::showChooseServerLocation);
        events.getProgress().observe(this, this::showProgress);
        events.getErrorMessage().observe(this, message -> Toster.showShort(this, message));
        // The first value is an optional resource for the toolbar title; the second is a string
        // resource shown in a short toast in every case.
        events.getResultEvent().observe(this, result -> {
            if (result.getFirst() != null) {
                showErrorMessage(result.getFirst());
            }
            Toster.showShort(this, getString(result.getSecond()));
        });
    }

    public void checkSecure() {
        showFragment3(EncryptCredentialsFragment.newInstance());
    }

    public void finishWithResult(boolean success) {
        // Stores the "not connected" flag as the opposite of success, and hands the caller the new
        // account flag whatever the result.
        Preferences.setNotConnected(!success);

        Intent intent = new Intent();
        intent.putExtra("SetupActivity.bundle_new_account", newAccountCreated);

        setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public String getPhoneNumber() {
        return credentials.getPassword();
    }

    @Override
    public void onResendCode() {
        // Resending the code runs the sync step again through the router, as onConfirmed does.
        router.openSync();
    }

    @Override
    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while an account is being created, when the container is empty, or
            // when the fragment handles back itself; other keys are never consumed.
            return getContentView();
        }
        return false;
    }

    @Override
    public void onFragmentShown(BaseFragment fragment, String tag) {
        // Injection depends on the tag: confirmation, OTP and update cache fragments get their own
        // inject overloads, and any other tag is cast to SetupBaseFragment, so other fragment
        // types must not be shown with an unlisted tag.
        if (tag.equals("confirmation_fragment_tag")) {
            component.inject((ConfirmationFragment) fragment);
        } else if (tag.equals(OTPFragment.TAG)) {
            component.inject((OTPFragment) fragment);
        } else if (tag.equals(UpdateCacheFragment.TAG)) {
            component.inject((UpdateCacheFragment) fragment);
        } else {
            component.inject((SetupBaseFragment) fragment);
        }
    }

    private void showFragmentWithAnimation(BaseFragment fragment, int in, int out) {
        // Records the fragment before replacing it, so a later getCurrentFragmentTag sees it even
        // while its transition is still running.
        currentFragment = fragment;
        replaceFragmentWithAnim(fragment, in, out);
    }

    private void showFragment3(BaseFragment fragment) {
        currentFragment = fragment;
        replaceFragment(fragment);
    }

    public void injectPresenter(BasePresenter presenter) {
        // Each known presenter tag is cast and injected; a presenter with any other tag is left as
        // it is, with nothing injected.
        if (presenter.getLogTag().equals("registration_login_presenter"))
            component.inject((RegistrationEmailPresenter) presenter);

        if (presenter.getLogTag().equals("registration_presenter"))
            component.inject((RegistrationPresenter) presenter);

        if (presenter.getLogTag().equals("login_presenter"))
            component.inject((LoginPresenter) presenter);

        if (presenter.getLogTag().equals("choose_server_presenter_tag"))
            component.inject((ChooseServerLocationPresenter) presenter);
    }

    @Override
    public void showOtpFragment(int type) {
        // The OTP screen always appears without animation, whatever the previous screen.
        showFragment3(OTPFragment.newInstanceForType(type));
    }

    @Override
    public void showErrorMessage(int id) {
        // A missing action bar makes setTitle throw; the exception is logged and reported rather
        // than crashing the activity.
        try {
            getSupportActionBar().setTitle(id);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onConfirmed(Bundle bundle) {
        router.openSync();
    }
}
