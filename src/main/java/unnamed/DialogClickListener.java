/*
 * Dialog button listener that passes the clicked dialog to a callback and ignores the which
 * argument.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Callback4 callback;

    public DialogClickListener(int mode, Callback4 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both mode branches do the same thing: they null-check the dialog, then invoke the
        // callback with it.
        switch (mode) {
            case 0:
                dialog.getClass();
                callback.invoke(dialog);
                return;
            default:
                dialog.getClass();
                callback.invoke(dialog);
                return;
        }
    }
}
