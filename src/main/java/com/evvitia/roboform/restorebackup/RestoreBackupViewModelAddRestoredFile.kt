/*
 * Tells fileSystemProvider that its data set changed, passing false.
 */
package com.evvitia.roboform.restorebackup

internal suspend fun RestoreBackupViewModel.addRestoredFile() {
    fileSystemProvider.notifyDataSetChanged(false)
}
