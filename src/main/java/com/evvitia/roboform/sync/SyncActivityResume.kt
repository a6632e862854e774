/*
 * Asks this activity's router to resume its sync.
 */
package com.evvitia.roboform.sync

internal suspend fun SyncActivity.resumeSyncRouter() {
    val router = mRouter
    router.resumeSync()
}
