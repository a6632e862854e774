/*
 * Runs a step-by-step wizard that re-encrypts stored data by swapping step fragments into one
 * container as RecryptDataListener callbacks arrive. One instance of each step is built in
 * onCreate, injected through a per-activity Dagger component and kept in a map keyed by tag.
 * currentFragmentTag records the step to show, so a step requested while paused appears when
 * resumePendingUi runs. The flow ends by showing an UpdateCacheFragment, whose completion callback
 * sets RESULT_OK and finishes.
 */
package com.evvitia.roboform.recryptdata;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.R;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityComponent;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityModule;
import com.evvitia.roboform.recryptdata.fragment.AddPasswordToDecryptFragment;
import com.evvitia.roboform.recryptdata.fragment.BaseRecryptFragment;
import com.evvitia.roboform.recryptdata.fragment.CollectDataFragment;
import com.evvitia.roboform.recryptdata.fragment.CollectingResultFragment;
import com.evvitia.roboform.recryptdata.fragment.ConvertCredentialsFragment;
import com.evvitia.roboform.recryptdata.fragment.ConvertToOneFileFragment;
import com.evvitia.roboform.recryptdata.fragment.NotDecryptedDataFragment;
import com.evvitia.roboform.recryptdata.fragment.RecryptDataFragment;
import com.evvitia.roboform.recryptdata.fragment.SetPasswordForRecryptFragment;
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RecryptDataActivity extends ProtectedFragmentsActivity
        implements RecryptDataListener, UpdateCacheFragmentCallbacks  {
    public static final String TAG = RecryptDataActivity.class.getName();
    /**
     * Boolean extra; when true, a finished password change leads to ConvertToOneFileFragment
     * instead of straight to the cache update.
     */
    public static final String EXTRA_CONVERT_DATA = TAG + ".BUNDLE_CONVERT_DATA";
    /**
     * Int extra; only the value 0 matters, and it is passed on to SetAccountPasswordFragment.
     */
    public static final String EXTRA_PASSWORD_AGE = TAG + ".PASSWORD_AGE";
    public static final String EXTRA_PASSWORD_LEFT = TAG + ".PASSWORD_LEFT";
    /**
     * If either this extra or EXTRA_FORCE_PASSWORD_CHANGE is true, passwordChangeRequired is set
     * and the back button does nothing.
     */
    public static final String EXTRA_PASSWORD_EXPIRED = TAG + ".PASSWORD_EXPIRED";
    public static final String EXTRA_FORCE_PASSWORD_CHANGE = TAG + ".FORCE_PASSWORD_CHANGE";

    private static final int DLG_CONFIRM_EXIT = 0;

    @Inject
    DataChecker checker;
    /**
     * Holds one instance per step, keyed by getFragmentTag, so reopening a step reuses the same
     * object; lookups for unknown tags return null and are ignored by the open methods.
     */
    private Map<String, BaseRecryptFragment> fragments2;

    private RecryptDataActivityComponent component;
    private UpdateCacheFragment updateCacheFragment;

    /**
     * Holds the path from the last onPasswordRequired call, not a password. It is cleared on
     * pause, so the duplicate error only appears for back-to-back requests without a pause.
     */
    private String lastPassword = "";
    /**
     * Null after checkSecureStatus, which makes resumePendingUi find nothing to reopen.
     */
    private String currentFragmentTag = CollectDataFragment.TAG;
    private boolean convertOneFile = false;
    private boolean passwordAgeZero = false;
    private boolean passwordChangeRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Tracer.logVerbose(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recrypt_data);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean(EXTRA_FORCE_PASSWORD_CHANGE, false) ||
                    extras.getBoolean(EXTRA_PASSWORD_EXPIRED, false)) {
                passwordChangeRequired = true;
            }
            // The default of -1 keeps a missing extra from counting as zero: no extra gives -1 and
            // the flag stays false, while an extra of 0 sets it.
            if (extras.getInt(EXTRA_PASSWORD_AGE, -1) == 0) {
                passwordAgeZero = true;
            }
        }
        // One-file accounts start at setting the account password; other accounts start by
        // collecting data.
        currentFragmentTag = Preferences.isAccountOneFile(this) ? SetAccountPasswordFragment.TAG :
                CollectDataFragment.TAG;
        convertOneFile = getIntent().getBooleanExtra(EXTRA_CONVERT_DATA, false);

        // Order matters: registerFragment uses the component, so it must be injected first, and
        // passwordAgeZero must already be set before SetAccountPasswordFragment is created.
        injectComponent();
        initFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Tracer.logVerbose(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Tracer.logVerbose(TAG, "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void resumePendingUi() {
        super.resumePendingUi();
        // Shows whichever step was requested last, including one requested while paused.
        openFragment(currentFragmentTag);
    }

    @Override
    protected void onPause() {
        Tracer.logVerbose(TAG, "onPause");
        super.onPause();
        lastPassword = "";
    }

    @Override
    protected void onStop() {
        Tracer.logVerbose(TAG, "onStop");
        super.onStop();
    }

    @Override
    public BaseDialog createDialog(int id) {
        BaseDialog dlg = null;
        switch (id) {
            case DLG_CONFIRM_EXIT: {
                BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(getResources());
                // Yes finishes without setResult, so the caller gets the default cancelled result.
                dialogBuilder.setPositiveButton(getString(android.R.string.yes), view -> onExitConfirmed(view));
                dialogBuilder.setNegativeButton(getString(android.R.string.no), view -> {});
                dialogBuilder.setTitle(getString(R.string.alert_add_pass_exit_message));
                dialogBuilder.setDialogTag("dialog_confirm_exit_tag");
                dlg = dialogBuilder.build();
                break;
            }
        }
        return dlg;
    }

    void onExitConfirmed(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When a password change is required, back is ignored. Otherwise the fragment in the
        // container decides through canGoBack whether the exit confirmation appears.
        if (!passwordChangeRequired) {
            if (registerKeyboardListener().canGoBack()) {
                showDialogById(DLG_CONFIRM_EXIT);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateCacheFinished(int type) {
        // Reaching the end of the cache update is the only place this activity reports RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    //region implements RecryptDataListener
    @Override
    public void onProgress(int progress) {
        registerKeyboardListener().onProgress(progress);
    }

    @Override
    public void onPasswordRequired(final String path) {
        // The decrypter is stopped before the password prompt is shown.
        checker.stopDecrypter();
        Bundle bundle = new Bundle();
        bundle.putString(AddPasswordToDecryptFragment.BUNDLE_PATH, path);
        // For example, if path "/x" is requested and then "/x" again with no pause in between, the
        // second prompt carries the duplicated-password error. A different path replaces the
        // stored one instead.
        if (lastPassword.equals(path)) {
            bundle.putString(AddPasswordToDecryptFragment.BUNDLE_ERROR, getString(R.string.alert_password_was_duplicated));
        } else {
            lastPassword = path;
        }
        openFragmentWithArgs(AddPasswordToDecryptFragment.TAG, bundle);
    }

    @Override
    public void onCollectingFinished() {
        openFragment(CollectingResultFragment.TAG);
    }

    @Override
    public void onReencryptingFinished() {
        // Throws if this callback is ever delivered to this activity.
        throw new UnsupportedOperationException("Recrypt data activity not supported this method");
    }

    @Override
    public void onPasswordChangeFinished(String newPassword) {
        // Order: the new password is checked first, then a protected low-secure store is restored,
        // then the flow branches to one-file conversion or to the cache update.
        LoginHolder.getInstance().checkPassword(newPassword);
        getContentView();
        if (convertOneFile) {
            openFragment(ConvertToOneFileFragment.TAG);
        } else {
            checkSecureStatus();
        }
    }

    @Override
    public void onConvertCredentialsRequired(String newPassword) {
        openFragment(ConvertCredentialsFragment.TAG);
    }

    @Override
    public void onMasterPasswordSet(String newPassword) {
        // The trimmed password is stored as the online login and the account is marked one-file.
        // convertOneFile is cleared before moving on to the cache update.
        Preferences.setOnlineLogin(this, newPassword.trim());
        Preferences.setAccountOneFile(this, true);
        convertOneFile = false;
        checkSecureStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checker's listener is cleared and its decrypter released so it no longer holds this
        // activity.
        releaseDataChecker();
    }

    @Override
    public void onConversionNeeded() {
        throw new UnsupportedOperationException("Recrypt data activity not supported this method");
    }

    //endregion

    private void getContentView() {
        if (LowSecureModeController.getInstance().isProtected(this)) {
            // If the keystore restore fails, the exception is logged and the lock type falls back
            // to master password; the wizard carries on rather than stopping.
            try {
                LowSecureModeController.getInstance().restoreFromStore();
            } catch (AndroidKeyStoreException e) {
                e.printStackTrace();
                CrashlyticsCore.getInstance().logException(e);
                SecurePreferences.setLockType(App.getAppContext(), SecurePreferences.LockType.MASTER_PASSWORD);
            }
        }
    }

    @Override
    public boolean isCancelled() {
        // Work counts as cancelled whenever the activity is paused.
        return super.isPaused();
    }

    public void updateProgress(int progress) {
        // The container can be empty, so the fragment lookup is checked for null before forwarding
        // progress.
        if (!isPaused() && registerKeyboardListener() != null) {
            registerKeyboardListener().updateProgress(progress);
        }
    }

    public void openFragment(String tag) {
        Tracer.logVerbose(TAG, "open fragment tag: " + tag);
        // The tag is recorded even while paused, so resumePendingUi opens this step later.
        currentFragmentTag = tag;
        if (!isPaused()) {
            BaseRecryptFragment fragment = findFragment(tag);
            if (fragment != null) {
                replaceFragment(fragment);
            }
        }
    }

    /**
     * Unlike openFragment, this does not check isPaused.
     */
    public void openFragmentWithArgs(String tag, Bundle bundle) {
        Tracer.logVerbose(TAG, "open fragment tag: " + tag);
        currentFragmentTag = tag;
        BaseFragment fragment = findFragment(tag);
        if (fragment != null) {
            // A new Bundle is built on each call, so arguments from an earlier prompt, such as the
            // error key, do not carry over to the reused instance.
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }

    public void checkSecureStatus() {
        // updateCacheFragment is not in the step map, so the tag is cleared instead of set.
        currentFragmentTag = null;
        replaceFragment(updateCacheFragment);
    }

    public BaseRecryptFragment registerKeyboardListener() throws ClassCastException {
        // Returns whatever fragment is in the container, cast to BaseRecryptFragment, or null if
        // the container is empty.
        return (BaseRecryptFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button hands back navigation to the current step instead of the
                // activity.
                registerKeyboardListener().handleBack();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void releaseDataChecker() {
        checker.clearListener();
        checker.releaseDecrypter();
    }

    /***********DEPENDENCY INJECTION CODE************/

    private void initFragments() {
        // Each step is stored under its own tag; two steps sharing a tag would leave only the
        // later one.
        fragments2 = new HashMap<>();
        registerFragment(CollectDataFragment.newInstance());
        registerFragment(AddPasswordToDecryptFragment.newInstance());
        registerFragment(RecryptDataFragment.newInstance());
        registerFragment(CollectingResultFragment.newInstance());
        registerFragment(SetPasswordForRecryptFragment.newInstance());
        registerFragment(NotDecryptedDataFragment.newInstance());
        registerFragment(SetAccountPasswordFragment.newInstance(passwordAgeZero));
        registerFragment(ConvertToOneFileFragment.newInstance());
        registerFragment(ConvertCredentialsFragment.newInstance());

        updateCacheFragment = UpdateCacheFragment.newInstance();
        Bundle updateCacheFragmentArgument = new Bundle();
        // Autosync is switched off for the cache update that ends this flow.
        updateCacheFragmentArgument.putBoolean(UpdateCacheFragment.KEY_DISABLE_AUTOSYNC, true);
        updateCacheFragment.setArguments(updateCacheFragmentArgument);
        component.inject(updateCacheFragment);
    }

    private void registerFragment(BaseRecryptFragment fragment) {
        // Each fragment is injected before it is stored, so any fragment opened later already has
        // its dependencies.
        component.inject(fragment);
        fragments2.put(fragment.getFragmentTag(), fragment);
    }

    private BaseRecryptFragment findFragment(String tag) {
        return fragments2.get(tag);
    }

    private RecryptDataActivityComponent buildComponent() {
        // The per-activity component is derived from the component holder with a module bound to
        // this activity.
        return ComponentHolder.getContextComponents(this)
                .withModule(new RecryptDataActivityModule(this));
    }

    private void injectComponent() {
        component = buildComponent();
        component.inject(this);
    }
}
