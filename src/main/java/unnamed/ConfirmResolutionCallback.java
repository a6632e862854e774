package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A button press of a ConfirmResolutionDialogFragment (kind 0: positive, 1: negative), read from the
 * activity's dialog events, which carry the pressed dialog's tag. A press of this dialog is handed
 * to its target fragment as the result of the target's request code: RESULT_OK when confirmed,
 * RESULT_CANCELED when cancelled.
 */
public final class ConfirmResolutionCallback implements Callback4 {
    public final ConfirmResolutionDialogFragment dialog;
    public final int kind;

    public ConfirmResolutionCallback(ConfirmResolutionDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object tag) {
        if (dialog.getDialogName().equals(tag)) {
            if (kind == 0) {
                // The press is consumed, so a recreated observer does not confirm twice.
                dialog.getActivityViewModel().onDialogResult();
            }
            Fragment target = dialog.getTargetFragment();
            if (target != null) {
                target.onActivityResult(dialog.getTargetRequestCode(),
                        kind == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
