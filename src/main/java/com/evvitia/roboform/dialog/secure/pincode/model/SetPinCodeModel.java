/*
 * Drives a set-PIN flow: keypad digits fill a first four-digit PIN, then a four-digit
 * confirmation, and once both are full the two strings are compared. The adapter shows whichever
 * PinCodeValue it was last given. Next steps are chained through the notifyParent callbacks of the
 * listeners passed to notifyInvalidated. The locked flag makes onKeyPressed ignore every key while
 * these chains run. After the first PIN the mode goes ON, OFF, SHOW_CONFIRM, AFTER_CONFIRM; after
 * the confirmation it goes to SUCCESS, or to ERROR and then AFTER_ERROR.
 */
package com.evvitia.roboform.dialog.secure.pincode.model;

import android.content.Context;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapterBase;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver;

public class SetPinCodeModel implements IPinCodeModel {

    /**
     * Set as soon as either value reaches four digits. Cleared when the confirmation entry is
     * shown or after the error reset.
     */
    private boolean locked = false;

    private Mode mode = Mode.OFF;

    /**
     * Both values hold four digits, and the literal 4 used in the methods below must match these
     * capacities.
     */
    private PinCodeValue pin = new PinCodeValue(4);

    private PinCodeValue confirmPin = new PinCodeValue(4);

    private PinCodeAdapterBase adapter;

    /**
     * The adapter starts by showing the first PIN.
     */
    public SetPinCodeModel(final Context context) {
        adapter = new PinCodeAdapter(this, context);
        adapter.setValue(pin);
    }

    /**
     * Backspace edits the first PIN until it is full, then the confirmation, so a full first PIN
     * can't be edited from here. Nothing is redrawn if the chosen value was already empty.
     */
    private void deleteDigit() {
        PinCodeValue stack = (pin.getCount() < 4) ? pin : confirmPin;
        boolean popped = stack.pop();
        if (popped) {
            adapter.notifyInvalidated(null);
        }
    }

    @Override
    public PinCodeAdapterBase getAdapter() {
        return adapter;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    /**
     * Example: after the digits 1, 2, 3, 4 the pin is full, so the fifth digit goes to confirmPin.
     */
    private void inputDigit(int digit) {
        PinCodeValue stack = (pin.getCount() < 4) ? pin : confirmPin;
        boolean pushed = stack.push(digit);
        if (pushed) {
            // Locking as soon as a value fills means keys pressed during the callback chains below
            // are dropped.
            if (stack.getCount() == 4) {
                locked = true;
            }

            if (pin.getCount() == 4 && confirmPin.getCount() == 0) {
                //we are on the pin part - proceed with confirm
                setMode(Mode.ON);
                // The first callback points the adapter at the empty confirmation, and each nested
                // callback moves the mode one step on. locked is released at SHOW_CONFIRM, so
                // typing then resumes on the confirmation.
                adapter.notifyInvalidated(new AnimationDataSetListener() {
                    @Override
                    public void notifyParent() {
                        adapter.setValue(confirmPin);
                        //set mode to off
                        setMode(Mode.OFF);
                        adapter.notifyInvalidated(new AnimationDataSetListener() {
                            @Override
                            public void notifyParent() {
                                //after the current animation finishes, change the mode to show confirm
                                setMode(Mode.SHOW_CONFIRM);
                                locked = false;
                                //prepare this change for display
                                adapter.notifyInvalidated(new AnimationDataSetListener() {
                                    @Override
                                    public void notifyParent() {
                                        setMode(Mode.AFTER_CONFIRM);
                                    }
                                });
                            }
                        });


                    }
                });
            } else if (pin.getCount() == 4 && confirmPin.getCount() == 4) {
                //all is good - we can proceed to check the pins
                locked = true;
                // The comparison runs from the callback, and the keypad stays locked through it;
                // on success it is never unlocked again.
                adapter.notifyInvalidated(new AnimationDataSetListener() {
                    @Override
                    public void notifyParent() {
                        checkPins(pin.getPin(), confirmPin.getPin());
                    }
                });
            } else {
                // A digit that doesn't complete a value only needs a redraw.
                adapter.notifyInvalidated(null);
            }
        }
    }

    /**
     * Equal strings set SUCCESS. Different strings set ERROR, and its callback then resets both
     * values so entry restarts from the first PIN.
     */
    private void checkPins(String pin, String confirmPin) {
        //first, check for null and empty
        if (pin == null || pin.equals("") || confirmPin == null || confirmPin.equals("")) {
            return;
        } else {
            if (pin.equals(confirmPin)) {
                setMode(Mode.SUCCESS);
                adapter.notifyInvalidated(new AnimationDataSetListener() {
                    @Override
                    public void notifyParent() {
                        //must notify
                    }
                });
            } else {
                setMode(Mode.ERROR);
                adapter.notifyInvalidated(new AnimationDataSetListener() {
                    @Override
                    public void notifyParent() {
                        // Both values are cleared and the adapter is pointed back at the first PIN
                        // before the redraw, so the next digit lands in pin again.
                        SetPinCodeModel.this.pin.clear();
                        SetPinCodeModel.this.confirmPin.clear();
                        setMode(Mode.AFTER_ERROR);
                        adapter.setValue(SetPinCodeModel.this.pin);
                        adapter.notifyInvalidated(new AnimationDataSetListener() {
                            @Override
                            public void notifyParent() {
                                // The keypad unlocks only after this second callback.
                                locked = false;
                                setMode(Mode.AFTER_ERROR);
                            }
                        });
                    }
                });
            }
        }
    }

    public void registerObserver(AnimationDataSetObserver observer) {
        this.adapter.registerObserver(observer);
    }

    @Override
    public PinCodeValue getPin() {
        return pin;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * A keyCode matching none of the cases is ignored.
     */
    @Override
    public void onKeyPressed(int keyCode) {
        if (locked) {
            //the board is locked
            return;
        }

        switch (keyCode) {
            case R.id.pincode_backspace:
                deleteDigit();
                break;
            case R.id.pincode_zero:
                inputDigit(0);
                break;
            case R.id.pincode_one:
                inputDigit(1);
                break;
            case R.id.pincode_two:
                inputDigit(2);
                break;
            case R.id.pincode_three:
                inputDigit(3);
                break;
            case R.id.pincode_four:
                inputDigit(4);
                break;
            case R.id.pincode_five:
                inputDigit(5);
                break;
            case R.id.pincode_six:
                inputDigit(6);
                break;
            case R.id.pincode_seven:
                inputDigit(7);
                break;
            case R.id.pincode_eight:
                inputDigit(8);
                break;
            case R.id.pincode_nine:
                inputDigit(9);
                break;
        }
    }
}
