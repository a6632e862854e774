/*
 * Pairs a file item with a selected flag for list display, reading its display title and file name
 * once when built.
 */
package com.evvitia.roboform.fillform.login.adapter

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.fileitem.FileItem

class MatchingItem(val fileItem: FileItem, val selected: Boolean) {

    val title = fileItem.getDisplayName()
    /**
     * A null file name throws SibErrorInfo, so an item without a name can never be built and
     * fileName is always non-null.
     */
    val fileName = fileItem.fileName ?: throw SibErrorInfo("Empty filename for item")
}
