/*
 * List row for an identity: a tap is forwarded to the listener's edit with the wrapped FileItem,
 * and long-press inflates the same fl_context_contact menu used for contacts before appending the
 * shared FileListItem entries.
 */
package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class IdentityItem extends FileListItem {

    public IdentityItem(FileItem fileItem, Context context, boolean restricted) {
        super(fileItem, context);
    }

    @Override
    public void dispatchCommand(FileItemCommandsListener fc) {
        fc.edit(getFileItem());
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        new MenuInflater(view.getContext()).inflate(R.menu.fl_context_contact, menu);
        super.addContextMenuItems(menu, menuInfo);
    }
}
