/*
 * Reports a failed TOTP QR scan through the same key error display.
 */
package com.evvitia.roboform.main.ui.webpagefragment

internal fun WebPageViewModel.onTotpQrCodeScanFailed() {
    showTotpKeyError()
}
