/*
 * Dispatches the one-argument callbacks that LockPinFragment registers, chosen by kind, and each
 * call returns Unit. Kind 0 starts launchUnlock when a true value arrives and the biometric
 * session's resumed-state check also returns true. Kind 1 passes the busy value to a coroutine on
 * the main dispatcher. Every other kind handles logout: it clears the remaining PIN attempts,
 * cancels the biometric helper, launches LockPinFragment$observeViewModel$1$3$1 and shows the
 * password screen.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.preferences.SecurePreferences;

import unnamed.BiometricPromptHost;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ResumedStateCheck;
import kotlin.Unit;

// One-argument callbacks of LockPinFragment.
// kind 0: biometric login flag; kind 1: busy flag; other kinds: logout event.
public final class LockPinFunction implements Callback4 {
    public final int kind;
    public final LockPinFragment fragment;

    public LockPinFunction(LockPinFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        LockPinFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A false value does nothing. A true value also needs a session and a check that
                // returns true.
                if (((Boolean) obj).booleanValue()) {
                    BiometricPromptHost biometricPromptHost = fragment.biometricSession;
                    if (biometricPromptHost != null) {
                        ResumedStateCheck check = biometricPromptHost.getResumedStateCheck();
                        if (check != null && ((Boolean) check.invoke()).booleanValue()) {
                            fragment.launchUnlock(new LockPinFragment$observeViewModel$3$1(check, fragment, null), false);
                        }
                    }
                }
                return unit;
            case 1:
                Boolean it = (Boolean) obj;
                LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Running on the main dispatcher means the fragment sees the value on the UI
                // thread, whichever thread emitted it.
                CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new LockPinFragment$observeViewModel$1$1$1(it, fragment, null), 2);
                return unit;
            default:
                Unit it2 = (Unit) obj;
                // Attempts are cleared before the screen changes, as in kind 0 of
                // LockPinClickListener.
                SecurePreferences.setRemainPinCodeAttempts(0L);
                LockPinFragment lockPinFragment = this.fragment;
                lockPinFragment.biometricHelper.cancel();
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lockPinFragment.getLifecycle()), null, null, new LockPinFragment$observeViewModel$1$3$1(lockPinFragment, null), 3);
                androidx.fragment.app.FragmentActivity L = lockPinFragment.getActivity();
                // The password screen is shown only when the host is a LockActivity.
                LockActivity activity = L instanceof LockActivity ? (LockActivity) L : null;
                if (activity != null) {
                    activity.showLockPasswordFragment();
                }
                return unit;
        }
    }
}
