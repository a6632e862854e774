/*
 * Hosts the sync flow's fragments in a single container, choosing which one to show and closing
 * with a result when the flow ends. Each tag maps to one fragment instance created in onCreate and
 * reused on every open. onProtectedResume reopens the last requested tag, or the first time picks
 * the sync fragment when the intent carries an online password and the credentials fragment
 * otherwise. openFragment records each request but replaces the fragment only while not paused, so
 * a request made while paused is replayed by the next resume.
 */
package com.evvitia.roboform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.holderservice.SyncDelegate;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.syncfragments.CredentialsFragment;
import com.evvitia.roboform.syncfragments.SyncDiffFragment;
import com.evvitia.roboform.syncfragments.SyncFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.WebBrowser;

import java.util.HashMap;
import java.util.Map;

public class SyncActivity extends ProtectedFragmentsActivity {
    /**
     * Passed to setResult in closeActivity; stays RESULT_CANCELED unless setResultCode changes it.
     */
    private int resultCode = RESULT_CANCELED;
    private static final String TAG = SyncActivity.class.toString();
    /**
     * Last requested tag and arguments, kept so onProtectedResume can reopen them.
     */
    private String currentFragmentTag = null;
    private Bundle currentFragmentArgs = null;
    private Map fragmentsByTag;

    /**
     * Read in openFragment before being updated, so the up button follows the previous open, not
     * the current one.
     */
    private boolean credentialsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.trace();

        setContentView(R.layout.a_fragment_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar( toolbar);
        // Keeps the screen from sleeping while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Filled before the first resume, since onProtectedResume looks fragments up in this map.
        initFragmentsByTag();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.trace();
    }

    @Override
    public void onProtectedResume() {
        super.onProtectedResume();
        Logger.trace();

        if (currentFragmentTag != null) {
            openFragment(currentFragmentTag, currentFragmentArgs);
        } else {
            Intent intent = getIntent();
            if (intent.hasExtra("com.evvitia.roboform.bundle.ONLINE_PASSWORD")) {
                openFragment("com.evvitia.roboform.syncfragments.sync_fragment_tag", intent.getExtras());
            } else {
                // Set before opening so the credentials fragment is opened with up shown.
                credentialsShown = true;
                openFragment("com.evvitia.roboform.syncfragments.credentials_fragment_tag", intent.getExtras());
            }
        }
    }

    public void closeActivity() {
        Logger.trace();
        try {
            Logger.debug(TAG, "closeActivity");
            SyncDelegate.getInstance().cancel();
            SyncDelegate.getInstance().setHandler((Handler) null);
            setResult(resultCode);

            // When launched from a notification, the browser activity is opened before this one
            // finishes.
            if(getIntent().getBooleanExtra("com.evvitia.roboform.bundle_from_notificatoin", false))
                startActivity(new Intent(this, WebBrowser.class));

            finish();
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public void startRecryptAndClose() {
        startActivity(new Intent(this, RecryptDataActivity.class));
        // The result sent is whatever resultCode holds at this point.
        closeActivity();
    }

    public void startUpdateCache(boolean needStartRecrypt) {
        Intent intent = new Intent(this, UpdateCacheActivity.class);
        intent.putExtra("com.evvitia.roboform.bundle.extra_recrypt_data", needStartRecrypt);
        intent.putExtra("com.evvitia.roboform.bundle_from_notificatoin",
                getIntent().getBooleanExtra("com.evvitia.roboform.bundle_from_notificatoin", false));
        // Every update started from here asks for auto-sync to be disabled.
        intent.putExtra("com.roboform.updatecacheactivity.disabe_autosync", true);

        // With recrypt, UpdateCacheActivity starts RecryptDataActivity itself when done, so this
        // activity closes at once with RESULT_OK; otherwise it waits for request code 23 and
        // closes in onActivityResult.
        if (needStartRecrypt) {
            startActivity(intent);
            setResultCode(RESULT_OK);
            closeActivity();
        } else
            startActivityForResult(intent, 23);
    }

    public void setResultCode(int result) {
        this.resultCode = result;
    }

    public void openFragment(String tag, Bundle args) {
        Logger.debug(TAG, "open fragment tag: " + tag);
        // Trace: a first resume without a password sets the flag, so the credentials fragment
        // shows up; opening sync next still shows up and clears the flag; opening the diff after
        // that hides up.
        getSupportActionBar().setDisplayHomeAsUpEnabled(credentialsShown);
        credentialsShown = tag.equals("com.evvitia.roboform.syncfragments.credentials_fragment_tag");

        // Requesting the fragment already in the container changes nothing, not even the stored
        // arguments.
        if (getCurrentFragment() == null || !getCurrentFragment().getTag().equals(tag)) {
            currentFragmentTag = tag;
            currentFragmentArgs = args;

            // While paused only the tag and arguments are kept and the next protected resume
            // performs the replacement; a tag absent from the map is ignored.
            if (!isPaused()) {
                BaseFragment fragment = getFragmentByTag(tag);
                if (fragment != null) {
                    if (args != null) {
                        fragment.setArguments(args);
                    }
                    replaceFragment(fragment);
                }
            }
        }
    }

    private void replaceFragment(BaseFragment nextFragment) {
        // The tag given here is the one openFragment later compares through
        // getCurrentFragment().getTag().
        getSupportFragmentManager().beginTransaction().replace(R.id.container, nextFragment, nextFragment.getFragmentTag()).commit();
    }

    private void initFragmentsByTag() {
        fragmentsByTag = new HashMap();
        fragmentsByTag.put("com.evvitia.roboform.syncfragments.sync_fragment_tag", SyncFragment.newInstance());
        fragmentsByTag.put("com.evvitia.roboform.syncfragments.credentials_fragment_tag", CredentialsFragment.newInstance());
        fragmentsByTag.put("com.evvitia.roboform.syncfragments.sync_diff_fragment_tag", SyncDiffFragment.newInstance());

    }

    private BaseFragment getFragmentByTag(String tag) {
        return (BaseFragment) fragmentsByTag.get(tag);
    }

    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.trace();
        switch (requestCode) {
            // returned from UpdateCacheActivity
            case 23: {
                Logger.debug("SYNC_DEBUG", "Update cache complete");
                // The update activity's result code is not checked; closeActivity sends this
                // activity's stored resultCode field, not the parameter.
                closeActivity();
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.trace();
        boolean result;
        // Back is always consumed here and never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void navigateBack() {
        Logger.trace();
        // A showing fragment decides what back does; with none, the activity closes as canceled.
        if (getCurrentFragment() != null)
            getCurrentFragment().onBackPressed();
        else {
            setResultCode(RESULT_CANCELED);
            closeActivity();
        }
    }
}
