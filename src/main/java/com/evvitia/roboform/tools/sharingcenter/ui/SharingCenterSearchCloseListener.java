package com.evvitia.roboform.tools.sharingcenter.ui;

import android.view.Menu;

import unnamed.CoroutineLauncher;
import unnamed.OnCloseCallback;

/**
 * Close listener for the sharing center search view. It updates the menu in a coroutine scoped to
 * the fragment's lifecycle.
 */
public final class SharingCenterSearchCloseListener implements OnCloseCallback {

    public final SharingCenterFragment fragment;

    public final Menu menu;

    public SharingCenterSearchCloseListener(SharingCenterFragment fragmentArg, Menu menuArg) {
        this.fragment = fragmentArg;
        this.menu = menuArg;
    }

    @Override
    public final boolean onClose() {
        SharingCenterFragment fragment = this.fragment;
        CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), null, null, new SharingCenterFragment$menu$1$onCreateMenu$2$1(this.menu, fragment, null), 3);
        // The close event is not consumed here
        return false;
    }
}
