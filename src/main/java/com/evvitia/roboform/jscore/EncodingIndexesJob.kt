/*
 * Returns JSRoboFormEngine's encoding_indexes text unchanged; a null passes straight through to
 * the caller.
 */
package com.evvitia.roboform.jscore

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.encodingIndexesJob(): String? {
    return JSRoboFormEngine.encoding_indexes
}
