/*
 * Reacts to a result key for the sync reminder dialog; only the key "SyncReminderDialog" triggers
 * anything. Id 0 just calls U0 on the dialog. Any other id first launches the sync screen for a
 * result, then calls U0.
 */
package unnamed;

import android.content.Intent;

import com.evvitia.roboform.sync.SyncActivity;

public final class SyncReminderResultListener implements kotlin.jvm.functions.Function1 {
    public final SyncReminderDialog dialog;
    public final int id;

    public SyncReminderResultListener(SyncReminderDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = (String) obj;
        switch (this.id) {
            case 0: {
                // getClass on the key throws NullPointerException for a null key.
                str.getClass();
                if (str.equals("SyncReminderDialog")) {
                    dialog.U0();
                }
                return unit;
            }
            default: {
                str.getClass();
                if (str.equals("SyncReminderDialog")) {
                    int initialState = SyncActivity.INITIAL_STATE;
                    Intent intent = SyncScreens.createSyncIntent(dialog.getActivity());
                    // Request code 21 is the code this start carries back to the activity's
                    // onActivityResult.
                    dialog.requireActivity().startActivityForResult(intent, 21);
                    dialog.U0();
                }
                return unit;
            }
        }
    }
}
