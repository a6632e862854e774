/*
 * Hands this activity's router the request to analyze with override.
 */
package com.evvitia.roboform.sync

internal suspend fun SyncActivity.analyzeWithOverride() {
    val router = mRouter
    router.startAnalyzeWithOverride()
}
