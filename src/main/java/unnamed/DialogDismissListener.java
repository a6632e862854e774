/*
 * Callback that takes a string tag and calls refreshStart on the held dialog when the tag equals
 * "FileNotSavedDialog"; it always returns Unit.
 */
package unnamed;

import com.evvitia.roboform.util.BaseDialog;

public final class DialogDismissListener implements Callback4 {
    public final int index;
    public final FileNotSavedDialog dialog;

    public DialogDismissListener(FileNotSavedDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseDialog thiss = this.dialog;
        String it = (String) obj;
        // Both branches behave the same, so index never changes the outcome. A non-String argument
        // fails the cast above, and a null one throws at the equals call.
        switch (index) {
            case 0:
                if (it.equals("FileNotSavedDialog")) {
                    thiss.refreshStart();
                }
                return unit;

            default:
                if (it.equals("FileNotSavedDialog")) {
                    thiss.refreshStart();
                }
                return unit;
        }
    }
}
