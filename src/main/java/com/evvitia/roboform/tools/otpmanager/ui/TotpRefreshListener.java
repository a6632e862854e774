/*
 * Pull-to-refresh handler for TotpManagerFragment: each refresh gesture starts a coroutine on the
 * IO dispatcher within the fragment's lifecycle scope, so the work is cancelled if that lifecycle
 * is destroyed.
 */
package com.evvitia.roboform.tools.otpmanager.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlinx.coroutines.BuildersKt;

public final class TotpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TotpManagerFragment fragment;

    public TotpRefreshListener(TotpManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        TotpManagerFragment fragment = this.fragment;
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Returns at once without changing the refreshing state, which TotpListObserver clears
        // when it handles a list.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new TotpManagerFragment$onViewCreated$4$7$1(fragment, null));
    }
}
