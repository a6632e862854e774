/*
 * Click handler that starts the fragment's passkey-match work by launching a coroutine on the IO
 * dispatcher in the fragment's lifecycle scope, so the work is cancelled when that lifecycle is
 * destroyed. The body runs in PasskeyMatchFragment$onViewCreated$1$1$1, which receives the
 * fragment, and each click launches its own coroutine.
 */
package com.evvitia.roboform.passkeyservice.fragment;

import android.view.View;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class PasskeyMatchClickListener implements View.OnClickListener {
    public final PasskeyMatchFragment fragment;

    public PasskeyMatchClickListener(PasskeyMatchFragment passkeyMatchFragment) {
        this.fragment = passkeyMatchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PasskeyMatchFragment passkeyMatchFragment = this.fragment;
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(passkeyMatchFragment.getLifecycle());
        DefaultDispatcher defaultDispatcher = CoroutineContexts.defaultDispatcher;
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new PasskeyMatchFragment$onViewCreated$1$1$1(passkeyMatchFragment, null), 2);
    }
}
