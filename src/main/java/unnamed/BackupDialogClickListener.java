/*
 * Turns a tap into one of three view-model callbacks, selected by the action index fixed at
 * construction. Each branch reads the dialog's current backupData and, if it is present, passes it
 * through j on firstAction, secondAction or thirdAction. U0 is then called on the dialog.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.restorebackup.backups.BackupData;
import com.evvitia.roboform.restorebackup.backups.dialog.BackupBottomSheetDialog;

public final class BackupDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BackupBottomSheetDialog dialog;

    public BackupDialogClickListener(BackupBottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        int action = this.action;
        BackupBottomSheetDialog dialog = this.dialog;

        // Action 0 maps to firstAction and 1 to secondAction; every other value, negative ones
        // included, goes to thirdAction.
        switch (action) {
            case 0: {
                BackupData backupData = dialog.backupData;
                // U0 runs below even when backupData is null, so the dialog step still happens
                // without any callback firing.
                if (backupData != null) {
                    ((BackupViewModel)dialog.viewModel.getValue()).firstAction.j(backupData);
                }
                dialog.U0();
                break;
            }
            case 1: {
                BackupData backupData = dialog.backupData;
                if (backupData != null) {
                    ((BackupViewModel)dialog.viewModel.getValue()).secondAction.j(backupData);
                }
                dialog.U0();
                break;
            }
            default: {
                BackupData backupData = dialog.backupData;
                if (backupData != null) {
                    ((BackupViewModel)dialog.viewModel.getValue()).thirdAction.j(backupData);
                }
                dialog.U0();
            }
        }
    }
}
