/*
 * Boolean callback for the lock password fragment, with two behaviours picked by kind. With kind
 * 0, a true value starts biometric authentication: when the fragment's biometric host has a resume
 * check that passes, the fragment is marked as authenticating and a coroutine is launched in its
 * view lifecycle scope with that check. Any other kind launches a coroutine in the fragment's own
 * lifecycle scope that receives the boolean, whatever its value. Both paths return Unit.
 */
package com.evvitia.roboform.main.ui;

import androidx.lifecycle.LifecycleKt;

import unnamed.BiometricPromptHost;
import unnamed.CoroutineLauncher;
import unnamed.Dispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ResumedStateCheck;
import kotlin.Unit;

public final class LockPasswordFragmentCallback implements Function1 {
    /**
     * 0 selects the biometric branch; every other value selects the default branch.
     */
    public final int kind;
    public final LockPasswordFragment fragment;

    public LockPasswordFragmentCallback(LockPasswordFragment lockPasswordFragment, int i) {
        this.kind = i;
        this.fragment = lockPasswordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        LockPasswordFragment lockPasswordFragment = this.fragment;
        // The argument must be a Boolean. Kind 0 unboxes it, so null there throws
        // NullPointerException, while the default branch passes it on unchanged.
        Boolean flag = (Boolean) obj;
        switch (i) {
            case 0:
                if (flag) {
                    BiometricPromptHost biometricPromptHost = lockPasswordFragment.biometricSession;
                    if (biometricPromptHost != null) {
                        ResumedStateCheck check = biometricPromptHost.getResumeCheck();
                        // Both conditions must hold. If there is no host, no check, or the check
                        // returns false, nothing starts and Unit is returned.
                        if (check != null && (Boolean) check.invoke()) {
                            // Set before the launch, so the fragment is already flagged while the
                            // coroutine is pending.
                            lockPasswordFragment.setAuthenticating(true);
                            LifecycleOwner viewLifecycleOwner = lockPasswordFragment.getViewLifecycleOwner();
                            viewLifecycleOwner.initialize();
                            // Uses the view's lifecycle, so this work is tied to the fragment's
                            // view, while the default branch uses the fragment's own lifecycle.
                            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(viewLifecycleOwner.lifecycleRegistry);
                            Dispatcher dispatcher = Dispatchers.getDefault();
                            CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new LockPasswordFragment$observeViewModel$4$1(lockPasswordFragment, check, null), 2);
                        }
                    }
                }
                return unit;
            default: {
                LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lockPasswordFragment.getLifecycle());
                Dispatcher dispatcher = Dispatchers.getDefault();
                CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new LockPasswordFragment$observeViewModel$1$3$1(flag, lockPasswordFragment, null), 2);
                return unit;
            }
        }
    }
}
