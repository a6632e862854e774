/*
 * Marks the OTP step as shown and makes the code input visible only when secure preferences are
 * not in PIN mode.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.roboform.preferences.SecurePreferences

class ShowOtpPinModeAction(
    private val model: SecureViewModel
) {

    operator fun invoke() {
        model.setOtpShown(true)
        model.events.otpInputVisible.postValue(!SecurePreferences.isPinMode())
    }
}
