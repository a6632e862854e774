package unnamed

import android.content.Context
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * The opening entries of a file item's context menu, run for a screen that hands the resulting
 * navigation event to its tab: logging in (or go-and-fill) posts a WebLogin, showing or editing
 * posts an OpenFileEvent.
 */
class FileItemActions(private val context: Context, private val fileItem: FileItem) {

    /** Runs the menu entry with id option; returns false when it is not an opening entry. */
    fun perform(callback: (Any?) -> Unit, option: Int): Boolean {
        val event: UiEvent = when (option) {
            R.id.menu_file_login, R.id.menu_file_go_and_fill -> WebLogin(fileItem)
            R.id.menu_file_show, R.id.menu_file_edit -> OpenFileEvent(fileItem)
            else -> return false
        }
        callback(event)
        return true
    }
}
