/*
 * One-argument callbacks of PinnedFragment, chosen by kind. Kind 0 ignores its Unit value and
 * launches PinnedFragment$onViewCreated$2$7$1 on the view lifecycle scope. Every other kind
 * launches PinnedFragment$onViewCreated$3$1 with the TabActionEvent, but only when the event's
 * target equals "PinnedFragment" and fragment.c0() returns true.
 */
package com.evvitia.roboform.main.ui;

import unnamed.Callback4;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import unnamed.TabActionEvent;
import kotlin.Unit;

// One-argument callbacks of PinnedFragment.
// kind 0: update signal; other kinds: tab action events addressed to "PinnedFragment".
public final class PinnedFragmentFunction implements Callback4 {
    public final int kind;
    public final PinnedFragment fragment;

    public PinnedFragmentFunction(PinnedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PinnedFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Unit unit2 = (Unit) obj;
                // The view lifecycle scope is cancelled when the fragment's view is destroyed,
                // which is earlier than the fragment lifecycle used by the other branch.
                LifecycleOwner V = fragment.getViewLifecycleOwner();
                LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(V.getLifecycle());
                CoroutineLauncher.launch(scope, null, null, new PinnedFragment$onViewCreated$2$7$1(fragment, null), 3);
                return unit;
            default:
                TabActionEvent action = (TabActionEvent) obj;
                // Intrinsics.areEqual tolerates null, so a null target simply fails the test.
                if (Intrinsics.areEqual(action.target, "PinnedFragment") && fragment.c0()) {
                    LifecycleCoroutineScope scope2 = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                    DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Passes CoroutineContexts.launchContext, where kind 0 passes null as the
                    // context.
                    CoroutineLauncher.launch(scope2, CoroutineContexts.launchContext, null, new PinnedFragment$onViewCreated$3$1(action, fragment, null), 2);
                }
                return unit;
        }
    }
}
