/*
 * Drives a first-run wizard that swaps step fragments into one container and returns the entered
 * login to the caller. The initial fragment is placed without a back-stack entry, and each later
 * step is pushed onto the back stack, so back and up pop one step at a time. Both back and up pass
 * through handleBackPress, which blocks them while registrationPending is set. The registration
 * password lives in a field that survives recreation through the saved instance state.
 */
package com.evvitia.roboform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.evvitia.lib_util.BaseDialogFragment;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Logger;
import com.evvitia.lib_util.MessageDialogFragment;
import com.evvitia.lib_util.MessageHelper;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.preferences.PreferencesHelper;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class FirstRunWizardActivity extends ProtectedFragmentsActivity {

    private FragmentTransaction transaction = null;
    private String registerPassword = "";
    /**
     * Once setHomeUpVisible(false) clears this, nothing here sets it back, so every key press is
     * refused for the rest of this activity's life.
     */
    private boolean backNavigationEnabled = true;
    public boolean registrationPending = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only for a non-empty password, so an empty one comes back as the
        // field's default.
        if (!registerPassword.equals(""))
            outState.putString("com.roboform.extra.register_pass_extra", registerPassword);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key leaves the field as it was, normally the empty default.
        if (savedInstanceState.getString("com.roboform.extra.register_pass_extra") != null)
            registerPassword = savedInstanceState.getString("com.roboform.extra.register_pass_extra");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_first_run_wizard);
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        setSupportActionBar( toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        // After recreation the fragment manager restores the back stack; only when it is empty is
        // a fresh InitialWizardFragment put in, with no back-stack entry, so it is the bottom the
        // wizard pops back to.
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frgmCont, InitialWizardFragment.newInstance());
            transaction.commit();
        }
        // Sends the launching intent through the same onNewIntent handling that later intents use.
        onNewIntent(getIntent());
    }


    public void showStartFragment() {
        replaceFragment(StartWizardFragment.newInstance());
    }

    public void showSecondFragment() {

        replaceFragment(SecondWizardFragment.newInstance());
    }

    public void showThirdFragment() {

        replaceFragment(ThirdWizardFragment.newInstance());
    }

    private void replaceFragment(BaseFragment nextFragment) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frgmCont, nextFragment);
        // Each step adds one entry; for example, initial then start then second gives a count of
        // 2.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super also skips the default back handling, so back
        // cannot leave the wizard.
        if (!backNavigationEnabled)
            return false;

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Up acts like back unless a pending registration consumed it.
                if (!handleBackPress()) {
                    onBackPressed();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Returns true when the back action is consumed because a registration is still running.
     */
    private boolean handleBackPress() {
        boolean res = false;

        boolean registrationInProgress = registrationPending;

        if (registrationInProgress) {
            App app = App.getInstance();
            MessageHelper.showMessage(app, R.string.s_oreg_need_wait);
            res = true;
        } else if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        return res;
    }

    public void setHomeUpVisible(boolean visible) {
        if (visible) {
            // Showing up does not re-enable key handling once it has been turned off.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            backNavigationEnabled = false;
        }
    }

    public void saveCredentials(String email, String password) {
        // The email is persisted, while the password stays only in this field and in the saved
        // instance state.
        PreferencesHelper.saveLogin(this, email);
        this.registerPassword = password;
    }

    public String getRegisterPassword() {
        return registerPassword;
    }

    public void finishWithCredentials(String email, String password) {
        Intent data = new Intent();
        data.putExtra("login", email);
        data.putExtra("password", password);
        // The caller reads the login under "login" and the password under "password".
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public BaseDialogFragment createDialogFragment(int id, Bundle args) {
        Logger.trace();

        BaseDialogFragment dlg = null;
        switch (id) {
            // registration error dialog
            case 5:
                dlg = MessageDialogFragment.newInstance();
                // An absent key gives an empty message; retaining the instance keeps the dialog
                // across configuration changes.
                String errorMsg = (String) Compatibility.getBundleValue(args, "com.evvitia.roboform.bundle_registration_error", "");
                ((MessageDialogFragment) dlg).setMessage(errorMsg, false);
                dlg.setRetainInstance(true);
                break;
            default:
                // Any other id falls back to the one-argument overload.
                dlg = createDialogFragment(id);
        }

        return dlg;
    }
}
