/*
 * Drives a four-digit PIN entry in which key presses add or remove digits, and the fourth accepted
 * digit starts a login attempt through LowSecureModeController. Each step is chained through
 * adapter.runAnimation callbacks, so the mode moves from START_CHECK to FINISH_CHECK and then to
 * SUCCESS or ERROR only as each notifyParent fires. The busy flag is shared across these callbacks
 * and makes onKeyPress drop input while a check or its error sequence runs. On failure the attempt
 * is recorded and the digits are cleared, and a lockout or a missing stored password schedules a
 * logoff before the mode returns to OFF.
 */
package com.evvitia.roboform.dialog.secure.pincode.model;

import android.content.Context;
import android.text.TextUtils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapterBase;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.PinCodeProtection;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Subscriber;

public class PinCodeModel implements IPinCodeModel {

    PinCodeAdapterBase adapter;
    /**
     * Set when the fourth digit is accepted and cleared only at the end of a success or failure
     * sequence; while it is true, every key press is dropped.
     */
    boolean busy = false;
    private Mode mode = Mode.OFF;
    /**
     * The capacity 4 given here must match the count that inputDigit checks.
     */
    PinCodeValue pinCode = new PinCodeValue(4);

    public PinCodeModel(Context ctx) {
        adapter = new PinCodeAdapter(this, ctx);
        adapter.setValue(pinCode);
    }

    private void deleteDigit() {
        // The animation runs only when a digit was actually removed, so pressing remove on an
        // empty value shows nothing.
        if (pinCode.removeLastDigit()) {
            adapter.runAnimation(null);
        }
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public PinCodeAdapterBase getAdapter() {
        return adapter;
    }

    private void inputDigit(int digit) {
        if (pinCode.addDigit(digit)) {
            // For example, after digits 1, 2 and 3 are accepted, a fourth accepted press makes the
            // count 4, locks input and starts verification once the animation's callback fires.
            if (pinCode.getCount() == 4) {
                busy = true;
                adapter.runAnimation(new AnimationDataSetListener() {
                    @Override
                    public void notifyParent() {
                        verifyPassword(pinCode.getValue());
                    }
                });
            } else {
                adapter.runAnimation(null);
            }
        }
    }

    private void verifyPassword(final String password) {
        // An empty value returns here before any mode change.
        if (TextUtils.isEmpty(password)) {
            return;
        }

        setMode(Mode.START_CHECK);

        adapter.runAnimation(new AnimationDataSetListener() {
            @Override
            public synchronized void notifyParent() {
                // The loginWithPin observable is wrapped by applySchedulers before subscribing,
                // and its result arrives through onNext or onError below.
                RxUtils.applySchedulers(LowSecureModeController.getInstance().loginWithPin(password))
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                HomeDir.logger.error(PinCodeModel.class.toString(), e);
                                // A MasterPasswordCheckInProgressException is logged but does not
                                // call finishCheck, so the mode stays START_CHECK and busy stays
                                // true.
                                if (!(e instanceof LoginHolder.MasterPasswordCheckInProgressException)) {
                                    finishCheck(false);
                                }
                            }

                            @Override
                            public void onNext(Boolean success) {
                                finishCheck(success);
                            }
                        });
            }
        });
    }

    private void finishCheck(final boolean success) {
        setMode(Mode.FINISH_CHECK);
        busy = true;
        adapter.runAnimation(new AnimationDataSetListener() {
            @Override
            public synchronized void notifyParent() {
                // The result mode is set only after the FINISH_CHECK animation completes.
                setMode(success ? Mode.SUCCESS : Mode.ERROR);

                adapter.runAnimation(new AnimationDataSetListener() {
                    @Override
                    public void notifyParent() {
                        if (success) {
                            // On success only busy is released, so the mode stays SUCCESS and the
                            // digits are kept.
                            busy = false;
                        } else {
                            // The failure is recorded before the check below, so isLockedOut is
                            // queried after this attempt has been counted.
                            PinCodeProtection.getInstance().recordFailedAttempt();

                            pinCode.clear();

                            setMode(Mode.AFTER_ERROR);

                            // Either condition schedules a logoff and replaces AFTER_ERROR with
                            // FAIL before the final animation starts.
                            if (PinCodeProtection.getInstance().isLockedOut() ||
                                    !LowSecureModeController.getInstance().isPasswordStored()) {
                                LoginHolder.getInstance().scheduleLogoff();

                                setMode(Mode.FAIL);
                            }

                            adapter.runAnimation(new AnimationDataSetListener() {
                                @Override
                                public void notifyParent() {
                                    // Input is enabled again and the mode is reset to OFF only
                                    // after the last animation, whether or not the failure led to
                                    // FAIL.
                                    busy = false;
                                    setMode(Mode.OFF);
                                }
                            });

                        }
                    }
                });
            }
        });
    }

    @Override
    public PinCodeValue getPinCodeValue() {
        return pinCode;
    }

    private void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void onKeyPress(int keyID) {
        // Keys are ignored while busy, and ids outside the eleven handled cases fall through the
        // switch without effect.
        if (busy) return;
        switch (keyID) {
            case R.id.pin_zero:
                inputDigit(0);
                break;
            case R.id.pin_one:
                inputDigit(1);
                break;
            case R.id.pin_two:
                inputDigit(2);
                break;
            case R.id.pin_three:
                inputDigit(3);
                break;
            case R.id.pin_four:
                inputDigit(4);
                break;
            case R.id.pin_five:
                inputDigit(5);
                break;
            case R.id.pin_six:
                inputDigit(6);
                break;
            case R.id.pin_seven:
                inputDigit(7);
                break;
            case R.id.pin_eight:
                inputDigit(8);
                break;
            case R.id.pin_nine:
                inputDigit(9);
                break;
            case R.id.pin_remove:
                deleteDigit();
                break;
        }
    }
}
