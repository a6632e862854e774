/*
 * Opens a duplicate-handling screen for rename, update or delete, chosen by the launching intent's
 * action. On first creation, onCreate checks that the JSON duplicates extra and the action are
 * present, and also checks any extra the chosen operation needs. It then builds a
 * DuplicatesFragment whose arguments carry the operation together with those strings, and puts it
 * into the container under a fixed tag. On recreation the saved state is non-null, so no new
 * fragment is built. The toolbar's home item closes the activity.
 */
package com.evvitia.roboform.handleduplicate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evvitia.roboform.handleduplicate.fragments.DuplicatesFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.DrawableResources;
import unnamed.ThrowHelpers2;
import unnamed.LayoutIds;
import unnamed.ViewIds;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

public final class HandleDuplicatesActivity extends ProtectedFragmentsActivity {

    public static final int INITIAL_INDEX = 0;
    private static final String TAG = "handle_duplicate_activity_tag";

    @Override
    public final String getLogTag() {
        return TAG;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the toolbar is looked up, since findViewById needs the inflated
        // views.
        DataBindingUtil.setContentView(this, LayoutIds.a_fragment_container);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is set to an empty string, so the toolbar shows no title text.
            supportActionBar.setTitle("");
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        // Each step fetches the action bar again and null-checks it, so a missing action bar only
        // skips that step.
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setHomeAsUpIndicator(DrawableResources.ic_cross);
        }
        // Building the fragment only when there is no saved state keeps a recreated activity from
        // adding a second fragment on top of the one the fragment manager restores.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String action = intent.getStringExtra("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra");
            Fragment fragment;
            // Without the JSON extra, throwIllegalArgument is called with the message below and
            // the method returns before any fragment is added; each later required-value check
            // follows the same pattern.
            if (action == null) {
                ThrowHelpers2.throwIllegalArgument("JSON_DUPLICATES_BUNDLE cannot be null");
                return;
            }
            Intent intent2 = getIntent();
            String action2 = intent2.getAction();
            if (action2 == null) {
                ThrowHelpers2.throwIllegalState(null);
                return;
            }
            // Each case value only narrows the choice and the equals check decides, so an action
            // that matches a case value but not its string, or any other action, ends at
            // throwIllegalState with no fragment added.
            switch (action2.hashCode()) {
                case -2013372192:
                    // Rename also needs the new name extra, which is stored in the arguments under
                    // the same key it was read from.
                    if (action2.equals("show_rename_duplicates_dialog")) {
                        Intent intent3 = getIntent();
                        String action3 = intent3.getStringExtra("com.evvitia.roboform.handleduplicate.fragments.new_name_extra");
                        if (action3 == null) {
                            ThrowHelpers2.throwIllegalArgument("NEW_NAME_BUNDLE cannot be null");
                            return;
                        }
                        Fragment fragment2 = new DuplicatesFragment();
                        Bundle arguments2 = new Bundle();
                        arguments2.putSerializable("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle",
                                DuplicatesFragment.OperationOnDuplicate.RENAME);
                        arguments2.putString("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra", action);
                        arguments2.putString("com.evvitia.roboform.handleduplicate.fragments.new_name_extra", action3);
                        fragment2.setArguments(arguments2);
                        fragment = fragment2;
                        break;
                    }
                    ThrowHelpers2.throwIllegalState(null);
                    return;
                case -1067960917:
                    // Update also needs the path of the updated item, which is stored under the
                    // same key it was read from.
                    if (action2.equals("show_update_duplicates_dialog")) {
                        Intent intent4 = getIntent();
                        String action4 = intent4.getStringExtra("com.evvitia.roboform.handleduplicate.fragments.updated_item_path_extra");
                        if (action4 == null) {
                            ThrowHelpers2.throwIllegalArgument("PATH_OF_UPDATED_ITEM_BUNDLE cannot be null");
                            return;
                        }
                        Fragment fragment3 = new DuplicatesFragment();
                        Bundle arguments3 = new Bundle();
                        arguments3.putSerializable("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle",
                                DuplicatesFragment.OperationOnDuplicate.UPDATE);
                        arguments3.putString("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra", action);
                        arguments3.putString("com.evvitia.roboform.handleduplicate.fragments.updated_item_path_extra", action4);
                        fragment3.setArguments(arguments3);
                        fragment = fragment3;
                        break;
                    }
                    ThrowHelpers2.throwIllegalState(null);
                    return;
                case 984469005:
                    // Delete needs no extra beyond the JSON duplicates string.
                    if (action2.equals("show_delete_duplicates_dialog")) {
                        Fragment fragment4 = new DuplicatesFragment();
                        Bundle arguments4 = new Bundle();
                        arguments4.putSerializable("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle",
                                DuplicatesFragment.OperationOnDuplicate.DELETE);
                        arguments4.putString("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra", action);
                        fragment4.setArguments(arguments4);
                        fragment = fragment4;
                        break;
                    }
                    ThrowHelpers2.throwIllegalState(null);
                    return;
                default:
                    ThrowHelpers2.throwIllegalState(null);
                    return;
            }
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // replace drops whatever the container holds, and the tag lets the fragment be found
            // later with findFragmentByTag.
            transaction.replace(ViewIds.container, fragment, "update_duplicates_fragment_tag");
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Dereferencing item makes a null argument fail here rather than later.
        item.getClass();
        // Only the item whose id equals this constant finishes the activity and is reported as
        // handled; any other item goes to the superclass.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
