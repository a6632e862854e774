package unnamed;

import android.view.View;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;

/**
 * A $r8$classId of 0 discards pending changes. Any other value applies the import: every queued
 * action of the view model (a key put on its matched login, or a login created for it).
 */
public final class TotpResolvingClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final TotpResolvingDialog dialog;

    public TotpResolvingClickListener(TotpResolvingDialog totpResolvingDialog, int i) {
        this.$r8$classId = i;
        this.dialog = totpResolvingDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches cast the host to MainActivity, so any other host throws
        // ClassCastException.
        MainActivity hostActivity = (MainActivity) this.dialog.getActivity();
        hostActivity.removeFragmentByTag("TotpResolvingDialog");
        hostActivity.getSupportFragmentManager().popBackStack();
        switch (this.$r8$classId) {
            case 0:
                this.dialog.getViewModel().reset();
                return;
            default:
                // Keys the user left untouched stay CREATE_NEW actions, so they are saved as new
                // logins together with the matched ones.
                this.dialog.getViewModel().createOrUpdatePasscards();
                return;
        }
    }
}
