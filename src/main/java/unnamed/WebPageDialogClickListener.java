/*
 * A dialog click handler that dismisses the dialog, then asks StoragePermissionRequester for
 * storage permission on the activity. It passes a WebPageTaskAction built from the task, flag and
 * activity, together with a MainActivityAction.
 */
package unnamed;

import android.content.DialogInterface;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageDownloadTask;
import com.evvitia.roboform.util.StoragePermissionRequester;

public final class WebPageDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final WebPageDownloadTask task;
    public final boolean flag;

    public WebPageDialogClickListener(MainActivity activity, WebPageDownloadTask task, boolean flag){
        this.activity = activity;
        this.task = task;
        this.flag = flag;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button pressed is ignored, so every button takes this path, and the dialog closes
        // before the request starts.
        dialog.dismiss();
        new StoragePermissionRequester(activity).requestStoragePermission(
                new WebPageTaskAction(task,flag,activity,1),new MainActivityAction(activity,6));
    }
}
