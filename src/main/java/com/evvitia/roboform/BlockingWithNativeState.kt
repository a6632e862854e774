package com.evvitia.roboform

import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread until the gated block returns.
 */
internal fun <T> blockingWithNativeState(tag: String, block: () -> T): T =
    runBlocking { NativeStateGate.withNativeState(tag) { block() } }
