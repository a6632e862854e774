/*
 * Opens the sharing screen for a file item unless the account license is blocked or pending. In
 * that case the license dialog is shown instead and no screen starts.
 */
package unnamed;

import android.content.Intent;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public abstract class SharingLauncher {
   public static final void openSharing(ProtectedFragmentsActivity activity, FileItem item) {
      boolean restricted = activity.getAccountLicenseInfoHelper().isBlocked() || activity.getAccountLicenseInfoHelper().isPending();

      if(restricted) {
         activity.showLicenseDialog();
      } else {
         Intent intent = new Intent(activity, SharingActivity.class);
         // The item, and whether it is an enterprise sharing group, travel as two separate extras.
         intent.putExtra("SharingActivity.file_item_extra", item);
         intent.putExtra("SharingActivity.is_enterprise_sharing_group", item.isEnterpriseSharingGroup());
         activity.startActivity(intent);
      }
   }
}
