/*
 * Runs block on the IO dispatcher, then sets the shared completed flag to true and returns the
 * block's result; if block throws, the flag stays false.
 */
package com.evvitia.roboform.secure.unlock

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

final class UnlockPostProcessorRunStepWithTimeoutValue(
    val completed: Ref.BooleanRef,
    val block: () -> Any?
) {

    suspend fun run(): Any? {
        val result =
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                this@UnlockPostProcessorRunStepWithTimeoutValue.block.invoke()
            }
        this.completed.element = true
        return result
    }
}
