/*
 * Completes an alternative unlock by reporting success to the dialog's alternative handler, then
 * hiding the progress indicator.
 */
package com.evvitia.roboform.dialog.secure.unlock

class AlternativeSecureDoneAction(
    private val dialog: SecureDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.alternativeSecureHandler.onSuccess()
        dialog.showProgress(false)
    }
}
