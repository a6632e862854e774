/*
 * A click listener bound to one file item and its list position. On click it forwards both to the
 * host's primary callback when mode is 0, and to the secondary callback for any other mode.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class FileItemClickListener implements View.OnClickListener {
    public final int mode;
    public final FileItemActionHost owner;
    public final FileItem item;
    public final int position;

    public FileItemClickListener(FileItemActionHost owner, FileItem item, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int selectedMode = this.mode;
        // The position is the one captured at construction, so if the list shifts after binding,
        // the callback receives the old index.
        int itemPosition = this.position;
        FileItem fileItem = this.item;
        FileItemActionHost fileItemActionHost = this.owner;
        switch (selectedMode) {
            case 0:
                fileItemActionHost.onPrimaryClick.invoke(fileItem, Integer.valueOf(itemPosition));
                return;
            default:
                fileItemActionHost.onSecondaryClick.invoke(fileItem, Integer.valueOf(itemPosition));
                return;
        }
    }
}
