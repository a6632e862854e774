package com.evvitia.roboform.filesystem.provider

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * The vault's folders as last loaded, with the provider they came from.
 */
data class FoldersData(
    val folders: List<FileItem>,
    val provider: FileSystemProvider
)
