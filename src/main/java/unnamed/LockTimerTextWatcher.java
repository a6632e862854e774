/*
 * TextWatcher that calls LockTimer.updateLockTimer after each completed text change, whatever mode
 * it was built with.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvitia.roboform.secure.LockTimer;

public final class LockTimerTextWatcher implements TextWatcher {
    public final int mode;

    private final void onPreChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPostChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangeEvent(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditEnd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditCommit(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override 
    public final void afterTextChanged(Editable editable) {
        // All three branches make the same static call, so mode 0, mode 1 and any other value
        // behave the same way.
        switch (mode) {
            case 0:
                LockTimer lockTimerPref = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                return;
            case 1:
                LockTimer lockTimerPref2 = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                return;
            default:
                LockTimer lockTimerPref3 = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                return;
        }
    }

    @Override 
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads mode but does nothing with it; only the completed edit in afterTextChanged touches
        // the timer.
        int i = mode;
    }

    @Override 
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also inert: keystrokes in progress do not update the timer.
        int i = mode;
    }

    /**
     * mode only picks a branch in afterTextChanged, and every value currently leads to the same
     * timer update.
     */
    public LockTimerTextWatcher(int i) {
        this.mode = i;
    }
}
