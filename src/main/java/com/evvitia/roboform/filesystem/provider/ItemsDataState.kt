/*
 * Groups a path, a file-type filter and display flags; by default folders are shown, while empty
 * folders and inner items are hidden.
 */
package com.evvitia.roboform.filesystem.provider

import androidx.annotation.Keep
import com.evvitia.lib_util.data.FileType

@Keep
data class ItemsDataState(
    val path: String = "",
    val fileTypes: List<FileType>,
    val showEmptyFolders: Boolean = false,
    val showFolders: Boolean = true,
    val showInnerItems: Boolean = false,
    val sortAlphabetically: Boolean = false
)
