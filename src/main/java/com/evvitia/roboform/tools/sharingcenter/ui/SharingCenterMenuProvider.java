/*
 * Builds the sharing center's options menu and handles its create-new item for a
 * SharingCenterFragment. onCreateMenu inflates the menu, enables the up arrow, stores the search
 * action view on the fragment and hooks listeners that flip the fragment's searchActive flag. It
 * then restores any saved query and lets the fragment set create-new visibility.
 * onMenuItemSelected handles only create-new: with a restricted or expired license it shows the
 * license dialog, and otherwise it opens a SharedFolderCreateDialog whose result goes to the
 * fragment.
 */
package com.evvitia.roboform.tools.sharingcenter.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import unnamed.MenuCallbacks;
import unnamed.MenuHelper;
import unnamed.MenuResourceIds;
import unnamed.SharedFolderCreateDialog;
import unnamed.ViewIds2;

public final class SharingCenterMenuProvider implements MenuCallbacks {

    public final SharingCenterFragment fragment;

    public SharingCenterMenuProvider(SharingCenterFragment sharingCenterFragment) {
        this.fragment = sharingCenterFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first keeps items from doubling when the menu is rebuilt.
        menu.clear();
        menuInflater.inflate(MenuResourceIds.sharing_center, menu);
        ActionBar actionBar = this.fragment.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        MenuItem findItem = menu.findItem(ViewIds2.action_search_view);
        View actionView = findItem != null ? findItem.getActionView() : null;
        // The fragment's searchView is null when the item is missing or its action view is not a
        // SearchView, and the null checks below rely on that.
        this.fragment.searchView = actionView instanceof SearchView ? (SearchView) actionView : null;
        SearchView searchView = this.fragment.searchView;
        if (searchView != null) {
            // An opened search hides the create-new item until it closes again.
            searchView.setOnSearchClickListener(v -> {
                this.fragment.searchActive = true;
                MenuItem createNew = menu.findItem(ViewIds2.action_create_new);
                if (createNew != null) {
                    createNew.setVisible(false);
                }
            });
        }
        SearchView searchView2 = this.fragment.searchView;
        if (searchView2 != null) {
            // Closing resets searchActive and asks the fragment to update create-new again,
            // undoing what the open listener hid.
            searchView2.setOnCloseListener(new SharingCenterSearchCloseListener(this.fragment, menu));
        }
        String searchQuery = this.fragment.searchQuery;
        if (searchQuery != null && searchQuery.length() != 0) {
            // Restore the previous query in an expanded search view
            SearchView searchView3 = this.fragment.searchView;
            if (searchView3 != null) {
                searchView3.setIconified(false);
            }
            SearchView searchView4 = this.fragment.searchView;
            if (searchView4 != null) {
                // Passing true submits the restored query, so the search runs again instead of
                // only showing the text.
                searchView4.setQuery(this.fragment.searchQuery, true);
            }
        }
        MenuHelper.prepareMenu(menu);
        // Runs last, so the fragment's own rule for create-new visibility wins over whatever
        // inflation and prepareMenu left.
        this.fragment.updateCreateNewItem(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        SharingCenterFragment sharingCenterFragment = this.fragment;
        // Returning false for any other item, or while the fragment is detached, lets other menu
        // handlers take it.
        if (!sharingCenterFragment.isAdded() || menuItem.getItemId() != ViewIds2.action_create_new) {
            return false;
        }
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) sharingCenterFragment.getActivity();
        if (activity != null) {
            if (activity.getAccountLicenseInfoHelper().isLicenseRestricted() || activity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                activity.showLicenseDialog();
                return true;
            }
            SharedFolderCreateDialog ret = new SharedFolderCreateDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("GROUP", false);
            ret.setArguments(bundle);
            // The new folder's result goes to openSharingForNewFolder on the fragment.
            ret.listener = sharingCenterFragment::openSharingForNewFolder;
            ret.show(sharingCenterFragment.getChildFragmentManager(), "SharedFolderCreateDialo");
        }
        // Returns true even when the activity is null, so the click counts as handled without any
        // dialog being shown.
        return true;
    }
}
