/*
 * Makes each collector wait until the pendingWrites job completes, then forwards every
 * snapshotFlow value to it.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun PreferencesDataStoreRuntimeCache.`flowBlock`(collector: FlowCollector<Preferences>) {
    pendingWrites.join()
    collector.emitAll(snapshotFlow)
}
