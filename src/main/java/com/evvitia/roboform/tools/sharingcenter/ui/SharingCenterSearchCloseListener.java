/*
 * Resets the sharing center's search state when its SearchView closes: it clears the fragment's
 * searchActive flag and has the fragment recompute the create-new item's visibility in the menu it
 * was built with.
 */
package com.evvitia.roboform.tools.sharingcenter.ui;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;

public final class SharingCenterSearchCloseListener implements SearchView.OnCloseListener {

    public final SharingCenterFragment fragment;

    public final Menu menu;

    public SharingCenterSearchCloseListener(SharingCenterFragment fragmentArg, Menu menuArg) {
        this.fragment = fragmentArg;
        this.menu = menuArg;
    }

    @Override
    public final boolean onClose() {
        SharingCenterFragment fragment = this.fragment;
        fragment.searchActive = false;
        fragment.updateCreateNewItem(this.menu);
        // The close event is not consumed here
        return false;
    }
}
