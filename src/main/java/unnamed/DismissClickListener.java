/*
 * Dialog click listener that dismisses the dialog and then runs the stored Callback0, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evvitia.roboform.main.ui.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Callback0 callback;

    public DismissClickListener(int kind, Callback0 callback0) {
        this.kind = kind;
        this.callback = callback0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flags;
        int kind = this.kind;
        Callback0 callback0 = this.callback;
        // Both kinds behave the same way: dismiss() is called first, so the callback always runs
        // after the dialog has been told to close.
        switch (kind) {
            case 0:
                flags = MainActivity.NO_FLAGS;
                dialogInterface.dismiss();
                callback0.invoke();
                return;
            default:
                flags = MainActivity.NO_FLAGS;
                dialogInterface.dismiss();
                callback0.invoke();
                return;
        }
    }
}
