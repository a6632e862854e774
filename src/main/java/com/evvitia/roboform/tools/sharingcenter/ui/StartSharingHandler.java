/*
 * Turns a row selection in the sharing center tab into a coroutine that starts sharing for the
 * chosen SharedFileItem. invoke launches on the fragment lifecycle's coroutine scope with the main
 * dispatcher, so the work is cancelled when that lifecycle is destroyed.
 */
package com.evvitia.roboform.tools.sharingcenter.ui;

import unnamed.CoroutineLauncher;
import unnamed.SharedFileItem;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StartSharingHandler implements Function2 {
    public final SharingCenterTabFragment fragment;

    public StartSharingHandler(SharingCenterTabFragment fragmentArg) {
        this.fragment = fragmentArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a SharedFileItem; the second argument is ignored.
        SharedFileItem select = (SharedFileItem) obj;
        SharingCenterTabFragment fragment = this.fragment;
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch$default(scope, Dispatchers.getMain(), null, new SharingCenterTabFragment$startSharingActivity$1(select, fragment, null), 2);
        return Unit.INSTANCE;
    }
}
