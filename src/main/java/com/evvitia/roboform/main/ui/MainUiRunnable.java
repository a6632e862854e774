/*
 * Runnables posted by fragments, where kind decides how target and data are cast. Kind 0 launches
 * LockPinFragment$onViewCreated$2$1$1$1 on the PIN fragment's lifecycle scope, passing a new
 * PinCodeAction and the PinCodeBinding from data. The other kind completes a deferred tab
 * selection on StartPageFragment, and only while pendingTab still matches the posted TabType. It
 * shows that tab's page in the fragment's tab and launches StartPageFragment$selectTab$1$1.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.TabType;

import unnamed.AppUtils;
import unnamed.BaseProtectedFragment;
import unnamed.CoroutineLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.PinCodeAction;
import unnamed.PinCodeBinding;

// Runnables posted by fragments.
// kind 0: LockPinFragment; other kinds: StartPageFragment tab selection.
public final class MainUiRunnable implements Runnable {
    public final int kind;
    public final BaseProtectedFragment target;
    public final Object data;

    public MainUiRunnable(BaseProtectedFragment target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object data = this.data;
        BaseProtectedFragment target = this.target;
        switch (k) {
            case 0:
                LockPinFragment fragment = (LockPinFragment) target;
                PinCodeBinding binding = (PinCodeBinding) data;
                PinCodeAction reason = new PinCodeAction(3);
                LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                CoroutineLauncher.launch(scope, null, null, new LockPinFragment$onViewCreated$2$1$1$1(reason, fragment, binding, null), 3);
                return;
            default:
                StartPageFragment fragment2 = (StartPageFragment) target;
                TabType tabType = (TabType) data;
                // The reference comparison drops stale runnables. If another tab was requested
                // after this one was posted, pendingTab differs and nothing happens.
                if (fragment2.pendingTab == tabType) {
                    // Cleared first, so a second runnable for the same tab finds null and does
                    // nothing.
                    fragment2.pendingTab = null;
                    NavigatorPageInfo.Companion.getClass();
                    NavigatorPageInfo pageForTab = AppUtils.pageForTab(tabType);
                    fragment2.getTabControl().getTab(fragment2.getTabId()).showPage(pageForTab);
                    LifecycleCoroutineScope scope2 = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment2.getLifecycle());
                    CoroutineLauncher.launch(scope2, null, null, new StartPageFragment$selectTab$1$1(fragment2, tabType, null), 3);
                }
                return;
        }
    }
}
