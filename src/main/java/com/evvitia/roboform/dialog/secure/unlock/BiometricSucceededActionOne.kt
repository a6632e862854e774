/*
 * Ends a biometric success path: it hides the progress indicator, shows a toast message using the
 * model's context, then logs out.
 */
package com.evvitia.roboform.dialog.secure.unlock

import messages.MessageProvider
import toast.ToastHelper

class BiometricSucceededActionOne(
    private val model: SecureViewModel
) {

    operator fun invoke() {
        model.events.progress.postValue(false)
        ToastHelper.show(model.context, MessageProvider.getMessage(model.context))
        model.logOut()
    }
}
