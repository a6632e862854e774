/*
 * Reacts to a string key on behalf of a RadioButtonDialog, with the behaviour chosen by id. Both
 * branches act only when the key equals the dialog's request key, then call onStartGuarded and
 * mark the activity view model's result as handled. Id 0 also requires the secondaryResId$delegate
 * value to be true. Both branches return kotlin.Unit.
 */
package unnamed;

import com.evvitia.roboform.dialog.settings.RadioButtonDialog;

public final class RadioButtonDialogCallback implements Callback4 {
    /**
     * 0 selects the stricter check, and every other value takes the default branch.
     */
    public final int id;
    public final RadioButtonDialog dialog;

    public RadioButtonDialogCallback(RadioButtonDialog radioButtonDialog, int id) {
        this.id = id;
        this.dialog = radioButtonDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.id) {
            case 0:
                String str = (String) obj;
                RadioButtonDialog radioButtonDialog = this.dialog;
                // A matching key with the delegate value false does nothing under id 0 but would
                // act under id 1.
                if (str.equals(radioButtonDialog.getRequestKey()) && ((Boolean) radioButtonDialog.secondaryResId$delegate.getValue()).booleanValue()) {
                    radioButtonDialog.onStartGuarded();
                    radioButtonDialog.getActivityViewModel().resultHandled = true;
                }
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                String str2 = (String) obj;
                RadioButtonDialog radioButtonDialog2 = this.dialog;
                if (str2.equals(radioButtonDialog2.getRequestKey())) {
                    radioButtonDialog2.onStartGuarded();
                    radioButtonDialog2.getActivityViewModel().resultHandled = true;
                }
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }
}
