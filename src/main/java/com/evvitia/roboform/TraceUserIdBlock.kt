/*
 * Sets the Crashlytics user ID to the SHA-256 hex of the stored account ID. It uses "Unauthorized"
 * when there is no app context or the ID is null or empty.
 */
package com.evvitia.roboform

import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.HashUtils
import com.evvitia.roboform.preferences.DataStoreHelper

internal suspend fun traceUserIdBlock() {
    val crashlytics = FirebaseCrashlytics.getInstance()
    val accountId = App.appContext?.let { DataStoreHelper.getAccountId(it) }
    val userId = accountId?.takeIf { it.isNotEmpty() }?.let { HashUtils.sha256Hex(it) } ?: "Unauthorized"
    crashlytics.setUserId(userId)
}
