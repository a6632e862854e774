/*
 * A Spinner that reports position 0 as its selected item while its own performClick runs, and the
 * real selection at all other times. performClick clears clickInProgress, delegates to Spinner,
 * then sets the flag back, so any getSelectedItemPosition call made during the click sees 0.
 */
package com.evvitia.roboform.uielements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class FirstFocusSpinner extends Spinner {

    /**
     * True outside performClick; it starts true so that ordinary queries return the real position.
     */
    private boolean clickInProgress = true;

    public FirstFocusSpinner(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public FirstFocusSpinner(Context context, int mode) {
        super(context, mode);
    }

    public FirstFocusSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstFocusSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public FirstFocusSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    @Override
    public int getSelectedItemPosition() {
        if (clickInProgress) {
            return super.getSelectedItemPosition();
        } else {
            return 0;
        }
    }

    @Override
    public boolean performClick() {
        clickInProgress = false;
        boolean result = super.performClick();
        clickInProgress = true;
        return result;
    }
}
