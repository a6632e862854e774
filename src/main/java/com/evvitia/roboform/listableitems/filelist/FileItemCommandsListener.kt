package com.evvitia.roboform.listableitems.filelist

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Commands raised from the file list: context menu ids (FileListItem.handleCommand) and taps
 * (dispatchCommand of each item type). The Path variants take a path string, for calls that have
 * no FileItem to pass.
 */
interface FileItemCommandsListener {
    fun showProperties(item: FileItem)

    fun delete(item: FileItem)

    fun share(item: FileItem)

    fun open(fileItem: FileItem)

    fun pin(fileItem: FileItem)

    fun unpin(fileItem: FileItem)

    fun edit(fileItem: FileItem)

    fun rename(item: FileItem, password: String)

    fun copyTo(fileItem: FileItem, password: String)

    fun moveTo(fileItem: FileItem, password: String)

    /**
     * Receives the name and the url as separate arguments.
     */
    fun createItem(name: String, url: String)

    fun cut(item: FileItem)

    fun copy(item: FileItem)

    /** The tap on a login or bookmark. */
    fun paste(fileItem: FileItem)

    fun addToFavorites(item: FileItem)

    fun removeFromFavorites(item: FileItem)

    fun refreshList()

    fun restore(item: FileItem)

    fun createNewFolder()

    fun sendByEmail(fileItem: FileItem)

    fun lock(item: FileItem)

    fun unlock(item: FileItem)

    fun export(fileItem: FileItem)

    fun importItem(fileItem: FileItem)

    fun sync(fileItem: FileItem)

    fun select(fileItem: FileItem)

    fun deselect(fileItem: FileItem)

    fun openPath(mUrl: String)

    fun restorePath(url: String)

    fun syncPath(mUrl: String)
}
