/*
 * Defines a pin-code model that exposes its current state, display state and mode, and lets
 * callers set how many digits are expected. Mode gives each named phase a background and text
 * colour. Every phase except OFF and ERROR uses opaque black behind opaque white text.
 */
package com.evvitia.roboform.dialog.secure.pincode.model

import android.graphics.Color
import com.evvitia.roboform.dialog.pincode.display.state.PinCodeDisplayState
import unnamed.PinCodeState

interface IPinCodeModel {

    val state: PinCodeState

    val displayState: PinCodeDisplayState

    val mode: Mode

    fun setDigitCount(digitCount: Int)

    enum class Mode constructor(private val backgroundColor: Int, private val textColor: Int) {
        ON(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        OFF(Color.argb(46, 0, 0, 0), Color.argb(46, 255, 255, 255)),
        ERROR(Color.argb(255, 255, 0, 0), Color.argb(255, 255, 0, 0)),
        START_CHECK(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        FINISH_CHECK(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        SUCCESS(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        AFTER_ERROR(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        FAIL(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        CONFIRM(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        SHOW_CONFIRM(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255)),
        AFTER_CONFIRM(Color.argb(255, 0, 0, 0), Color.argb(255, 255, 255, 255));

        fun getTextColor(): Int {
            return textColor
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

    }
}
