/*
 * Shows a toast message and then logs out; unlike the biometric actions, it posts no progress
 * change.
 */
package com.evvitia.roboform.dialog.secure.unlock

import messages.MessageProvider
import toast.ToastHelper

class InitPinAdapterLogOutAction(
    private val model: SecureViewModel
) {

    operator fun invoke() {
        ToastHelper.show(model.context, MessageProvider.getMessage(model.context))
        model.logOut()
    }
}
