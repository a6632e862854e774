/*
 * Routes a click on a breach-monitoring control to one of two actions chosen by the integer kind
 * given at construction, with the target object cast to match. Kind 0 treats the target as the
 * breach fragment and uses the resolved flag to pick between updating the view model directly and
 * opening a dialog. Any other kind treats the target as a start-page action and runs it only when
 * the flag is false.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evvitia.roboform.dialog.breachMonitoring.SetResolvedDialog;
import com.evvitia.roboform.main.startpage.StartPageAction;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringByBreachFragment;
import com.evvitia.roboform.tools.breachmonitoring.vm.BreachMonitoringByBreachViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class BreachClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;
    public final boolean resolved;

    public BreachClickListener(int kind, Object target, boolean resolved) {
        this.kind = kind;
        this.resolved = resolved;
        this.target =target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        boolean resolved = this.resolved;
        switch(kind){
            case 0:
                BreachMonitoringByBreachFragment fragment = (BreachMonitoringByBreachFragment) target;
                // When the flag is set, the fragment's email, label and domain values are passed
                // straight to the view model with false as the last argument, and no dialog is
                // shown.
                if(resolved){
                    ((BreachMonitoringByBreachViewModel) fragment.viewModel.getValue()).setResolved((String) fragment.emailLazy.getValue(), (String) fragment.labelLazy.getValue(), (String) fragment.domainLazy.getValue(), false);
                } else{
                    // If the fragment is no longer attached, getActivity returns null and the
                    // click does nothing.
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
                    if (activity != null){
                        SetResolvedDialog dialog = new SetResolvedDialog();
                        Bundle bundle = new Bundle();
                        // The dialog is always opened with isResolved true.
                        bundle.putBoolean("isResolved", true);
                        dialog.setArguments(bundle);
                        activity.showDialogFragment(dialog);
                    }
                }
                return;
            default:
                StartPageAction runnable = (StartPageAction) target;
                // A true flag makes this branch do nothing.
                if (!resolved){
                    runnable.invoke();
                }
        }
    }
}
