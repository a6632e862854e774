/*
 * Holds a path, a sort order and file-type filters; fileTypes is the only field with no default.
 */
package com.evvitia.roboform.filesystem.provider

import androidx.annotation.Keep
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filenavigator.NavigatorPageSortType

@Keep
data class DataSortState(
    val path: String = "",
    val sortType: NavigatorPageSortType = NavigatorPageSortType.POPULAR,
    val fileTypes: List<FileType>
)
