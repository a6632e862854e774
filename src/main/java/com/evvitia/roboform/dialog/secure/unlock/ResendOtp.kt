/*
 * Marks loading, then asks the view model to resend a code of its current code type.
 */
package com.evvitia.roboform.dialog.secure.unlock

suspend fun SecureDialog.resendOtp() {
    protectedActivity?.setLoading(true)
    viewModel.resendRequestOtp(viewModel.codeType)
}
