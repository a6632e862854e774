package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;

/**
 * Intents that open ChoiceSaveFolderActivity for a task of the file screens.
 */
public final class ChoiceSaveFolderIntents {

    private ChoiceSaveFolderIntents() {
    }

    /**
     * Picks the folder a copy of fileItem goes to: the screen runs in save mode (not move mode),
     * lists the shared folders and starts from currentFolder. The last int is the default-argument
     * mask: bit 4 leaves currentFolder unset, so the screen starts from the last save folder.
     */
    public static Intent createCopyIntent(Context context, FileItem fileItem, String currentFolder, int defaults) {
        if ((defaults & 4) != 0) {
            currentFolder = null;
        }
        Intent intent = new Intent(context, ChoiceSaveFolderActivity.class);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem);
        intent.putExtra(ChoiceSaveFolderActivity.SAVE_FILE_EXTRA, true);
        intent.putExtra(ChoiceSaveFolderActivity.EXTRA_FILE_MOVE, false);
        intent.putExtra(ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA, true);
        if (currentFolder != null) {
            intent.putExtra(ChoiceSaveFolderActivity.CURRENT_FOLDER_EXTRA, currentFolder);
        }
        return intent;
    }
}
