/*
 * Reacts to a tag string sent to the master password dialog: kind 0 resets the dialog, and any
 * other kind accepts it.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.MasterPasswordDialog;

public final class ListenerCallback implements Callback4 {

    public final int kind;
    public final MasterPasswordDialog dialog;

    public ListenerCallback(MasterPasswordDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MasterPasswordDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Throws NullPointerException for a null tag; any tag other than
                // "MasterPasswordDialog" is ignored.
                str.getClass();
                if (str.equals("MasterPasswordDialog")) {
                    // The password field may be null, so focus is cleared only when it exists,
                    // before clearPasswordFields and refreshStart run.
                    View view = dialog.passwordField;
                    if (view != null) {
                        view.clearFocus();
                    }
                    dialog.clearPasswordFields();
                    dialog.refreshStart();
                }
                break;
            default:
                str.getClass();
                if (str.equals("MasterPasswordDialog")) {
                    dialog.onAccept();
                    break;
                }
                break;
        }
        return unit;
    }
}
