/*
 * Hosts the home-icon reordering screen: onCreate sets up the layout, a toolbar with up navigation
 * and the title, and handleSecureProtectionDone later places a ReorderHomeIconsFragment in the
 * container, passing on the tab id from the launching intent. Back presses, from either the key
 * handler or the system callback, are first offered to the fragment found by its tag and then run
 * the default back handling.
 */
package com.evvitia.roboform.gridpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;
import androidx.appcompat.app.ActionBar;

public final class ReorderHomeIconsActivity extends ProtectedFragmentsActivity {

    public static final int INITIAL_INDEX = 0;
    private static final String LOG_TAG = "ReorderHomeIconsActivity";

    @Override
    public final String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK
        if (keyCode != 4) {
            return false;
        }
        // If the lookup finds nothing, or finds a fragment that is not a BaseFragment, the
        // fragment step is skipped; the back press still reaches super.
        Fragment found = getSupportFragmentManager().findFragmentByTag("ReorderHomeIconsFragment.TAG");
        BaseFragment fragment;
        if (found instanceof BaseFragment) {
            fragment = (BaseFragment) found;
        } else {
            fragment = null;
        }
        if (fragment != null) {
            fragment.onBackPressed();
        }
        super.onBackPressed();
        // Returning true reports the back key as handled here.
        return true;
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // The fragment is only created when the container is empty, so a container that already
        // holds a fragment, such as one restored with the activity, does not get a second one.
        if (getSupportFragmentManager().findFragmentById(ViewIds.container) == null) {
            Intent intent = getIntent();
            // A launch without the tab id extra yields -1, which is forwarded unchanged in the
            // fragment arguments.
            long tabId = intent.getLongExtra("ReorderHomeIconsFragment.TAG.Bundle.TAB_ID", -1L);
            ReorderHomeIconsFragment fragment = new ReorderHomeIconsFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("ReorderHomeIconsFragment.TAG.Bundle.TAB_ID", tabId);
            fragment.setArguments(arguments);
            replaceFragment(fragment);
        }
    }

    @Override
    public final void onBackPressed() {
        Fragment found = getSupportFragmentManager().findFragmentByTag("ReorderHomeIconsFragment.TAG");
        BaseFragment fragment;
        if (found instanceof BaseFragment) {
            fragment = (BaseFragment) found;
        } else {
            fragment = null;
        }
        if (fragment != null) {
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.a_fragment_container_with_toolbar_and_error);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(StringIds.pref_reorder_items_2));
    }
}
