package unnamed;

import android.view.View;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel$TOTPAction;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A $r8$classId of 0 discards pending changes. Any other value saves the untouched items and then
 * applies the changes.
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
        switch (this.$r8$classId) {
            case 0:
                // Both branches cast the host to MainActivity, so any other host throws
                // ClassCastException.
                androidx.fragment.app.FragmentActivity hostActivity = this.dialog.getHostActivity();
                ((MainActivity) hostActivity).removeFragmentByTag("TotpResolvingDialog");
                androidx.fragment.app.FragmentActivity hostActivity2 = this.dialog.getHostActivity();
                ((MainActivity) hostActivity2).getNavigator().clearBackStack();
                this.dialog.getViewModel().reset();
                return;
            default:
                androidx.fragment.app.FragmentActivity hostActivity3 = this.dialog.getHostActivity();
                ((MainActivity) hostActivity3).removeFragmentByTag("TotpResolvingDialog");
                androidx.fragment.app.FragmentActivity hostActivity4 = this.dialog.getHostActivity();
                ((MainActivity) hostActivity4).getNavigator().clearBackStack();
                // Parameters are collected first and saved in a second pass, so saving never runs
                // while the items list is being iterated.
                ArrayList arrayList = new ArrayList();
                List items = (List) this.dialog.getViewModel().items.getValue();
                // A null items list saves nothing, but applyChanges still runs.
                if (items != null) {
                    Iterator it = items.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        TotpItem totpItem = (TotpItem) it.next();
                        // Only items whose action is NONE have their parameters saved here.
                        if (totpItem.action == TotpManagerViewModel$TOTPAction.NONE) {
                            arrayList.add(totpItem.item.parameters);
                        }
                    }
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    this.dialog.getViewModel().saveParameters((TotpParameters) it2.next());
                }
                this.dialog.getViewModel().applyChanges();
                return;
        }
    }
}
