package unnamed;

import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeCellsAdapter;
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;

/**
 * The PIN entry of the security set-up wizard (SecureWizardViewModel.sharedEvents, typed in
 * SetPinCodeDialog): the PIN, then its confirmation, each of pinLength digits, drawn by the cells
 * adapter held in lock. Moves through its modes as each animation completes.
 */
public final class PinCodeInput implements PinCodeModeProvider {
    public final PinCodeCellsAdapter lock;
    public final PinCodeState firstPin;
    public final PinCodeState secondPin;
    public final int pinLength;
    /** While true the keypad is locked: digits and backspace are ignored. */
    public boolean closed;
    public IPinCodeModel.Mode mode;
    /** Bumped by reset, so steps queued before it no longer run. */
    public long session;

    public PinCodeInput(int pinLength) {
        this.pinLength = pinLength;
        firstPin = new PinCodeState(pinLength);
        secondPin = new PinCodeState(pinLength);
        mode = IPinCodeModel.Mode.OFF;
        lock = new PinCodeCellsAdapter(this);
        // The adapter starts on the first PIN, and reset points it back there.
        lock.pinState = firstPin;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public IPinCodeModel.Mode getMode() {
        return mode;
    }

    public void setMode(IPinCodeModel.Mode mode) {
        this.mode = mode;
    }

    public void reset() {
        session += 1L;
        firstPin.clear();
        secondPin.clear();
        lock.pinState = firstPin;
        setMode(IPinCodeModel.Mode.OFF);
        closed = false;
    }

    /**
     * Digits go to the first PIN until it holds pinLength digits, then to the second. A digit is
     * dropped when the chosen PIN's cells are full.
     */
    public void addDigit(int digit) {
        PinCodeState target = firstPin.count < pinLength ? firstPin : secondPin;
        int size = target.count;
        if (size >= target.digits.length) {
            return;
        }
        target.digits[size] = digit;
        if ((target.count = size + 1) == pinLength) {
            closed = true;
        }
        // The first PIN was just completed: ON is shown, then the confirmation starts.
        if (firstPin.count == pinLength && secondPin.count == 0) {
            setMode(IPinCodeModel.Mode.ON);
            lock.update(afterAnimation(this::startConfirmation));
            return;
        }
        // Both PINs are complete: they are compared once the last digit is drawn.
        if (firstPin.count == pinLength && secondPin.count == pinLength) {
            closed = true;
            lock.update(afterAnimation(this::checkPins));
            return;
        }
        lock.update(null);
    }

    private void startConfirmation() {
        lock.pinState = secondPin;
        setMode(IPinCodeModel.Mode.OFF);
        lock.update(afterAnimation(() -> {
            setMode(IPinCodeModel.Mode.SHOW_CONFIRM);
            closed = false;
            lock.update(afterAnimation(() -> setMode(IPinCodeModel.Mode.AFTER_CONFIRM)));
        }));
    }

    /**
     * On a match the mode turns SUCCESS and the keypad stays locked. Otherwise ERROR is shown, then
     * both PINs are cleared and entry restarts at the first one.
     */
    private void checkPins() {
        String pin = firstPin.getCode();
        if (!pin.isEmpty() && pin.equals(secondPin.getCode())) {
            setMode(IPinCodeModel.Mode.SUCCESS);
            lock.update(null);
            return;
        }
        setMode(IPinCodeModel.Mode.ERROR);
        lock.update(afterAnimation(() -> {
            firstPin.clear();
            secondPin.clear();
            setMode(IPinCodeModel.Mode.AFTER_ERROR);
            lock.pinState = firstPin;
            lock.update(afterAnimation(() -> closed = false));
        }));
    }

    /** Runs step once the update's animations complete, unless reset came first. */
    private BaseTrigger afterAnimation(Runnable step) {
        final long queuedIn = session;
        return new BaseTrigger() {
            private boolean fired;

            @Override
            public void check() {
                if (!fired && queuedIn == session) {
                    fired = true;
                    step.run();
                }
            }
        };
    }
}
