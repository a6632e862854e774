package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.SslErrorDialog;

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
        // Action 0 stores (url, true) and action 1 stores (url, false); any other value toggles
        // the advanced section instead.
        int action = this.action;
        SslErrorDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                ApplicationViewModel2 viewModel = dialog.getViewModel();
                String url = dialog.url;
                // url must be non-null; getClass throws before any state changes.
                url.getClass();
                viewModel.state.setValue(new Pair(url, true));
                // loading is cleared before onStartGuarded runs, so it starts from a not-loading
                // state.
                viewModel.loading = false;
                dialog.onStartGuarded();
                return;
            }
            case 1: {
                ApplicationViewModel2 viewModel = dialog.getViewModel();
                String url = dialog.url;
                url.getClass();
                viewModel.state.setValue(new Pair(url, false));
                viewModel.loading = false;
                dialog.onStartGuarded();
                return;
            }
            default:
                // The loading flag doubles as the advanced-section visibility, so each click flips
                // both.
                dialog.getViewModel().loading = !dialog.getViewModel().loading;
                dialog.setAdvancedVisible(dialog.getViewModel().loading);
                return;
        }
    }
}
