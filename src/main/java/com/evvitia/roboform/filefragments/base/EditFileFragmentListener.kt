/*
 * Callback through which an editing screen reports a file item it created or changed.
 */
package com.evvitia.roboform.filefragments.base

import com.evvitia.roboform.filesystem.fileitem.FileItem

interface EditFileFragmentListener {
    fun onFileEdited(isNew: Boolean, fileItem: FileItem)
}
