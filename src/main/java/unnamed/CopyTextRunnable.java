/*
 * Runnable that shows a copied message for a TextView by passing its context and current text to
 * ToastEventKt.showCopied; both mode cases do the same.
 */
package unnamed;

import android.widget.TextView;

public final class CopyTextRunnable implements Runnable {
    public final int mode;
    public final TextView textView;

    public CopyTextRunnable(TextView textView, int mode) {
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // The text is read when run executes, not when the runnable is built, so edits made in
        // between are picked up.
        int i = this.mode;
        TextView textView = this.textView;
        switch (i) {
            case 0:
                ToastEventKt.showCopied(textView.getContext(), textView.getText().toString());
                return;
            default:
                ToastEventKt.showCopied(textView.getContext(), textView.getText().toString());
                return;
        }
    }
}
