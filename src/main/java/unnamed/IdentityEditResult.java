package unnamed;

import android.content.Intent;
import android.os.Build;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The result the identity instance editor hands back (IdentityEditInstanceFragment puts these
 * extras): the identity's file item, the group and instance edited, and whether the instance was
 * left empty.
 */
public final class IdentityEditResult {
    public final FileItem fileItem;
    public final String groupName;
    public final String instanceName;
    public final boolean isInstanceEmpty;

    public IdentityEditResult(Intent data) {
        // API 33 and later read the file item through a typed helper.
        this.fileItem = (Build.VERSION.SDK_INT >= 33
            ? (FileItem) BundleExtractors.getIdentityResultFileItem(data)
            : (FileItem) data.getParcelableExtra("identity_result_extra"));
        this.groupName = data.getStringExtra("group_name_result_extra");
        this.instanceName = data.getStringExtra("instance_name_result_extra");
        this.isInstanceEmpty = data.getBooleanExtra("is_instance_empty_result_extra", false);
    }
}
