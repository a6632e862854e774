package unnamed;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public final CredentialViewHolder host;
    public final LoginFieldItem viewModel;

    public LongClickHandler(CredentialViewHolder host, LoginFieldItem viewModel, int mode) {
        this.mode = mode;
        this.host = host;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                ClipboardHelper.copyToClipboard(host.itemView.getContext(),
                    viewModel.currentValue,
                    new DispatchRunnable(26, viewModel, host));
                return true;
            default:
                ClipboardHelper.copyToClipboard(host.itemView.getContext(),
                    viewModel.currentValue,
                    new DispatchRunnable(26, viewModel, host));
                return true;
        }
    }
}
