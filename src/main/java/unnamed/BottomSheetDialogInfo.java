/*
 * Value holder that wraps one WhitelistEditBottomSheet and delegates equality, hash code and
 * string form to that dialog.
 */
package unnamed;

import com.evvitia.roboform.settings.adblock.WhitelistEditBottomSheet;

public final class BottomSheetDialogInfo {
    public final WhitelistEditBottomSheet dialog;

    public BottomSheetDialogInfo(WhitelistEditBottomSheet whitelistEditBottomSheet) {
        this.dialog = whitelistEditBottomSheet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A different object is equal only if it is a BottomSheetDialogInfo whose dialog
            // equals this one's, so two holders of the same dialog compare equal.
            return (obj instanceof BottomSheetDialogInfo) && this.dialog.equals(((BottomSheetDialogInfo) obj).dialog);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.dialog.hashCode();
    }

    @Override
    public final String toString() {
        return "BottomSheetDialogInfo(dialog=" + this.dialog + ')';
    }
}
