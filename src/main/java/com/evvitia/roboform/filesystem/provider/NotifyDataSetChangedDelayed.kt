/*
 * Suspends 100 ms, then triggers the provider's data-set change, passing rebuild through.
 */
package com.evvitia.roboform.filesystem.provider

import kotlinx.coroutines.delay

suspend fun notifyDataSetChangedDelayed(provider: FileSystemProvider, rebuild: Boolean) {
    delay(100)
    provider.internalDataSetChangeAsync(rebuild)
}
