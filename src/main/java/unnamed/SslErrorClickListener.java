/*
 * Click listener for the buttons of an SslErrorDialog, where the stored action picks the behavior.
 * Decisions go through the activity-scoped SslErrorDialogViewModel, so observers sharing that
 * activity's view model store still receive them after the dialog is dismissed.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.dialog.SslErrorDialog;

import dialogmodels.SslErrorDialogViewModel;
import kotlin.Pair;

public final class SslErrorClickListener implements View.OnClickListener {
    public final int action;
    public final SslErrorDialog dialog;

    public SslErrorClickListener(SslErrorDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 posts (url, true) and action 1 posts (url, false) to the web view that waits on
        // url (SslErrorDialogViewModel); any other value toggles the advanced section instead.
        int action = this.action;
        SslErrorDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                SslErrorViewModel viewModel = dialog.getViewModel();
                String url = dialog.getUrl();
                // A null URL throws NullPointerException here, before any decision is posted.
                url.getClass();
                // LiveData.setValue dispatches to active observers right away and must run on the
                // main thread, which holds inside a click callback.
                new ViewModelProvider(dialog.requireActivity()).get(SslErrorDialogViewModel.class)
                        .getDecisionLiveData().setValue(new Pair(url, true));
                // The advanced section is closed again before the dialog closes.
                viewModel.setAdvancedShown(false);
                dialog.dismiss();
                return;
            }
            case 1: {
                SslErrorViewModel viewModel = dialog.getViewModel();
                String url = dialog.getUrl();
                url.getClass();
                new ViewModelProvider(dialog.requireActivity()).get(SslErrorDialogViewModel.class)
                        .getDecisionLiveData().setValue(new Pair(url, false));
                viewModel.setAdvancedShown(false);
                dialog.dismiss();
                return;
            }
            default:
                // The flag is flipped first and then read back, so the section's visibility always
                // matches the view model's state.
                dialog.getViewModel().setAdvancedShown(!dialog.getViewModel().getAdvancedShown());
                dialog.setAdvancedVisible(dialog.getViewModel().getAdvancedShown());
                return;
        }
    }
}
