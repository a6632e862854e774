/*
 * Fragment lifecycle callback for a TotpManagerFragment: whenever the FragmentManager it is
 * registered with reports a fragment destroyed, it starts a coroutine in the owning
 * TotpManagerFragment's lifecycle scope.
 */
package com.evvitia.roboform.tools.otpmanager.ui;

import androidx.fragment.app.FragmentManager;
import kotlinx.coroutines.BuildersKt;

public final class TotpLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public final TotpManagerFragment fragment;

    public TotpLifecycleCallbacks(TotpManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentDestroyed(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment destroyedFragment) {
        // Only a null check on the destroyed fragment; the coroutine works on the owning fragment.
        destroyedFragment.getClass();
        TotpManagerFragment frag = this.fragment;
        // An empty context keeps the lifecycle scope's dispatcher.
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(frag.getLifecycle()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new TotpManagerFragment$onCreate$1$onFragmentDestroyed$1(frag, null));
    }
}
