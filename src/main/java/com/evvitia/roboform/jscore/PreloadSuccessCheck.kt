/*
 * Reports whether the preloaded engine scripts are available. It reads five JSRoboFormEngine
 * values concurrently on the IO dispatcher within the caller's scope, and returns true only if
 * none is null or empty.
 */
package com.evvitia.roboform.jscore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class PreloadSuccessCheck {
    suspend fun check(scope: CoroutineScope): Boolean {
        val mainJobs = listOf(
            scope.async(Dispatchers.IO) { JSRoboFormEngine.contextEngineData_jsc },
            scope.async(Dispatchers.IO) { JSRoboFormEngine.globalThisShim },
            scope.async(Dispatchers.IO) { JSRoboFormEngine.encoding_indexes },
            scope.async(Dispatchers.IO) { JSRoboFormEngine.encoding },
            scope.async(Dispatchers.IO) { JSRoboFormEngine.mainEngineData }
        )
        return mainJobs.awaitAll().all { !it.isNullOrEmpty() }
    }
}
