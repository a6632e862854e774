/*
 * Builds the context menu entries for a file item, chosen by its FileType. getMenuItems picks a
 * fixed, ordered set of entries for each supported type and appends each one through the addItem
 * extension. Each call returns a new list. Any type not listed makes it throw.
 */
package com.evvitia.roboform.listableitems.contextmenu

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileType

class FileItemContextMenuProvider {

    /**
     * List order is the order of the addItem calls below, so moving a line moves that entry; the
     * list does not depend on any item's state.
     */
    fun getMenuItems(type: FileType): List<FileItemContextMenuItem> {
        val menuItems = mutableListOf<FileItemContextMenuItem>()
        when (type) {
            // Passcards get all 14 entries, including copy username and password; open app and
            // login share the same icon.
            FileType.PASSCARD -> {
                menuItems.addItem(R.id.menu_copy_username, R.string.copy_username, R.drawable.ic_username_24dp)
                menuItems.addItem(R.id.menu_copy_password, R.string.copy_password, R.drawable.ic_key_24dp)
                menuItems.addItem(R.id.menu_file_show, R.string.menu_title_file_show, R.drawable.ic_show_file_24dp)
                menuItems.addItem(R.id.menu_open_app, R.string.open_app, R.drawable.ic_log_in_24dp)
                menuItems.addItem(R.id.menu_file_login, R.string.menu_title_file_login, R.drawable.ic_log_in_24dp)
                menuItems.addItem(R.id.menu_file_goto, R.string.menu_title_file_goto, R.drawable.ic_go_to_24dp)
                menuItems.addItem(R.id.menu_file_go_and_fill, R.string.menu_title_file_go_and_fill, R.drawable.ic_go_fill_24dp)
                menuItems.addItem(R.id.menu_file_share, R.string.menu_title_share, R.drawable.ic_share_24dp)
                menuItems.addItem(R.id.menu_file_send, R.string.menu_title_fsb_send, R.drawable.ic_send_letter_24dp)
                menuItems.addItem(R.id.menu_file_add_favorites, R.string.menu_title_file_favorites_3, R.drawable.ic_pinned_off_24dp)
                menuItems.addItem(R.id.menu_file_rem_favorites, R.string.menu_title_file_favorites_rem_3, R.drawable.ic_pinned_on_24dp)
                menuItems.addItem(R.id.menu_file_rename, R.string.menu_title_file_rename, R.drawable.ic_rename_24dp)
                menuItems.addItem(R.id.menu_reorder, R.string.pref_reorder_items_2, R.drawable.ic_rearrange_file_context_menu_24dp)
                menuItems.addItem(R.id.menu_file_delete, R.string.menu_title_file_delete, R.drawable.ic_delete_24dp)
            }
            // Bookmarks get 9 entries: the passcard set without the copy, open app, login and
            // go-and-fill entries.
            FileType.BOOKMARK -> {
                menuItems.addItem(R.id.menu_file_show, R.string.menu_title_file_show, R.drawable.ic_show_file_24dp)
                menuItems.addItem(R.id.menu_file_goto, R.string.menu_title_file_goto, R.drawable.ic_go_to_24dp)
                menuItems.addItem(R.id.menu_file_share, R.string.menu_title_share, R.drawable.ic_share_24dp)
                menuItems.addItem(R.id.menu_file_send, R.string.menu_title_fsb_send, R.drawable.ic_send_letter_24dp)
                menuItems.addItem(R.id.menu_file_add_favorites, R.string.menu_title_file_favorites_3, R.drawable.ic_pinned_off_24dp)
                menuItems.addItem(R.id.menu_file_rem_favorites, R.string.menu_title_file_favorites_rem_3, R.drawable.ic_pinned_on_24dp)
                menuItems.addItem(R.id.menu_file_rename, R.string.menu_title_file_rename, R.drawable.ic_rename_24dp)
                menuItems.addItem(R.id.menu_reorder, R.string.pref_reorder_items_2, R.drawable.ic_rearrange_file_context_menu_24dp)
                menuItems.addItem(R.id.menu_file_delete, R.string.menu_title_file_delete, R.drawable.ic_delete_24dp)
            }
            // These four types share one 8-entry list, the bookmark list without go-to. Both the
            // add and remove favorites entries are always included.
            FileType.SAFENOTE, FileType.IDENTITY, FileType.CONTACT, FileType.SEARCHCARD -> {
                menuItems.addItem(R.id.menu_file_show, R.string.menu_title_file_show, R.drawable.ic_show_file_24dp)
                menuItems.addItem(R.id.menu_file_share, R.string.menu_title_share, R.drawable.ic_share_24dp)
                menuItems.addItem(R.id.menu_file_send, R.string.menu_title_fsb_send, R.drawable.ic_send_letter_24dp)
                menuItems.addItem(R.id.menu_file_add_favorites, R.string.menu_title_file_favorites_3, R.drawable.ic_pinned_off_24dp)
                menuItems.addItem(R.id.menu_file_rem_favorites, R.string.menu_title_file_favorites_rem_3, R.drawable.ic_pinned_on_24dp)
                menuItems.addItem(R.id.menu_file_rename, R.string.menu_title_file_rename, R.drawable.ic_rename_24dp)
                menuItems.addItem(R.id.menu_reorder, R.string.pref_reorder_items_2, R.drawable.ic_rearrange_file_context_menu_24dp)
                menuItems.addItem(R.id.menu_file_delete, R.string.menu_title_file_delete, R.drawable.ic_delete_24dp)
            }
            // Folders get 8 entries with no show entry; they add make-share, reject access, stop
            // sharing and move, and two of them share the stop-sharing icon.
            FileType.FOLDER -> {
                menuItems.addItem(R.id.menu_file_share, R.string.menu_title_share, R.drawable.ic_share_24dp)
                menuItems.addItem(R.id.menu_file_make_share, R.string.menu_title_make_share, R.drawable.ic_share_24dp)
                menuItems.addItem(R.id.menu_file_reject, R.string.remove_my_access, R.drawable.ic_stop_sharing_24dp)
                menuItems.addItem(R.id.menu_stop_shared, R.string.menu_title_stop_shared, R.drawable.ic_stop_sharing_24dp)
                menuItems.addItem(R.id.menu_file_move, R.string.menu_title_file_move, R.drawable.ic_move_24dp)
                menuItems.addItem(R.id.menu_file_rename, R.string.menu_title_file_rename, R.drawable.ic_rename_24dp)
                // Second rename entry with its own id
                menuItems.addItem(R.id.menu_shared_rename, R.string.menu_title_file_rename, R.drawable.ic_rename_24dp)
                menuItems.addItem(R.id.menu_file_delete, R.string.menu_title_file_delete, R.drawable.ic_delete_24dp)
            }
            else -> throw IllegalArgumentException("Unknown context menu type $type")
        }
        return menuItems
    }

    /**
     * Wraps the three resource ids into an entry and appends it with no duplicate check, so adding
     * the same id twice yields two entries.
     */
    private fun MutableList<FileItemContextMenuItem>.addItem(@IdRes id: Int, @StringRes title: Int,
                                                             @DrawableRes icon: Int) {
        val fileItemContextMenuItem = FileItemContextMenuItem(id, title, icon)
        add(fileItemContextMenuItem)
    }
}
