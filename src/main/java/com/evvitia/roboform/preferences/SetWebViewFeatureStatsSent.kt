/*
 * Marks the WebView feature statistics as sent by storing true.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun Context.setWebViewFeatureStatsSent() {
	DataStoreHelper.applyEdits(this) {
		it[DataStoreHelper.webViewFeatureStatsSentKey] = true
	}
}
