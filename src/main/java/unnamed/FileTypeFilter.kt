package unnamed

import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * The file types a search keeps (the login editor looks among logins and bookmarks).
 */
class FileTypeFilter(capacity: Int) {
    val types: MutableList<FileType> = ArrayList(capacity)

    fun addFileType(type: FileType) {
        if (type !in types) types.add(type)
    }

    /** The two FileType enums share their constant names. */
    fun accepts(item: FileItem): Boolean = types.any { it.name == item.fileType?.name }
}
