/*
 * Runs the fragment's onViewCreated$4$1 coroutine with each received text. The fragment's previous
 * tempState job is passed to e first, and the new job is stored back in tempState, so the next
 * call reaches it.
 */
package com.evvitia.roboform.fillform.identity;

import unnamed.CoroutineLauncher;
import unnamed.FragmentViewLifecycleOwner;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IdentityFilterCallback implements Function2 {

    public final IdentityFillTabFragment fragment;

    public IdentityFilterCallback(IdentityFillTabFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object text, Object int3) {
        String str = (String) text;
        int intValue = ((Integer) int3).intValue();
        IdentityFillTabFragment identityFillTabFragment = this.fragment;
        kotlinx.coroutines.Job cVar = identityFillTabFragment.tempState;
        if (cVar != null) {
            cVar.e(null);
        }
        FragmentViewLifecycleOwner viewLifecycleOwner = identityFillTabFragment.getViewLifecycleOwner();
        viewLifecycleOwner.initialize();
        // The job runs in the view lifecycle's coroutine scope, so it ends when the fragment's
        // view lifecycle is destroyed.
        identityFillTabFragment.tempState = CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(viewLifecycleOwner.mLifecycleRegistry), null, null, new IdentityFillTabFragment$onViewCreated$4$1(str, identityFillTabFragment, null), 3);
        return Unit.INSTANCE;
    }
}
