/*
 * Ties a file list entry to one of several item kinds. The kind fixes which event onMenuEvent
 * sends to the sink and which context menu resource buildMenu inflates before passing the menu to
 * onCreateContextMenu. Kinds 0 and 2 share the contact menu and OpenMessager. Kind 4 adds favorite
 * toggling to the bookmark menu, and any kind other than 0 to 5 gets the search card menu and
 * OpenSearchCard.
 */
package unnamed

import android.content.Context
import android.view.ContextMenu
import android.view.MenuInflater
import android.view.View
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.listableitems.filelist.FileListItem

class ContextMenuHandler(val kind: Int, context: Context, item: FileItem) :
    FileListItem(context, item) {
    override fun onMenuEvent(handler: MenuEventSink) {
        when (kind) {
            0 -> {
                handler.onEvent(OpenMessager(fileItem))
            }
            // Kind 1 sends no event to the sink, although buildMenu still gives it the folder
            // menu.
            1 -> {

            }
            2 -> {
                handler.onEvent(OpenMessager(fileItem))
            }
            // Kinds 3 and 4 send the same PerformDefaultLogin event even though buildMenu inflates
            // different menus for them.
            3,4 -> {
                handler.onEvent(PerformDefaultLogin(fileItem))
            }
            5 -> {
                handler.onEvent(OpenSafenote(fileItem))
            }
            else -> {
                handler.onEvent(OpenSearchCard(fileItem))
            }
        }
    }

    /**
     * Every branch inflates its resource first and calls onCreateContextMenu last, so that call
     * always sees the menu already filled for this kind.
     */
    override suspend fun buildMenu(menu: ContextMenu, view: View, info: ContextMenu.ContextMenuInfo) {
        when (kind) {
            0 -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_contact, menu)
                onCreateContextMenu(menu, info)
            }
            2 -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_contact, menu)
                onCreateContextMenu(menu, info)
            }
            1 -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_folder, menu)
                onCreateContextMenu(menu, info)
            }
            3 -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_passcard, menu)
                onCreateContextMenu(menu, info)
            }
            4 -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_bookmark, menu)
                // Exactly one of the two favorite items stays visible: add when the item is not a
                // favorite, remove when it is; if either id is absent from the menu, that item is
                // skipped.
                val isFavorite = provider.dataSet.isFavorite(fileItem)
                menu.findItem(R.id.menu_file_add_favorites)?.setVisible(!isFavorite)
                menu.findItem(R.id.menu_file_rem_favorites)?.setVisible(isFavorite)
                onCreateContextMenu(menu, info)
            }
            5 -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_safenote, menu)
                onCreateContextMenu(menu, info)
            }
            else -> {
                MenuInflater(view.context).inflate(R.menu.fl_context_searchcard, menu)
                onCreateContextMenu(menu, info)
            }
        }
    }

    private fun handleEvent(handler: MenuEventSink) {

    }
}
