package com.evvitia.roboform.listableitems.passcardfields

import android.view.ContextMenu
import android.view.View
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener
import com.evvitia.roboform.listview.ListableItem

/**
 * Subclasses inherit the empty menu below unless they override populateContextMenu again.
 */
abstract class PasscardFieldListableItem : ListableItem() {
    // passcard fields add nothing to the context menu
    override fun populateContextMenu(menu: ContextMenu?, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {}

    // a field row is no file: file commands pass it by
    override fun dispatchCommand(fic: FileItemCommandsListener?) {}
}
