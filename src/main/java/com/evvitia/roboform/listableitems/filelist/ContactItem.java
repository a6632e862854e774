package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;

/**
 * List row for a contact entry. Tapping it opens the item (edit: the host shows it), and long-press
 * shows the contact context menu.
 */
public class ContactItem extends FileListItem {

    private boolean restricted = false;

    public ContactItem(FileItem fileItem, Context context, boolean restricted) {
        super(fileItem, context);
        // Restricted when the caller says so, or when foldered mode is off in preferences.
        this.restricted = restricted || !Preferences.isFolderedEnabled(App.getContext());
    }

    @Override
    public void dispatchCommand(FileItemCommandsListener fc) {
        fc.edit(getFileItem());
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Inflates first, so the shared setup runs on a menu that already holds this type's
        // entries.
        new MenuInflater(view.getContext()).inflate(R.menu.fl_context_contact, menu);
        super.addContextMenuItems(menu, menuInfo);
    }
}
