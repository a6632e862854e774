/*
 * Does the same as processOtpInput: marks loading, then passes the OTP text to the view model,
 * using an empty string for null.
 */
package com.evvitia.roboform.dialog.secure.unlock

import databinding.FragmentOtpBinding

suspend fun SecureDialog.processOtpSubmit(binding: FragmentOtpBinding) {
    protectedActivity?.setLoading(true)
    viewModel.processOtp(binding.otpInput.text?.toString() ?: "")
}
