/*
 * Saves a copy of the third-party autofill browser set into preferences.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun Context.setThirdPartyAutofillBrowsers(browsers: MutableSet<String>) {
	// The copy is made before the suspending edit, so later changes to the caller's set are not
	// stored.
	val data = HashSet(browsers)
	DataStoreHelper.applyEdits(this) {
		it[DataStoreHelper.thirdPartyAutofillBrowsersKey] = data
	}
}
