/*
 * Coroutine exception handler tied to one engine slot: an uncaught failure is logged as a debug
 * line carrying the slot's tab id, then as an error with the throwable, and is not rethrown.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private const val TAG = "JSRoboFormEngine"

/**
 * The key parameter's type is the CoroutineExceptionHandler.Key object, so this element always
 * registers under the key that coroutines look up for a handler.
 */
class SetupEnvExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val slot: JSRoboFormEngine.EngineSlot
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        RfLogger.debug(TAG, "setupEnvJobFunction CoroutineExceptionHandler (tabId=${slot.tabId})")
        RfLogger.error(TAG, exception)
    }
}
