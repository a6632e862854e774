package unnamed

import androidx.lifecycle.ViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem

/** Activity-scoped state of the rename dialog: the item renamed and the paths of the move. */
class FileRenameViewModel : ViewModel() {
    lateinit var item: FileItem
    /** Whether a home screen shortcut is pinned to the item's path (rewritten after the move). */
    var shortcutPinned: Boolean = false
    /** The item's path before the rename. */
    var currentPath: String = ""
    /** The item's path after the rename. */
    var newName: String = ""
}
