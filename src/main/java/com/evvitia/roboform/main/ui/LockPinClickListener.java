package com.evvitia.roboform.main.ui;

import android.view.View;

import com.evvitia.roboform.dialog.secure.pincode.model.LockPinCodeModel;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LockTimer;

import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.PinBuffer;
import unnamed.PinChangeListener;
import unnamed.ViewIds2;

// Click listeners of LockPinFragment.
// kind 0: resets the PIN attempts and opens the login or the password screen.
// kind 1: retries unlocking.
// other kinds: keypad digits, backspace and the enter (biometric) button.
public final class LockPinClickListener implements View.OnClickListener {
    public final int kind;
    public final LockPinFragment fragment;

    public LockPinClickListener(LockPinFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The kind selects the handler. The default branch serves every keypad button, telling them
     * apart by view id.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Attempts are zeroed and the biometric helper is cancelled before the screen is
                // switched. The logout event in LockPinFunction runs the same steps.
                SecurePreferences.setRemainPinCodeAttempts(0L);
                LockPinFragment lockPinFragment = fragment;
                lockPinFragment.biometricHelper.cancel();
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lockPinFragment.getLifecycle()), null, null, new LockPinFragment$onViewCreated$1$1$1(lockPinFragment, null), 3);
                // With SSO enabled the user goes to the login screen; without it, to the password
                // screen.
                if (lockPinFragment.ssoEnabled) {
                    androidx.fragment.app.FragmentActivity L = lockPinFragment.getActivity();
                    // Only a LockActivity host can switch screens. With any other host, or none,
                    // nothing is shown.
                    LockActivity activity = L instanceof LockActivity ? (LockActivity) L : null;
                    if (activity != null) {
                        boolean visible = LockActivity.isVisible;
                        activity.showNewLoginFragment(false);
                    }
                } else {
                    androidx.fragment.app.FragmentActivity L2 = lockPinFragment.getActivity();
                    LockActivity activity2 = L2 instanceof LockActivity ? (LockActivity) L2 : null;
                    if (activity2 != null) {
                        activity2.showLockPasswordFragment();
                    }
                }
                return;
            case 1:
                fragment.launchUnlock(new LockPinFragment$onViewCreated$1$3$1(fragment, null), false);
                return;
            default:
                LockPinFragment fragment = this.fragment;
                view.getClass();
                // While busy, every keypad press is ignored, including backspace, and the lock
                // timer is not refreshed.
                if (!fragment.isBusy()) {
                    if (view.getId() == ViewIds2.imageButtonEnter) {
                        // Busy is checked again, and the biometric button also needs the PIN model
                        // not to be dirty.
                        if (!fragment.isBusy() && !fragment.getViewModel().pinCodeModel.dirty) {
                            fragment.getViewModel().biometricReturnUnlock = false;
                            kotlinx.coroutines.Job job = fragment.resumeJob;
                            // Any earlier resumeJob is handled before the new launch is stored, so
                            // the field holds only the latest one.
                            if (job != null) {
                                job.cancel(null);
                            }
                            LifecycleOwner V = fragment.getViewLifecycleOwner();
                            V.c();
                            LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(V.Z);
                            DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                            fragment.resumeJob = CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new LockPinFragment$onBiometricButton$1(fragment, null), 2);
                        }
                    } else {
                        LockPinCodeModel state = fragment.getViewModel().pinCodeModel;
                        int id = view.getId();
                        boolean shouldEvaluate = false;
                        String pinCode = null;
                        // While the model is dirty no digit or backspace is taken, pinCode stays
                        // null and no unlock is launched.
                        if (!state.dirty) {
                            if (id == ViewIds2.button0) {
                                shouldEvaluate = state.addDigit(0);
                            } else if (id == ViewIds2.button1) {
                                shouldEvaluate = state.addDigit(1);
                            } else if (id == ViewIds2.button2) {
                                shouldEvaluate = state.addDigit(2);
                            } else if (id == ViewIds2.button3) {
                                shouldEvaluate = state.addDigit(3);
                            } else if (id == ViewIds2.button4) {
                                shouldEvaluate = state.addDigit(4);
                            } else if (id == ViewIds2.button5) {
                                shouldEvaluate = state.addDigit(5);
                            } else if (id == ViewIds2.button6) {
                                shouldEvaluate = state.addDigit(6);
                            } else if (id == ViewIds2.button7) {
                                shouldEvaluate = state.addDigit(7);
                            } else if (id == ViewIds2.button8) {
                                shouldEvaluate = state.addDigit(8);
                            } else if (id == ViewIds2.button9) {
                                shouldEvaluate = state.addDigit(9);
                            } else if (id == ViewIds2.buttonBackspace) {
                                PinBuffer buffer = state.buffer;
                                if (buffer != null) {
                                    int count = buffer.count;
                                    int[] digits = buffer.digits;
                                    // -1 marks an empty slot. With count 3, slot 2 is set to -1,
                                    // count becomes 2 and the change listener is notified.
                                    if (count > 0 && count < digits.length) {
                                        digits[count - 1] = -1;
                                        buffer.count = count - 1;
                                        PinChangeListener listener = state.changeListener;
                                        if (listener != null) {
                                            listener.notifyChanged(null);
                                        }
                                    }
                                }
                            }
                            // The buffer is read as a string only when addDigit returned true.
                            if (shouldEvaluate) {
                                PinBuffer filled = state.buffer;
                                if (filled != null) {
                                    pinCode = filled.toPinString();
                                }
                            } else {
                                pinCode = null;
                            }
                        }
                        if (pinCode != null) {
                            Number last = fragment.getViewModel().pinCodeModel.pinLength;
                            if (last != null) {
                                int pinLength = last.intValue();
                                // Unlock starts only when the string reaches pinLength. With
                                // pinLength 4, "123" waits and "1234" launches. With no known
                                // length nothing is launched.
                                if (pinCode.length() >= pinLength) {
                                    fragment.launchUnlock(new LockPinFragment$pinPressed$1$1$1(fragment, pinCode, null), true);
                                }
                            }
                        }
                        // The lock timer is refreshed on every keypad press handled while not
                        // busy, even one that changes nothing.
                        LockTimer instance = LockTimer.INSTANCE;
                        LockTimer.updateLockTimer();
                    }
                }
                return;
        }
    }
}
