@file:JvmName("IdentityDecodeTaskBody")

package com.evvitia.roboform.filefragments.identity.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

/**
 * The coroutine body IdentityDecodeTask.launch starts: runs block on the dispatcher, then hands
 * its result to onSuccess, or its failure to onError, while isAllowedToProceed still holds.
 */
fun decodeBody(
    dispatcher: CoroutineDispatcher,
    isAllowedToProceed: () -> Any?,
    onSuccess: (Any?) -> Any?,
    onError: (Any?) -> Any?,
    block: suspend () -> Any?
): suspend CoroutineScope.() -> Unit = {
    try {
        val decoded = withContext(dispatcher) { block() }
        // Throws if the scope was cancelled while block ran, so no callback fires.
        ensureActive()
        if (isAllowedToProceed() == true) {
            onSuccess(decoded)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation is never reported through onError.
        throw e
    } catch (e: Exception) {
        // An error caused by cancellation ends the coroutine instead of reaching onError.
        ensureActive()
        if (isAllowedToProceed() == true) {
            onError(e)
        }
    }
}
