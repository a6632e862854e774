/*
 * Stores the start-page extension storage JSON string through DataStoreHelper.applyEdits.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun Context.setStartPageExtensionStorageJson(storageJson: String) {
	DataStoreHelper.applyEdits(this) {
		it[DataStoreHelper.startPageExtensionStorageKey] = storageJson
	}
}
