/*
 * Runs a card-decoding block on the given dispatcher inside the given scope. It then reports
 * either the card or the exception, but only while the scope is still active and
 * isAllowedToProceed returns true.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

class IdentityDecodeTask(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {
    fun launch(
        isAllowedToProceed: () -> Boolean,
        onSuccess: (AbstractCard?) -> Unit,
        onError: (Exception) -> Unit,
        block: suspend () -> AbstractCard?
    ) {
        scope.launch {
            try {
                val decodedCard: AbstractCard? = withContext(dispatcher) { block() }
                ensureActive()
                if (isAllowedToProceed()) {
                    onSuccess(decodedCard)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ensureActive()
                if (isAllowedToProceed()) {
                    onError(e)
                }
            }
        }
    }
}
