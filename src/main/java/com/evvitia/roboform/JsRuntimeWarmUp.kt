package com.evvitia.roboform

import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.jscore.JSTemplates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun warmUpJsRuntime(scope: CoroutineScope) {
    // Both preloads run in parallel on IO; awaitAll fails as soon as either throws.
    listOf(
        scope.async(Dispatchers.IO) {
            JSRoboFormEngine.preloadJsScripts()
        },
        scope.async(Dispatchers.IO) {
            JSTemplates.preloadJsScripts()
        }
    ).awaitAll()
}

/**
 * Java's entry: starts warmUpJsRuntime in a new coroutine of scope, with the scope's own
 * context.
 */
fun launchJsRuntimeWarmUp(scope: CoroutineScope): Job = scope.launch {
    warmUpJsRuntime(this)
}
