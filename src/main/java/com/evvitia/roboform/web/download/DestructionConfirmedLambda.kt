/*
 * Suspending callback that waits for the service's serviceJob to finish, ignores its scope, and
 * returns true.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope

internal class DestructionConfirmedLambda(
    private val service: AppDownloadForegroundService,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        service.serviceJob.join()
        return true
    }
}
