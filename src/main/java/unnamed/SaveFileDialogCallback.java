/*
 * Applies the outcomes of SaveFileDialog's prompts to that dialog, picked by kind. Kind 0 retries
 * the save for two prompt tags. Kind 1 clears the recorded tag and resets state for that tag. Kind
 * 2 takes a password with its type and saves. Any other kind records a tag in the view model.
 * Flags such as overwrite, dataIntegrity and masterPasswordConfirmed are always set before
 * trySave, which receives a freshly built state bundle.
 */
package unnamed;

import com.evvitia.roboform.dialog.savefile.SaveFileDialog;
import com.evvitia.roboform.secure.LoginHolder;

import kotlin.Pair;

public final class SaveFileDialogCallback implements Callback4 {
    public final int kind;
    public final SaveFileDialog dialog;

    public SaveFileDialogCallback(SaveFileDialog saveFileDialog, int i) {
        this.kind = i;
        this.dialog = saveFileDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        SaveFileDialog saveFileDialog = this.dialog;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                str.getClass();
                switch (str) {
                    // Drops the integrity flag and retries the save with a fresh state bundle (the
                    // activity's presses are single events: nothing to clear).
                    case "WrongDataIntegrityDialog":
                        saveFileDialog.dataIntegrity = false;
                        saveFileDialog.trySave(saveFileDialog.createStateBundle());
                        return unit;
                    case "ReplaceDialog":
                        // overwrite is set before the retry so that this save sees it; kind 1 sets
                        // it back to false for the same tag.
                        saveFileDialog.overwrite = true;
                        saveFileDialog.trySave(saveFileDialog.createStateBundle());
                        return unit;
                    // Unknown tags are ignored; so is a save dialog's own Save press (its tag), which its
                    // onPositiveButtonClick runs.
                    default:
                        return unit;
                }
            case 1:
                String str2 = (String) obj;
                str2.getClass();
                // The tag is cleared for every string, including unmatched ones, before the
                // per-tag reset below.
                saveFileDialog.getViewModel().dialogTag = "";
                // Each hash match is confirmed with equals, so only exact "ReplaceDialog" and
                // "SaveFileDialog" act. A string with the first hash value, or any other string,
                // only clears the tag.
                int hashCode = str2.hashCode();
                if (hashCode != -1758660834) {
                    if (hashCode != -1398520991) {
                        if (hashCode == 1424946428 && str2.equals("ReplaceDialog")) {
                            com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(saveFileDialog.getErrorView());
                            saveFileDialog.overwrite = false;
                        }
                    } else if (str2.equals("SaveFileDialog")) {
                        saveFileDialog.refreshStart();
                    }
                }
                return unit;
            case 2:
                // Pair of password and password type; every known type ends with a save attempt.
                Pair pair = (Pair) obj;
                pair.getClass();
                Object obj2 = pair.getFirst();
                // Reset before the switch, so only ordinal 1 ends with dataIntegrity true. Ordinal
                // 3 changes nothing else and saves with the password already held.
                saveFileDialog.dataIntegrity = false;
                int ordinal = ((LoginHolder.PasswordType) pair.getSecond()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                // An ordinal outside 0 to 3 stops here without any save attempt.
                                ThrowHelpers2.throwNoBranchMatched();
                                return null;
                            }
                        } else {
                            saveFileDialog.password = (String) obj2;
                            saveFileDialog.masterPasswordConfirmed = true;
                        }
                    } else {
                        saveFileDialog.password = (String) obj2;
                        saveFileDialog.masterPasswordConfirmed = true;
                        saveFileDialog.dataIntegrity = true;
                    }
                } else {
                    saveFileDialog.masterPasswordConfirmed = true;
                    saveFileDialog.password = (String) obj2;
                }
                saveFileDialog.trySave(saveFileDialog.createStateBundle());
                return unit;
            default:
                String str3 = (String) obj;
                str3.getClass();
                // The tag stored here is the one kind 1 later clears.
                saveFileDialog.getViewModel().dialogTag = str3;
                return unit;
        }
    }
}
