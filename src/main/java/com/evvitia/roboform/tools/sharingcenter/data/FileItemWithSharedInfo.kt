/*
 * Pairs a file item with an optional shared-info keeper, which may be null.
 */
package com.evvitia.roboform.tools.sharingcenter.data

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.data.SharedInfoKeeper

class FileItemWithSharedInfo(val item: FileItem, val sharedInfo: SharedInfoKeeper?) {
    /**
     * Builds a readable description, where a null sharedInfo appears as the text "null".
     */
    override fun toString(): String {
        return "Shared info: file item $item info $sharedInfo"
    }
}
