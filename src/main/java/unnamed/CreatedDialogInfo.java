/*
 * Immutable pair of a dialog and the FragmentManager it belongs to, with value-based equality,
 * hashing and a readable toString.
 */
package unnamed;

import com.evvitia.roboform.util.BaseDialog;

public final class CreatedDialogInfo {
    public final BaseDialog dialog;
    public final androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * The dialog must be non-null, since getClass throws on null; the fragment manager may be
     * null.
     */
    public CreatedDialogInfo(androidx.fragment.app.FragmentManager dVar, BaseDialog baseDialog) {
        baseDialog.getClass();
        this.dialog = baseDialog;
        this.fragmentManager = dVar;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatedDialogInfo)) {
            return false;
        }
        CreatedDialogInfo createdDialogInfo = (CreatedDialogInfo) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.dialog, createdDialogInfo.dialog) && kotlin.jvm.internal.Intrinsics.areEqual(this.fragmentManager, createdDialogInfo.fragmentManager);
    }

    /**
     * The dialog's hash times 31 plus the manager's hash, or plus 0 for a null manager, consistent
     * with equals comparing both fields.
     */
    public final int hashCode() {
        int hashCode = this.dialog.hashCode() * 31;
        androidx.fragment.app.FragmentManager dVar = this.fragmentManager;
        return hashCode + (dVar == null ? 0 : dVar.hashCode());
    }

    public final String toString() {
        return "CreatedDialogInfo(dialog=" + this.dialog + ", fragmentManager=" + this.fragmentManager + ")";
    }
}
