/*
 * Returns the state produced by the repository cache's getCachedState call.
 */
package com.evvitia.roboform

private suspend fun IntegrationServiceStateRepository.refreshCachedState(): IntegrationServiceState =
    cache.getCachedState()
