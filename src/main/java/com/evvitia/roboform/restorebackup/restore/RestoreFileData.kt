/*
 * One file entry in a restore list; status and selection can change, and @Keep exempts it from
 * code shrinking.
 */
package com.evvitia.roboform.restorebackup.restore

import androidx.annotation.Keep
import unnamed.RestoreListItem

@Keep
data class RestoreFileData(
    val name: String,
    val path: String,
    var status: RestoreFileDataStatus,
    val content: String,
    val currentModificationTime: Int,
    val backupTime: Int,
    var isSelected: Boolean
) : RestoreListItem()
