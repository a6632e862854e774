/*
 * Handles the PIN lock screen's clicks, with the kind fixed at construction choosing the branch.
 * Kind 0 zeroes the stored remaining attempts and resets any biometric session and the lock
 * timestamp. It then moves the hosting LockActivity to the new-login screen when ssoEnabled is
 * set, or to the password screen otherwise. Kind 1 hands the click to onBiometricButton. Every
 * other kind drives the keypad: digits go into the view model's LockPinCodeModel, a complete code
 * is published through the state's pinValue, and the lock timer is refreshed after each key.
 */
package com.evvitia.roboform.main.ui;

import android.view.View;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.model.LockPinCodeModel;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LockTimer;

import unnamed.PinCodeState;
import unnamed.ViewIds2;

// Click listeners of LockPinFragment.
// kind 0: resets the PIN attempts and opens the login or the password screen.
// kind 1: retries unlocking.
// other kinds: keypad digits, backspace and the keyboard's first key (the biometric button).
public final class LockPinClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; every other value takes the keypad branch.
     */
    public final int kind;
    /**
     * Every branch reads its view model, biometric session, activity or jobs through this
     * fragment.
     */
    public final LockPinFragment fragment;

    public LockPinClickListener(LockPinFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SecurePreferences.INSTANCE.setRemainPinCodeAttempts(0L);
                LockPinFragment lockPinFragment = fragment;
                // Skipped when no biometric session exists.
                if (lockPinFragment.biometricSession != null) {
                    lockPinFragment.biometricSession.reset();
                }
                lockPinFragment.clearLockTimestamp();
                if (lockPinFragment.ssoEnabled) {
                    androidx.fragment.app.FragmentActivity L = lockPinFragment.getActivity();
                    // If the host is not a LockActivity, or the fragment is detached and has no
                    // activity, the cast yields null and navigation is skipped silently.
                    LockActivity activity = L instanceof LockActivity ? (LockActivity) L : null;
                    if (activity != null) {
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
                // Unlike the first keypad key below, this path neither checks isBusy nor cancels
                // resumeJob.
                fragment.onBiometricButton();
                return;
            default:
                LockPinFragment fragment = this.fragment;
                // Throws NullPointerException on a null view.
                view.getClass();
                // While the fragment is busy, every key is ignored, including the timer update at
                // the end.
                if (!fragment.isBusy()) {
                    // The first key calls onBiometricButton; digits and backspace take the else
                    // branch.
                    if (view.getId() == R.id.layout_key_first) {
                        // A dirty PIN model blocks the biometric prompt as well as the busy flag.
                        if (!fragment.isBusy() && !fragment.getViewModel().getPinCodeModel().getDirty()) {
                            fragment.getViewModel().setPinUnlocked(false);
                            // Any earlier job is cancelled before the new one is stored, so this
                            // path keeps at most one resumeJob running.
                            kotlinx.coroutines.Job job = fragment.resumeJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            fragment.resumeJob = fragment.onBiometricButton();
                        }
                    } else {
                        LockPinCodeModel state = fragment.getViewModel().getPinCodeModel();
                        int id = view.getId();
                        boolean shouldEvaluate = false;
                        String pinCode = null;
                        // A dirty model ignores all digit and backspace keys. pinCode stays null
                        // and nothing is published, but the lock timer below is still updated.
                        if (!state.getDirty()) {
                            if (id == ViewIds2.button0) {
                                // addDigit reports whether the code should now be read, and
                                // getCode is taken only when it returns true.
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
                                // Backspace leaves shouldEvaluate false, so it never publishes a
                                // code.
                                PinCodeState buffer = state.getBuffer();
                                if (buffer != null) {
                                    int count = buffer.count;
                                    int[] digits = buffer.digits;
                                    // -1 marks an empty slot. With count 3, slot 2 is set to -1,
                                    // count becomes 2 and the cells are redrawn.
                                    if (count > 0 && count <= digits.length) {
                                        digits[count - 1] = -1;
                                        buffer.count = count - 1;
                                        // The cells are redrawn only when an adapter is attached.
                                        if (state.getAdapter() != null) {
                                            state.getAdapter().update(null);
                                        }
                                    }
                                }
                            }
                            if (shouldEvaluate) {
                                PinCodeState filled = state.getBuffer();
                                if (filled != null) {
                                    pinCode = filled.getCode();
                                }
                            } else {
                                pinCode = null;
                            }
                        }
                        if (pinCode != null) {
                            Number last = fragment.getViewModel().getPinCodeModel().getPinLength();
                            if (last != null) {
                                int pinLength = last.intValue();
                                // Unlock starts only when the string reaches pinLength. With
                                // pinLength 4, "123" waits and "1234" launches. With no known
                                // length nothing is launched. The page takes the typed PIN
                                // (LockPinViewModel.state.pinValue) and unlocks with it.
                                if (pinCode.length() >= pinLength) {
                                    fragment.getViewModel().getState().getPinValue().setValue(pinCode);
                                }
                            }
                        }
                        // Reached after every keypad key handled while not busy, including
                        // backspace and keys ignored on a dirty model.
                        LockTimer instance = LockTimer.INSTANCE;
                        LockTimer.updateLockTimer();
                    }
                }
                return;
        }
    }
}
