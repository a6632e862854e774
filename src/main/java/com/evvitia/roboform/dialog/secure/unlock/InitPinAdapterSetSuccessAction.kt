package com.evvitia.roboform.dialog.secure.unlock

class InitPinAdapterSetSuccessAction(
    private val model: SecureViewModel
) {

    /**
     * initPinAdapter's step after a PIN was accepted and the stored password decrypted: the unlock
     * goes on through setSuccess.
     */
    suspend operator fun invoke() {
        model.setSuccess()
    }
}
