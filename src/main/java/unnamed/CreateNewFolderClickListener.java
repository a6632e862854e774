/*
 * Click listener that forwards every click to the CreateNewFolderDialog's handleButtonClick.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;

public final class CreateNewFolderClickListener implements View.OnClickListener {
    public final int action;
    public final CreateNewFolderDialog dialog;

    public CreateNewFolderClickListener(CreateNewFolderDialog dialog, int adId) {
        this.action = adId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int adId = this.action;
        CreateNewFolderDialog dialog = this.dialog;
        // Action 0 and every other value lead to the same handleButtonClick call, so the action
        // value does not change the outcome.
        switch (adId) {
            case 0: {
                dialog.handleButtonClick();
                return;
            }
            default: {
                dialog.handleButtonClick();
                return;
            }
        }
    }
}
