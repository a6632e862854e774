/*
 * Holds a path together with a list of file types.
 */
package com.evvitia.roboform.filesystem.provider

import androidx.annotation.Keep

import com.evvitia.lib_util.data.FileType

@Keep
data class PopularDataState(
    val path: String = "",
    val fileTypes: List<FileType>
)
