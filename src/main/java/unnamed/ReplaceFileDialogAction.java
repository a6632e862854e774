/*
 * When invoked, checks whether the activity's web downloader already holds the target file name.
 * If it does, a replace confirmation dialog is shown, whose overwrite button hands the download
 * callback and flag to WebPageDialogClickListener. Otherwise it requests storage permission and
 * passes the same callback and flag on through a PendingDownloadAction.
 */
package unnamed;

import android.app.Dialog;
import android.view.Window;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageDownloadTask;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.util.StoragePermissionRequester;

public final class ReplaceFileDialogAction implements Invokable {
    public final MainActivity activity;
    public final String fileName;
    public final WebPageDownloadTask callback;
    /**
     * Passed unchanged to whichever follow-up action runs; this class never reads it itself.
     */
    public final boolean overwrite;

    public ReplaceFileDialogAction(MainActivity activity, String fileName, WebPageDownloadTask callback, boolean overwrite) {
        this.activity = activity;
        this.fileName = fileName;
        this.callback = callback;
        this.overwrite = overwrite;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        if (activity.getWebDownloader().containsFileName(this.fileName)) {
            DialogBuilder builder = new DialogBuilder(activity, StyleResources.SaveDialogStyle);
            String message = activity.getString(StringResourceIds2.replace_dialog_body, this.fileName);
            ((DialogParams) builder.params).message = message;
            // The cancel label is set on the positive button, and the overwrite label on the
            // negative button, which carries the listener.
            builder.addPositiveButton(StringResourceIds2.cancel, new DialogClickActions(9));
            builder.addNegativeButton(StringResourceIds2.overwrite, new WebPageDialogClickListener(activity, this.callback, this.overwrite));
            Dialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            // Protection is applied after show. Screenshots are blocked when the preference
            // disallows them, because the XOR with true negates it. Any failure is logged, and the
            // dialog stays open.
            try {
                ScreenProtectorHolder holder = ScreenProtector.holder;
                ScreenProtector.applyProtection(window, Preferences.isScreenshotsAllowed() ^ true, true);
            } catch (Exception e) {
                Logger6.logErrorToCloud("ScreenProtection", e.getMessage(), e);
            }
        } else {
            StoragePermissionRequester storagePermissionRequester = new StoragePermissionRequester(activity);
            // Both actions go to the requester along with the activity; nothing is downloaded
            // directly here.
            storagePermissionRequester.requestStoragePermission(new PendingDownloadAction(this.callback, this.overwrite, activity, 0), new MainActivityAction(activity, 5));
        }

        return VoidResult.INSTANCE;
    }

}
