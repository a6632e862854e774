package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Parameters of an image request for a vault item: the item's path.
 */
class FileItemParametersResolver(val item: FileItem) : DetectorModelInfo() {
    override fun getKey(): String = item.path

    override fun getName(): String = item.path

    override fun isEnabled(): Boolean = true

    override fun getDescription(): String = toString()

    override fun equals(other: Any?): Boolean = other is FileItemParametersResolver && other.item.path == item.path

    override fun hashCode(): Int = item.path.hashCode()

    override fun toString(): String = "File item parameters path: ${item.path}"
}
