/*
 * Hosts help pages in a fragment container below a toolbar with an Up arrow. Once the secure
 * protection step finishes, a HelpFragment is installed if the container is still empty. Every
 * back route (the Back key through handleKeyEvent, onBackPressed, and the toolbar item) goes
 * through navigateBack. navigateBack either pops one fragment level or finishes the activity at
 * the root.
 */
package com.evvitia.roboform.uielements;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import unnamed.HelpFragment;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

/**
 * Activity for displaying Help pages.
 */
public final class HelpActivity extends ProtectedFragmentsActivity {

    public static final int NO_OPTIONS = 0;

    @Override
    public final String getLogTag() {
        return "HelpActivity";
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        navigateBack();
        return true;
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // The empty-container check keeps a repeated protection callback, or a recreated activity
        // whose fragment was restored, from stacking a second HelpFragment.
        if (getSupportFragmentManager().findFragmentById(ViewIds2.container) == null) {
            replaceFragment(new HelpFragment());
        }
    }

    public final void onBackPressed() {
        navigateBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.a_fragment_container_with_toolbar_and_error);
        setSupportActionBar((Toolbar) findViewById(ViewIds2.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with this fixed id is handled here; every other item goes to the
        // superclass.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        navigateBack();
        return true;
    }

    public final void navigateBack() {
        // While the back stack holds entries, one level is popped; with zero entries the activity
        // closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
