/*
 * Describes one navigator row: a feature entry, a file, or a separator that may carry a header.
 */
package com.evvitia.roboform.main.adapter.item

import com.evvitia.roboform.filesystem.fileitem.FileItem

data class FileNavigatorItem(
        val type: Type,
        val fileItem: FileItem? = null,
        val header: String? = null
) {
    enum class Type {
        FEATURE, FILE, SEPARATOR
    }
}
