/*
 * Builds explicit intents that open EditInstanceActivity for a file item and group, either to edit
 * a named instance or to start a new one. Both variants set new_file_extra to false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public abstract class EditInstanceIntents {
    public static Intent createEditIntent(Context context, FileItem fileItem, String groupName, String instanceName) {
        // These getClass() calls reject a null item, group or instance name with
        // NullPointerException before the intent is built; context is not checked here.
        fileItem.getClass();
        groupName.getClass();
        instanceName.getClass();
        Intent intent = new Intent(context, EditInstanceActivity.class);
        intent.putExtra("is_edit_extra", true);
        intent.putExtra("file_item_extra", fileItem);
        intent.putExtra("group_name_extra", groupName);
        intent.putExtra("instance_name_extra", instanceName);
        intent.putExtra("new_file_extra", false);
        return intent;
    }

    public static Intent createNewEditIntent(Context context, FileItem fileItem, String groupName) {
        fileItem.getClass();
        groupName.getClass();
        Intent intent = new Intent(context, EditInstanceActivity.class);
        // is_edit_extra set to false, with no instance name extra, marks this as the create path.
        intent.putExtra("is_edit_extra", false);
        intent.putExtra("file_item_extra", fileItem);
        intent.putExtra("group_name_extra", groupName);
        intent.putExtra("new_file_extra", false);
        return intent;
    }
}
