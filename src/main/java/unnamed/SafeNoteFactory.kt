package unnamed

import android.content.Context
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.rffs.SafeNoteData

/**
 * A new, not yet saved safenote named [name] in [folder] ("" for the root): its data object with
 * its file path set, ready for a value and FileSystemProvider.saveSafenote.
 */
object SafeNoteFactory {
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") context: Context?, folder: String, name: String): SafeNoteData =
        SafeNoteData().apply { path = FileItem.buildFilePath(folder, name, FileType.SAFENOTE) }
}
