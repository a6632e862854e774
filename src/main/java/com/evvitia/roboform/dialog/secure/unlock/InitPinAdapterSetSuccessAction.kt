package com.evvitia.roboform.dialog.secure.unlock

class InitPinAdapterSetSuccessAction(
    private val model: SecureViewModel
) {

    /**
     * Only starts PIN setup. Nothing else is changed here.
     */
    suspend operator fun invoke() {
        model.setupPin()
    }
}
