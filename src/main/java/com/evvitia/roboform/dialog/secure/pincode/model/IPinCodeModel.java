/*
 * Declares what a PIN entry screen model exposes: key presses go in through onKeyPress, and the
 * adapter, the current Mode and the entered PinCodeValue come out for display.
 */
package com.evvitia.roboform.dialog.secure.pincode.model;

import android.graphics.Color;

import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapterBase;

public interface IPinCodeModel {

    void onKeyPress(int keyCode);

    PinCodeAdapterBase getAdapter();

    Mode getMode();

    PinCodeValue getPinCodeValue();

    /**
     * Each Mode carries a text and background color pair; only OFF (light gray on light gray) and
     * ERROR (red on red) differ from black on white.
     */
    enum Mode {
        ON(Color.BLACK, Color.WHITE),
        OFF(Color.LTGRAY, Color.LTGRAY),
        ERROR(Color.RED, Color.RED),
        START_CHECK(Color.BLACK, Color.WHITE),
        FINISH_CHECK(Color.BLACK, Color.WHITE),
        SUCCESS(Color.BLACK, Color.WHITE),
        AFTER_ERROR(Color.BLACK, Color.WHITE),
        FAIL(Color.BLACK, Color.WHITE),
        CONFIRM(Color.BLACK, Color.WHITE),
        SHOW_CONFIRM(Color.BLACK, Color.WHITE),
        AFTER_CONFIRM(Color.BLACK, Color.WHITE);

        public int textColor;
        public int backgroundColor;

        Mode(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }
}
