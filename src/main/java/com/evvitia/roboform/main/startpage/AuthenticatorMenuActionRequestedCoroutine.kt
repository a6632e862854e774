/*
 * Opens the QR scanner for a packet import when the authenticator menu action runs. Nothing
 * happens when fragment.c0() returns false; otherwise QRScannerActivity is launched through
 * qrScannerLauncher with is_packet_import set to true, and any throwable is logged under the
 * NewStartPageFragment tag and swallowed.
 */
package com.evvitia.roboform.main.startpage

import android.content.Intent
import com.evvitia.roboform.qrcodescanner.QRScannerActivity
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger

internal class AuthenticatorMenuActionRequestedCoroutine(
    private val fragment: NewStartPageFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(cs: CoroutineScope) {
        try {
            if (!fragment.c0()) {
                return
            }
            fragment.qrScannerLauncher.launch(Intent(fragment.context, QRScannerActivity::class.java).apply {
                putExtra("QRScannerActivity.is_packet_import", true)
            })
        } catch (throwable: Throwable) {
            AppLogger.logErrorDetail("NewStartPageFragment", throwable)
        }
    }
}
