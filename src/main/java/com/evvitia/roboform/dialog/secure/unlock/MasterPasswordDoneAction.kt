/*
 * Finishes a master-password unlock by telling the dialog's handler which password type succeeded,
 * then hiding the progress indicator.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.roboform.secure.LoginHolder

class MasterPasswordDoneAction(
    private val dialog: SecureDialog,
    private val type: LoginHolder.PasswordType
) : Function0<Unit> {
    override fun invoke() {
        dialog.masterPasswordHandler.onSuccessPassword(type)
        dialog.showProgress(false)
    }
}
