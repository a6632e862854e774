/*
 * Routes one callback value to a breach-monitoring fragment, and the kind given at construction
 * chooses the action. Kind 0 passes a Boolean state change to the fragment, and kind 1 adds an
 * email through the view model. Kind 2 opens an email-verify dialog, and kind 3 reloads breaches
 * when the Boolean is true. Any other kind resends a code. Every action reads the fragment or its
 * view models at the moment invoke runs, not at construction.
 */
package unnamed;

import android.os.Bundle;

import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialog;
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialogViewModel;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment;
import com.evvitia.roboform.tools.breachmonitoring.vm.BreachMonitoringViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class BreachMonitoringHandler implements Callback4 {
    public final int kind;
    public final BreachMonitoringFragment fragment;

    public BreachMonitoringHandler(BreachMonitoringFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Every branch returns kotlin.Unit.INSTANCE. The type cast on value must match the kind, or it throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BreachMonitoringFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                fragment.onStateChanged((Boolean) value);

                return unit;
            }
            case 1: {
                String email = (String) value;

                BreachMonitoringViewModel viewModel = fragment.getViewModel();
                // getClass() serves as a null check: a null email throws NullPointerException
                // here, before addEmail is reached.
                email.getClass();
                viewModel.addEmail(email);

                return unit;
            }
            case 2: {
                String email = (String) value;

                // getActivity() can return null, and then no dialog is shown but Unit is still
                // returned. A non-null activity of another type throws ClassCastException on this
                // cast.
                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
                if (activity != null) {
                    email.getClass();
                    EmailVerifyDialog dialog = new EmailVerifyDialog();
                    // Both arguments are put into the Bundle before setArguments, so they are in
                    // place before showDialogFragment runs.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("initiated_by_user", true);
                    bundle.putString("email", email);
                    dialog.setArguments(bundle);
                    activity.showDialogFragment(dialog);
                }

                return unit;
            }
            case 3: {
                // A null value throws NullPointerException when unboxed, and false does nothing.
                if (((Boolean) value).booleanValue()) {
                    fragment.getViewModel().getBreaches(true);
                }

                return unit;
            }
            default: {
                String email = (String) value;
                EmailVerifyDialogViewModel dialogViewModel = fragment.getDialogViewModel();
                // areEqual treats a null LiveData value as not TRUE, so the button counts as
                // enabled until a value is set.
                boolean buttonDisabled = kotlin.jvm.internal.Intrinsics.areEqual(dialogViewModel.buttonDisabledLive.getValue(), Boolean.TRUE);
                if (!buttonDisabled) {
                    email.getClass();
                    // An empty email skips the resend: "" does nothing, while "a@b" calls
                    // resendCode.
                    if (email.length() > 0) {
                        fragment.getViewModel().resendCode(email);
                    }
                }
                return unit;
            }
        }
    }
}
