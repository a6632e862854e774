/*
 * List row for a safe note: a tap is forwarded to the listener's unpin with the wrapped FileItem,
 * not to edit or open, and long-press inflates the safe-note menu before appending the shared
 * FileListItem entries.
 */
package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class SafeNoteItem extends FileListItem {

    public SafeNoteItem(FileItem fileItem, Context context, boolean restricted) {
        super(fileItem, context);
    }

    @Override
    public void dispatchCommand(FileItemCommandsListener fc) {
        fc.unpin(getFileItem());
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        new MenuInflater(view.getContext()).inflate(R.menu.fl_context_safenote, menu);
        super.addContextMenuItems(menu, menuInfo);
    }
}
