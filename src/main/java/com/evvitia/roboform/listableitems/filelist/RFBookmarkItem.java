/*
 * List row for an RF bookmark: a tap calls paste on the listener, and long-press builds a bookmark
 * menu whose entries depend on whether the file system provider reports a pin for the item, then
 * appends the shared FileListItem entries.
 */
package com.evvitia.roboform.listableitems.filelist;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;

public class RFBookmarkItem extends FileListItem {

    private boolean restricted = false;

    public RFBookmarkItem(FileItem fileItem, Context context, boolean restricted) {
        super(fileItem, context);
        // The flag is forced to true whenever the foldered preference is off, whatever the caller
        // passed.
        this.restricted = restricted || !Preferences.isFolderedEnabled(App.getContext());
    }

    @Override
    public void dispatchCommand(FileItemCommandsListener fc) {
        fc.paste(getFileItem());
    }

    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        new MenuInflater(view.getContext()).inflate(R.menu.fl_context_bookmark, menu);

        // Exactly one of the two entries below ends up visible: callnormally when hasPin is false,
        // callmobile when it is true.
        boolean bookmarked = fileSystemProvider.hasPin(getFileItem());

        MenuItem itemNorm = menu.findItem(R.id.context_bookmark_callnormally);
        // findItem returns null when the inflated menu lacks the id, so each entry is toggled only
        // if it is present.
        if (itemNorm != null)
            itemNorm.setVisible(!bookmarked);

        MenuItem itemMobile = menu.findItem(R.id.context_bookmark_callmobile);
        if (itemMobile != null)
            itemMobile.setVisible(bookmarked);

        super.addContextMenuItems(menu, menuInfo);
    }
}
