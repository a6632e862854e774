/*
 * For each emitted string, removes it from the engine's breach buffer, then requests that item's
 * breach update.
 */
package com.evvitia.roboform.jscore

import kotlinx.coroutines.flow.FlowCollector

internal class BreachItemCollector(private val engine: JSRoboFormEngine) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        engine.bufferBreachesItems.remove(value)
        engine.getUpdateUserDataItemBreaches(value)
    }
}
