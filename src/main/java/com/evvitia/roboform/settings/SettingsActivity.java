/*
 * Hosts the settings screens and runs a master-password re-encryption flow through chained
 * activity results. startRecrypt launches either SyncActivity (request 0) or RecryptDataActivity
 * (request 1). onActivityResult then moves each successful step to the next: sync 0 leads to
 * recrypt 1, recrypt 1 leads to sync 2, and sync 2 clears the need-change preference and finishes.
 * The reencryptedData flag and the RecryptScenario built from it are shared by both methods. The
 * flag is saved across recreation so that request 0 can still read the scenario when its result
 * arrives.
 */
package com.evvitia.roboform.settings;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evvitia.lib_util.R;
import com.evvitia.roboform.billing.BillingFragment;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.settings.fragment.SectionsFragment;
import com.evvitia.roboform.settings.scenario.RecryptScenario;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class SettingsActivity extends ProtectedFragmentsActivity {

    /**
     * Intent extras passed in by callers. EXTRA_GO_TO_URL also carries the URL back in the result
     * set by setResultUrl.
     */
    public static final String EXTRA_SHOW_CHANGE_LOG = SettingsActivity.class.getName() + ".SHOW_CHANGE_LOG";
    public static final String EXTRA_GO_TO_URL = SettingsActivity.class.getName() + ".GO_TO_URL";
    public static final String EXTRA_REENCRYPT_DATA = SettingsActivity.class.getName() + "EXTRA_REENCRYPT_DATA";

    /**
     * This key is written only when a recrypt flow has started, so its presence on restore means
     * the scenario must be rebuilt.
     */
    private static final String STATE_REENCRYPTED_DATA = SettingsActivity.class.getName() + ".STATE_REENCRYPTED_DATA";

    private RecryptScenario recryptScenario;
    /**
     * Kept beside recryptScenario because only this boolean is saved; the scenario is rebuilt from
     * it.
     */
    private boolean reencryptedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.setting_activity_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing section or item id falls back to -1 in SectionsFragment.newInstance.
        if (getIntent().hasExtra("show_section_extra")) {
            showFragment(SectionsFragment.newInstance(getIntent().getIntExtra("show_section_extra", -1),
                    getIntent().getIntExtra("click_setting_item_id_extra", -1)));
        } else {
            showFragment(SectionsFragment.newInstance());
        }

        // Rebuilds the scenario after recreation; without this, a result for request 0 would
        // dereference a null recryptScenario.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_REENCRYPTED_DATA)) {
            reencryptedData = savedInstanceState.getBoolean(STATE_REENCRYPTED_DATA);
            recryptScenario = new RecryptScenario(reencryptedData);
        }
        // Starts the flow only on first creation, so recreating the activity, for example on
        // rotation, does not launch it a second time.
        if (savedInstanceState == null && getIntent() != null && getIntent().getBooleanExtra(EXTRA_REENCRYPT_DATA, false)){
            startRecrypt(false, getIntent().getExtras());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (recryptScenario != null) {
            outState.putBoolean(STATE_REENCRYPTED_DATA, reencryptedData);
        }
    }

    @Override
    public void d_() {
        super.d_();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // With no back-stack entries the Up button closes the activity; otherwise the
                // fragment manager handles it.
                if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
                    finish();
                } else {
                    getSupportFragmentManager().c();
                }

                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are handled whatever the result code, and the second switch below
        // still runs afterwards. Its codes 0–2 never match 1100 or 2200.
        switch (requestCode) {
            case 1100:
                registerKeyboardListener();
                break;
            case 2200:
                // A result of 10 forwards the file item to this activity's own caller with the
                // same code, then closes settings.
                if (resultCode == 10) {
                    Intent intent = new Intent();
                    intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item",
                            data.getSerializableExtra("com.evvitia.roboform.filefragments.bundle_file_item"));
                    setResult(10, intent);
                    finish();
                }
                break;
        }

        // Any non-zero result advances the chain; a zero (cancelled) result stops it.
        if(resultCode != 0){
            switch (requestCode) {
                case 0:
                    Intent recryptIntent = new Intent(this, RecryptDataActivity.class);
                    recryptIntent.putExtra(RecryptDataActivity.EXTRA_CONVERT_DATA, recryptScenario.getRecrypt());
                    startActivityForResult(recryptIntent, 1);
                    break;
                case 1:
                    Intent syncIntent = new Intent(this, SyncActivity.class);
                    syncIntent.putExtra(SyncActivity.EXTRA_IGNORE_THRESHOLD, true);
                    startActivityForResult(syncIntent, 2);
                    break;
                case 2:
                    Preferences.setNeedChangeMp(this, false);
                    finish();
                    break;
            }
        }else {
            // A cancelled step closes the activity only when it was opened just to re-encrypt.
            if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_REENCRYPT_DATA, false)){
                finish();
            }
        }
    }

    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().a().b(R.id.container, fragment).c();
    }

    /**
     * Same as showFragment, but also passes the fragment's tag to the transaction.
     */
    public void showFragmentWithBackStack(BaseFragment fragment) {
        getSupportFragmentManager().a().b(R.id.container, fragment)
                .a(fragment.getFragmentTag()).c();
    }

    /**
     * Returns the URL to the caller with result code 40 and closes settings.
     */
    public void setResultUrl(String url) {
        Intent result = new Intent();
        result.putExtra(EXTRA_GO_TO_URL, url);
        setResult(40, result);
        finish();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void registerKeyboardListener() {
        // Opens the system accessibility settings only when this app may draw overlays.
        if (Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }

    public void checkSecureStatus() {
        replaceFragment(BillingFragment.Companion.newInstance());
    }

    /**
     * Records the flag before launching, so onSaveInstanceState can persist it while the child
     * activity runs.
     */
    public void startRecrypt(boolean isReencryptedData, Bundle intentExtras){
        reencryptedData = isReencryptedData;
        recryptScenario = new RecryptScenario(isReencryptedData);
        // An expired or force-changed password skips the first sync and goes straight to recrypt.
        // It first marks in Preferences that a master-password change is pending.
        if (intentExtras != null &&
                (intentExtras.getBoolean(RecryptDataActivity.EXTRA_PASSWORD_EXPIRED, false) ||
                intentExtras.getBoolean(RecryptDataActivity.EXTRA_FORCE_PASSWORD_CHANGE, false))) {
            Preferences.setNeedChangeMp(this, true);
            Preferences.setNeedChangeMpFromBundle(this, intentExtras);
            Intent recryptIntent = new Intent(this, RecryptDataActivity.class);
            // Writes the convert flag into the caller's extras bundle, then copies the whole
            // bundle to RecryptDataActivity.
            intentExtras.putBoolean(RecryptDataActivity.EXTRA_CONVERT_DATA, recryptScenario.getRecrypt());
            recryptIntent.putExtras(intentExtras);
            startActivityForResult(recryptIntent, 1);

        } else {
            // The default path syncs first, with request 0. Its success then triggers recrypt in
            // onActivityResult.
            Intent syncIntent = new Intent(this, SyncActivity.class);
            startActivityForResult(syncIntent, 0);
        }
    }

}
