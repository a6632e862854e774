/*
 * One callback class serves two fragments and picks its behaviour by the actionType fixed at
 * construction. Type 0 treats the fragment as CreateAccountPasswordFragment, raises its activity
 * flag and launches dropAllDataAction on the main dispatcher in the fragment's lifecycle scope.
 * That path ignores the callback argument. Any other type treats the fragment as NewLoginFragment
 * and the argument as a Boolean. On true, it opens a biometric session from the pending result
 * and, if that session's check passes, launches the biometric log-in in the view lifecycle scope.
 * Every path returns Unit.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.uielements.BaseFragment;

import unnamed.BiometricPromptHost;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import unnamed.ResumedStateCheck;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

public final class FragmentActionHandler implements Function1 {
    /**
     * 0 selects the drop-all-data path and every other value selects the NewLoginFragment path, so
     * the fragment passed in must match the cast that type implies.
     */
    public final int actionType;
    public final BaseFragment $fragment;

    public FragmentActionHandler(BaseFragment baseFragment, int actionType) {
        this.actionType = actionType;
        this.$fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.actionType;
        Unit unit = Unit.INSTANCE;
        BaseFragment baseFragment = this.$fragment;
        switch (type) {
            case 0:
                {
                    CreateAccountPasswordFragment fragment = (CreateAccountPasswordFragment) baseFragment;
                    fragment.setActivityFlag(true);
                    CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> DropAllDataActionKt.dropAllDataAction(fragment, continuation));
                    return unit;
                }
            default:
                {
                    NewLoginFragment fragment = (NewLoginFragment) baseFragment;
                    // Unboxing throws NullPointerException for a null argument and
                    // ClassCastException for an argument that is not a Boolean.
                    if ((Boolean) o) {
                        BiometricPromptHost holder = fragment.getPendingResult();
                        if (holder != null) {
                            ResumedStateCheck action = holder.beginSession();
                            // The biometric prompt's session check runs synchronously here. The
                            // biometric log-in (onViewCreatedCoroutine) is launched, with the check
                            // passed along, only when the check returns true.
                            if (action != null && (Boolean) action.invoke()) {
                                fragment.setActivityFlag(true);
                                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                                // The view lifecycle scope cancels the log-in if the view is
                                // destroyed, even while the fragment itself remains.
                                CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(viewLifecycleOwner.getLifecycle());
                                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                                BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> OnViewCreatedCoroutineKt.onViewCreatedCoroutine(fragment, action, continuation));
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
