/*
 * Runs a bulk start-page action on the IO dispatcher, publishes it with its request and profile as
 * the holder's completion, then clears loading.
 */
package com.evvitia.roboform.main.startpage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StartPageBulkActionCompletion
import unnamed.StartPageBulkActionHolder
import unnamed.StartPageBulkActionRequest

suspend fun StartPageBulkActionHolder.execute(
    request: StartPageBulkActionRequest,
    profileId: String,
    listener: StartPageBridgeListener
) {
    try {
        // If this throws, completion is left unchanged and the exception propagates after finally.
        val result = withContext(Dispatchers.IO) {
            StartPageHostReloadCoordinator.executeBulk(request, profileId, listener)
        }
        completion.value = StartPageBulkActionCompletion(
            request = request,
            profileId = profileId,
            result = result
        )
    } finally {
        // Runs on success or failure, so loading is reset either way.
        loading.value = false
    }
}
