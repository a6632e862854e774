/*
 * Event carrying a dialog to show. Two events are equal, and hash alike, exactly when their
 * dialogs are, and toString names the dialog.
 */
package unnamed;

import com.evvitia.roboform.util.BaseDialog;

public final class ShowCreatedDialogEvent extends DialogEvent {
    public final BaseDialog dialog;

    public ShowCreatedDialogEvent(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only another ShowCreatedDialogEvent can match, never other DialogEvent kinds.
            return (obj instanceof ShowCreatedDialogEvent) && this.dialog.equals(((ShowCreatedDialogEvent) obj).dialog);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.dialog.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowCreatedDialog(dialog=" + this.dialog + ")";
    }
}
