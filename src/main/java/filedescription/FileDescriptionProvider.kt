package filedescription

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType

/**
 * The second line a list row shows for a vault item: a login's user name, otherwise the domain of
 * the item's goto URL. Reading a login's credentials decodes the file, so callers run it off the
 * main thread.
 */
object FileDescriptionProvider {
    fun describe(file: FileItem): Description = Description(file)

    class Description(private val file: FileItem) {
        fun title(): String =
            if (file.isOneOfTypes(FileType.PASSCARD)) file.getCredentials().login ?: ""
            else file.gotoDomain ?: ""
    }
}
