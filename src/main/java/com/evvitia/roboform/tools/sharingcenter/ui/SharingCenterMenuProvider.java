package com.evvitia.roboform.tools.sharingcenter.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.ActionBarCompat;
import unnamed.CoroutineLauncher;
import unnamed.FolderCreateListener;
import unnamed.MenuCallbacks;
import unnamed.MenuHelper;
import unnamed.MenuResourceIds;
import unnamed.SearchClickListener;
import unnamed.SharedFolderCreateDialog;
import unnamed.ViewIds;

/**
 * Builds the sharing center options menu and handles its create-folder item.
 */
public final class SharingCenterMenuProvider implements MenuCallbacks {

    public final SharingCenterFragment fragment;

    public SharingCenterMenuProvider(SharingCenterFragment sharingCenterFragment) {
        this.fragment = sharingCenterFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Cleared first so that building the menu again does not stack duplicate items.
        menu.clear();
        menuInflater.inflate(MenuResourceIds.sharing_center, menu);
        ActionBarCompat actionBar = this.fragment.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        MenuItem findItem = menu.findItem(ViewIds.action_search_view);
        View actionView = findItem != null ? findItem.getActionView() : null;
        // searchView becomes null when there is no search item or its action view is another type.
        // Every later use checks for null.
        this.fragment.searchView = actionView instanceof androidx.appcompat.widget.d ? (androidx.appcompat.widget.d) actionView : null;
        androidx.appcompat.widget.d searchView = this.fragment.searchView;
        if (searchView != null) {
            searchView.setOnSearchClickListener(new SearchClickListener(9, this.fragment, menu));
        }
        androidx.appcompat.widget.d searchView2 = this.fragment.searchView;
        if (searchView2 != null) {
            searchView2.setOnCloseListener(new SharingCenterSearchCloseListener(this.fragment, menu));
        }
        String searchQuery = this.fragment.searchQuery;
        // Only a non-empty saved query reopens the search view. Null or "" leaves it collapsed.
        if (searchQuery != null && searchQuery.length() != 0) {
            // Restore the previous query in an expanded search view
            androidx.appcompat.widget.d searchView3 = this.fragment.searchView;
            if (searchView3 != null) {
                searchView3.setIconified(false);
            }
            androidx.appcompat.widget.d searchView4 = this.fragment.searchView;
            if (searchView4 != null) {
                searchView4.r(this.fragment.searchQuery, true);
            }
        }
        MenuHelper.prepare(menu);
        // Runs after MenuHelper.prepare, so the coroutine sees the prepared menu.
        CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(this.fragment.getLifecycle()), null, null, new SharingCenterFragment$menu$1$onCreateMenu$3(menu, this.fragment, null), 3);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        SharingCenterFragment sharingCenterFragment = this.fragment;
        // Returns false unless c0() holds and the item is the create action, so other items go to
        // other handlers.
        if (!sharingCenterFragment.c0() || menuItem.getItemId() != ViewIds.action_create_new) {
            return false;
        }
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) sharingCenterFragment.getActivity();
        if (activity != null) {
            // A restricted or expired licence shows the licence dialog instead, and the click
            // still counts as handled.
            if (activity.getAccountLicenseInfoHelper().isRestricted() || activity.getAccountLicenseInfoHelper().isExpired()) {
                activity.showLicenseDialog();
                return true;
            }
            SharedFolderCreateDialog ret = new SharedFolderCreateDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("GROUP", false);
            ret.K0(bundle);
            ret.listener = new FolderCreateListener(9, sharingCenterFragment);
            ret.show(sharingCenterFragment.getChildFragmentManager(), "SharedFolderCreateDialo");
        }
        // True even when no activity is attached, so the click is consumed with no effect.
        return true;
    }
}
