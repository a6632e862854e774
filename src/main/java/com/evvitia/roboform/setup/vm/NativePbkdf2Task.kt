/*
 * Derives a value with the native PBKDF2 routine and reports it to the bridge under requestId:
 * true with the result, or false with the error text.
 */
package com.evvitia.roboform.setup.vm

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NativePbkdf2Task(
    private val input: String,
    private val bridge: NewLoginViewModel.AndroidBridge,
    private val requestId: String,
) {

    suspend fun run() {
        try {
            val s = RFlib.PBKDF2_HMAC(input)
            // Results are delivered on the main dispatcher.
            withContext(Dispatchers.Main) { bridge.sendPbkdf2Result(requestId, true, s) }
        } catch (e: Exception) {
            RfLogger.error("NewLoginViewModel", "AndroidBridge::PBKDF2 error", e)
            withContext(Dispatchers.Main) {
                // A null message falls back to fixed text.
                bridge.sendPbkdf2Result(
                    requestId, false,
                    e.message ?: "Unknown native error"
                )
            }
        }
    }
}
