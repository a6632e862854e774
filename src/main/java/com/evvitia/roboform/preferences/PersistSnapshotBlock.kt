/*
 * Returns the snapshot it is given unchanged.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.Preferences

private suspend fun PreferencesDataStoreRuntimeCache.`persistSnapshotBlock`(snapshot: Preferences): Preferences = snapshot
