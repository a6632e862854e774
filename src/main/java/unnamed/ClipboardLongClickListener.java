package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ClipboardLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final CopyableTextViewHolder adapter;
    public final TextView textView;

    public ClipboardLongClickListener(CopyableTextViewHolder viewHolder, TextView textView2, int i) {
        this.variant = i;
        this.adapter = viewHolder;
        this.textView = textView2;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                ClipboardHelper.copyToClipboard(this.adapter.itemView.getContext(), this.textView.getText().toString(), new CopyTextRunnable(this.textView, 1));
                return true;
            default:
                ClipboardHelper.copyToClipboard(this.adapter.itemView.getContext(), this.textView.getText().toString(), new CopyTextRunnable(this.textView, 0));
                return true;
        }
    }
}
