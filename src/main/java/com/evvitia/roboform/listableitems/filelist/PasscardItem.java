/*
 * List row for a passcard: a tap is forwarded to the listener's paste with the wrapped FileItem,
 * and long-press inflates the passcard menu and then appends the shared FileListItem entries.
 */
package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;

public class PasscardItem extends FileListItem {

    private boolean restricted = false;

    public PasscardItem(FileItem fileItem, Context context, boolean restricted) {
        super(fileItem, context);
        // The stored flag is true when the caller passes true or when the foldered preference,
        // read through the application context, is off. The Context argument plays no part in this
        // check.
        this.restricted = restricted || !Preferences.isFolderedEnabled(App.getContext());
    }

    @Override
    public void dispatchCommand(FileItemCommandsListener fc) {
        fc.paste(getFileItem());
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        new MenuInflater(view.getContext()).inflate(R.menu.fl_context_passcard, menu);
        super.addContextMenuItems(menu, menuInfo);
    }
}
