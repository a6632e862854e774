package com.evvitia.roboform.listableitems.filelist

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Commands raised from the file list. The Path variants take a path string, for calls that have no
 * FileItem to pass.
 */
interface FileItemCommandsListener {
    fun onOpenItem(fileItem: FileItem)

    fun onOpenPath(path: String)

    fun onShareItem(fileItem: FileItem)

    fun onCopyItem(fileItem: FileItem)

    fun onDeleteItem(fileItem: FileItem)

    fun onFavoriteItem(fileItem: FileItem)

    fun onFavoritePath(path: String)

    fun onRefresh()

    fun onInfoItem(fileItem: FileItem)

    fun onNewFolder()

    fun onSelectItem(fileItem: FileItem)

    fun onRenameItem(fileItem: FileItem, newName: String)

    fun onMoveItem(fileItem: FileItem, newPath: String)

    fun onAddTag(fileItem: FileItem, tag: String)

    /**
     * Receives the path and the name as separate arguments.
     */
    fun onCopyPath(path: String, name: String)

    fun onLockItem(fileItem: FileItem)

    fun onUnlockItem(fileItem: FileItem)

    fun onPinItem(fileItem: FileItem)

    fun onUnpinItem(fileItem: FileItem)

    fun onEmailItem(fileItem: FileItem)

    fun onPrintItem(fileItem: FileItem)

    fun onDownloadItem(fileItem: FileItem)

    fun onUploadItem(fileItem: FileItem)

    fun onSyncItem(fileItem: FileItem)

    fun onSyncPath(path: String)

    fun onExportItem(fileItem: FileItem)

    fun onImportItem(fileItem: FileItem)

    fun onHideItem(fileItem: FileItem)

    fun onUnhideItem(fileItem: FileItem)
}
