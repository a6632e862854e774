/*
 * Activity that shows AccountPasswordChangedFragment under a toolbar. It closes itself either when
 * the update-cache callback asks it to finish or right after launching SyncActivity.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.roboform.R;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.updatecache.UpdateCacheCallback;

public class AccountPasswordChangedActivity extends ProtectedFragmentsActivity implements UpdateCacheCallback {

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void initContent() {
        super.initContent();
        replaceFragment(AccountPasswordChangedFragment.newInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        initViews();
    }

    /**
     * Finishing right after starting SyncActivity removes this screen from the back stack, so
     * pressing Back from sync does not return here.
     */
    public void openSyncActivity() {
        startActivity(new Intent(this, SyncActivity.class));
        finish();
    }

    @Override
    public String getLogTag() {
        return "AccountPasswordChangedActivity";
    }
}
