/*
 * List row for a folder: long-press inflates the folder context menu and then appends the entries
 * shared by every FileListItem through addContextMenuItems, while dispatchCommand calls nothing on
 * the listener, so a tap issues no file command.
 */
package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class FolderItem extends FileListItem {

    public FolderItem(FileItem fileItem, Context context) {
        super(fileItem, context);
    }

    @Override
    public void dispatchCommand(FileItemCommandsListener fc) {
        //empty
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        new MenuInflater(view.getContext()).inflate(R.menu.fl_context_folder, menu);
        super.addContextMenuItems(menu, menuInfo);
    }
}
