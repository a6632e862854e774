/*
 * Hosts the sync flow, leaving its decisions to an injected SyncRouter and showing the screens the
 * router asks for by replacing fragments. onCreate builds the activity component, injects the
 * router and registers a receiver that resets the stored sync status when the auto-sync-done
 * broadcast arrives. It then hands the intent and any saved state to the router. The router is
 * attached in onSecureUnlocked and detached in onPause. The back key and the home button both go
 * through onBeforeSecure, which cancels sync unless the top fragment handles back. setStatus ends
 * the flow by recording the result, resetting the delegate, optionally reopening the start screen
 * and finishing.
 */
package com.evvitia.roboform.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.ErrorDialog;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.preferences.DevelopmentPreferences;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.recryptdata.fragment.onefile.AccountPasswordChangedActivity;
import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.sync.confirmationrequest.dialogs.ConfirmationRequestDialogFragment;
import com.evvitia.roboform.sync.di.SyncActivityComponent;
import com.evvitia.roboform.sync.di.SyncActivityModule;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;

import java.util.List;

import javax.inject.Inject;

public class SyncActivity extends ProtectedFragmentsActivity implements ISyncRouterView {

    /**
     * Set by component.inject in onCreate (through unregisterLayoutListener); it is null before
     * that, so no code may use it earlier.
     */
    @Inject
    SyncRouter router;

    private SyncActivityComponent component;

    /**
     * Starts as RESULT_CANCELED and is replaced by setStatus just before setResult.
     */
    private int resultCode = RESULT_CANCELED;

    /**
     * Only clears the stored sync status; it does not touch the router or the shown fragments.
     */
    private BroadcastReceiver syncDoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Tracer.logVerbose("SyncActivity", "SyncDone done broadcast received, clear sync error");
            Preferences.resetSyncStatus(SyncActivity.this);
        }
    };

    /**
     * The extra is only set here; onCreate passes the whole intent to router.readIntentExtras.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, SyncActivity.class);
        intent.putExtra("SyncActivity.bundle.INITIAL_SYNC", true);
        return intent;
    }

    @Override
    public String getAccountName() {
        // Reports the inherited currentFragmentTag field as the account name.
        return currentFragmentTag;
    }

    @Override
    public void setStatus(int status, boolean goToRoboForm) {
        Tracer.logEnter();
        try {
            setResultCode(status);

            Tracer.logVerbose("SyncActivity", "closeActivity");
            SyncDelegate.getInstance().resetToInitial();
            setResult(resultCode);
            if (goToRoboForm) {
                Intent intent = new Intent();
                // setupStartIntent fills in the target. REORDER_TO_FRONT brings an existing
                // instance of that activity forward instead of stacking a new one.
                DevelopmentPreferences.Companion.setupStartIntent(this, intent);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(intent);
            }

            // Account password has been changed
            if (resultCode == 651) {
                Intent intent = new Intent(this, AccountPasswordChangedActivity.class);
                startActivity(intent);
            }

            finish();
        } catch(NullPointerException e){
            Crashlytics.getInstance().core.logException(e);
        }
    }

    @Override
    public void openScreen(Bundle bundle) {
        // All open and show methods go through replaceFragmentIfActive. Here openScreen shows
        // ConfirmationFragment, openDialog shows OTPFragment and openActivity shows
        // SyncDiffFragment.
        BaseFragment confirmationFragment = ConfirmationFragment.Companion.newInstance(bundle);
        replaceFragmentIfActive(confirmationFragment);
    }

    @Override
    public void openDialog(Bundle bundle) {
        replaceFragmentIfActive(OTPFragment.newInstance(bundle));
    }

    private SyncActivityComponent getContentView(){
        // Builds a new component from the app component and this activity's module on every call.
        return ComponentHolder.getAppComponent(this).plus(new SyncActivityModule(this));
    }

    /**
     * onCreate calls this before it touches the router, because it is where the router gets
     * injected.
     */
    private void unregisterLayoutListener() {
        component = getContentView();
        component.inject(this);
    }

    @Override
    public void openActivity(Bundle bundle) {
        SyncDiffFragment syncDiffFragment = SyncDiffFragment.newInstance();
        syncDiffFragment.m(bundle);
        replaceFragmentIfActive(syncDiffFragment);
    }

    @Override
    public void onBeforeSecure() {
        Tracer.logEnter();
        // Takes the top fragment and calls isBackHandled. When no fragment is attached or it does
        // not handle back, sync is cancelled. Back and home are reported handled either way.
        BaseFragment fragment = registerLayoutListener();
        if (fragment == null || !fragment.isBackHandled()) {
            router.cancelSync();
        }
    }

    @Override
    public void onSecureUnlocked() {
        super.onSecureUnlocked();
        Tracer.logEnter();
        // The router can drive this view only between this call and detachView in onPause.
        router.attachView(this);
    }

    @Override
    public void setSyncEnabled(boolean enable) {
        // getSupportActionBar returns null when there is no support action bar; the resulting
        // NullPointerException is printed and logged rather than crashing the activity. setTitle
        // below does the same.
        ActionBar actionBar = null;
        try {
            actionBar = getSupportActionBar();
            actionBar.d(enable);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracer.logEnter();
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        // Must run before router.readIntentExtras and router.onConfirmRequested, which need the
        // injected router.
        unregisterLayoutListener();

        IntentFilter intentFilter = new IntentFilter("com.evvitia.roboform.autosync_done");
        // Priority only affects ordered broadcasts, where receivers with a higher value get the
        // intent first.
        intentFilter.setPriority(2);
        registerReceiver(syncDoneReceiver, intentFilter);

        router.readIntentExtras(getIntent());
        // savedInstanceState is null on a fresh start and is passed on as it is.
        router.onConfirmRequested(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(syncDoneReceiver);
    }

    @Override
    public void setTitle(int toastMsg){
        ActionBar actionBar = null;
        try {
            actionBar = getSupportActionBar();
            actionBar.e(toastMsg);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void hideSyncUi(){
        // Shows SyncFragment in place of the current fragment.
        BaseFragment fragment = SyncFragment.Companion.newInstance();
        replaceFragmentIfActive(fragment);
    }

    /**
     * Treats the last entry in the fragment manager's list as the top fragment. Example: with
     * [SyncFragment, OTPFragment] it returns the OTPFragment. It returns null on an empty list and
     * throws ClassCastException if the last entry is not a BaseFragment.
     */
    public BaseFragment registerLayoutListener() throws ClassCastException{
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if(fragments.size() == 0) return null;

        int index = fragments.size()-1;
        return((BaseFragment)fragments.get(index));
    }

    @Override
    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        Tracer.logEnter();
        // Only the back key is consumed; any other key returns false so the caller can handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBeforeSecure();
            return true;
        }
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: onBeforeSecure(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with attachView in onSecureUnlocked, so the router stops pushing screens while the
        // activity is paused.
        router.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The router writes its state after super; the same bundle comes back as
        // savedInstanceState to router.onConfirmRequested in onCreate.
        router.onOtpRequested(outState);
    }

    @Override
    public void onFragmentShown(BaseFragment fragment, String tag) {
        // Injects each shown fragment chosen by its tag, so each cast must match the tag it sits
        // under. A tag that matches none of these gets no injection, and a null tag throws
        // NullPointerException.
        if(tag.equals("confirmation_fragment_tag")) component.inject((ConfirmationFragment) fragment);
        else if(tag.equals(OTPFragment.TAG)) component.inject((OTPFragment)fragment);
        else if(tag.equals(SyncFragment.Companion.getTag())) component.inject((SyncFragment)fragment);
        else if(tag.equals(SyncDiffFragment.TAG)) component.inject((SyncDiffFragment)fragment);
        else if(tag.equals(EnterPasswordForCredentialFragment.TAG)) component.inject((EnterPasswordForCredentialFragment)fragment);
        else if(tag.equals(UpdateCacheFragment.TAG)) component.inject((UpdateCacheFragment)fragment);
    }

    @Override
    public void showBundle(Bundle bundle) {
        UpdateCacheFragment updateCache = UpdateCacheFragment.newInstance();
        updateCache.m(bundle);
        replaceFragmentIfActive(updateCache);
    }

    @Override
    public void showMessage(String title , String message, int id) {
        // The "title" and "message" keys are the ones createDialog reads for ids 901, 903 and 904.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        showDialog(id, bundle);
    }

    @Override
    public BaseDialog createDialog(int id, Bundle args) {
        Tracer.logEnter();

        BaseDialog dialog = null;
        // Any id not listed here returns null. Id 902 gets an ErrorDialog with no content and no
        // listener set.
        switch (id) {
            case 72:
                ConfirmationRequestDialogFragment confirmDialog =
                        ConfirmationRequestDialogFragment.newInstance();
                // When the confirmation requests are finished, the router analyzes sync again.
                confirmDialog.setOnConfirmationFinishedListener(() -> router.analyzeSync());
                dialog = confirmDialog;
                break;
            case 901:
                // The ErrorDialog is the one returned by computeDialogWidth; its positive button
                // cancels sync.
                ErrorDialog errorDialog = ErrorDialog.computeDialogWidth();
                dialog = errorDialog;
                errorDialog.setContent(args.getString("title"), args.getString("message"), false);
                errorDialog.setPositiveListener(v -> router.cancelSync());
                break;
            case 902:
                errorDialog = ErrorDialog.computeDialogWidth();
                dialog = (BaseDialog) errorDialog;
                break;
            case 903:
                BaseDialog.Builder builder = new BaseDialog.Builder(getResources());
                builder.setTitle3(args.getString("title"));
                builder.setMessage(args.getString("message"));
                // The positive button restarts sync and the negative button cancels it.
                builder.setPositiveButton(getString(R.string.override_lock), (view) -> router.restartSync());
                builder.setNegativeButton(getString(android.R.string.cancel), (view) -> router.cancelSync());
                builder.setDialogTag("error_sync_locked_dialog");
                dialog = builder.build();
                break;
            case 904:
                builder = new BaseDialog.Builder(getResources());
                builder.setTitle3(args.getString("title"));
                builder.setMessage(args.getString("message"));
                // The positive button runs a new analysis and the negative button cancels sync.
                builder.setPositiveButton(getString(R.string.reanalyze), (view) -> router.analyzeSync());
                builder.setNegativeButton(getString(android.R.string.cancel), (view) -> router.cancelSync());
                builder.setDialogTag("error_state_changed_dialog");
                dialog = builder.build();
                break;
        }

        return dialog;
    }

    /**
     * setStatus calls this first, so setResult uses the status it was given.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String getLogTag() {
        return "SyncActivity";
    }
}
