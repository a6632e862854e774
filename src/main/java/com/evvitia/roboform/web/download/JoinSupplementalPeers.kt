/*
 * Suspends until every listed job completes; an empty list returns immediately.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

private suspend fun joinSupplementalPeers(peers: ArrayList<Job>) {
        peers.joinAll()
    }
