/*
 * Static helpers that turn a FileType list into an IntArray of codes, or into a text line naming
 * each extension in list order.
 */
package com.evvitia.roboform.filesystem.fileitem

class FileItemHelper {
    companion object {
        fun getTypeIds(types: List<FileType>): IntArray {
            return types.map { it.code }.toIntArray()
        }

        fun describeTypes(types: List<FileType>): String {
            var result = "Types"
            result += " ext: "
            types.forEach { result += " ${it.extension}" }
            return result
        }
    }
}
