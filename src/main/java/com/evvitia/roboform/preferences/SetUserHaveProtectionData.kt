/*
 * Records the user-have-protection-data flag through editPreferences rather than applyEdits.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun Context.setUserHaveProtectionData(value: Boolean) {
	DataStoreHelper.editPreferences(this) {
		it[DataStoreHelper.userHaveProtectionDataKey] = value
	}
}
