/*
 * Handles a fragment result for a SetResolvedDialog, with kind choosing the action. Kind 0 stores
 * the dialog's resolved flag in its view model's stateStore and then calls onStartGuarded. Any
 * other kind calls onNegativeResult.
 */
package unnamed;

import com.evvitia.roboform.dialog.breachMonitoring.SetResolvedDialog;

/**
 * Acts only when the request key equals "SetResolvedDialog"; any other key just returns kotlin.Unit.
 */
public final class SetResolvedDialogCallback implements Callback4 {
    public final int kind;
    public final SetResolvedDialog dialog;

    public SetResolvedDialogCallback(SetResolvedDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SetResolvedDialog dialog = this.dialog;
        String requestKey = (String) obj;
        switch (kind) {
            case 0: {
                // getClass() throws NullPointerException for a null key before equals runs.
                requestKey.getClass();
                if (requestKey.equals("SetResolvedDialog")) {
                    StateViewModel viewModel = (StateViewModel) dialog.viewModel$delegate.getValue();
                    boolean resolved = dialog.resolved;
                    viewModel.stateStore.setValue(resolved);
                    // Called only after the resolved value has been stored.
                    dialog.onStartGuarded();
                }
                return unit;
            }
            default: {
                requestKey.getClass();
                if (requestKey.equals("SetResolvedDialog")) {
                    dialog.onNegativeResult();
                }
                return unit;
            }
        }
    }
}
