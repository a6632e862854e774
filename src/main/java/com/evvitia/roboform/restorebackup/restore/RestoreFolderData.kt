/*
 * One folder entry in a restore list with deleted and modified file counts and a mutable
 * selection.
 */
package com.evvitia.roboform.restorebackup.restore

import androidx.annotation.Keep
import unnamed.RestoreListItem

@Keep
data class RestoreFolderData(
    val name: String,
    val path: String,
    val deletedFilesCount: Int,
    val modifiedFilesCount: Int,
    var isSelected: Boolean
) : RestoreListItem()
