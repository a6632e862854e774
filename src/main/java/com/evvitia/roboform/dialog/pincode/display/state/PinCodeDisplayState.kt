package com.evvitia.roboform.dialog.pincode.display.state

/**
 * What a PIN pad draws from (IPinCodeModel.displayState). refresh() redraws the pad from the
 * model's current digits and mode.
 */
interface PinCodeDisplayState {
    fun refresh()
}
