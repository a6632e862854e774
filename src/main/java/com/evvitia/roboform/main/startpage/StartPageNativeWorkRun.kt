/*
 * Runs the block only while the scope is still active, and otherwise throws cancellation first.
 */
package com.evvitia.roboform.main.startpage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal inline fun <T> CoroutineScope.runStartPageNativeWork(
    block: () -> T
): T {
    ensureActive()
    return block()
}
