/*
 * Does the same as the first biometric success action: it hides progress, toasts a message from
 * the model's context and calls logOut.
 */
package com.evvitia.roboform.dialog.secure.unlock

import messages.MessageProvider
import toast.ToastHelper

class BiometricSucceededActionTwo(
    private val model: SecureViewModel
) {

    operator fun invoke() {
        model.events.progress.postValue(false)
        ToastHelper.show(model.context, MessageProvider.getMessage(model.context))
        model.logOut()
    }
}
