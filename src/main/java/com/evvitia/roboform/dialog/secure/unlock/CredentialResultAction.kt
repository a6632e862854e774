/*
 * Forwards a credential result's request, options and data to the dialog's view model. When the
 * data is null, nothing happens, and the Unit argument is ignored.
 */
package com.evvitia.roboform.dialog.secure.unlock

import credentials.CredentialResult

class CredentialResultAction(
    private val result: CredentialResult,
    private val dialog: SecureDialog
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        result.data?.let { rawValue ->
            dialog.viewModel.handleCredentialResult(
                result.request,
                result.options,
                rawValue
            )
        }
    }
}
