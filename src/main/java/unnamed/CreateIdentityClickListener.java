/*
 * Runs one of the dialog's view-model actions on click, chosen by kind: 1 flips isChecked and
 * pushes the new value to the checked state, while 0 and any other kind clear the text state to an
 * empty string.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel;

public final class CreateIdentityClickListener implements View.OnClickListener {
    public final int kind;
    public final CreateIdentityDialog dialog;

    public CreateIdentityClickListener(CreateIdentityDialog createIdentityDialog, int kind) {
        this.kind = kind;
        this.dialog = createIdentityDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.getViewModel().state.text.update("");
                return;
            case 1: {
                CreateIdentityViewModel viewModel = this.dialog.getViewModel();
                // The compound assignment stores and yields the flipped value, so false becomes
                // true and is published in one step.
                boolean checked = viewModel.isChecked ^= true;
                viewModel.state.checked.update(checked);
                return;
            }
            default:
                this.dialog.getViewModel().state.text.update("");
                return;
        }
    }
}
