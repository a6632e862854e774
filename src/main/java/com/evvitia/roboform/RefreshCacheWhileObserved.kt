/*
 * Forwards to the repository cache's refreshWhileObserved and suspends until it returns.
 */
package com.evvitia.roboform

private suspend fun IntegrationServiceStateRepository.refreshCacheWhileObserved(): Unit =
    cache.refreshWhileObserved()
