/*
 * Reacts to a string tag: when it equals "ReplaceDialog", refreshStart is called on the held
 * dialog, and Unit is returned either way.
 */
package unnamed;

public final class DialogDismissHandler implements Callback4 {
    public final ReplaceFileDialog dialog;
    public final int kind;

    public DialogDismissHandler(ReplaceFileDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kind values run the same steps, so kind does not change the behavior.
        switch (this.kind) {
            case 0:
                String tag = (String) obj;
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                // A null tag throws NullPointerException here, before the comparison.
                tag.getClass();
                if (tag.equals("ReplaceDialog")) {
                    this.dialog.refreshStart();
                }
                return result;
            default:
                String str = (String) obj;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                str.getClass();
                if (str.equals("ReplaceDialog")) {
                    this.dialog.refreshStart();
                }
                return unit;
        }
    }
}
