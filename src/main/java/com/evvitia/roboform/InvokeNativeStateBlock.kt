/*
 * Runs the given block directly and returns its result from a suspending call.
 */
package com.evvitia.roboform

private suspend fun <T> invokeNativeStateBlock(block: () -> T): T =
    block()
