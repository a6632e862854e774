/*
 * Click listener for the purchase dialog, with the action chosen by kind. Kind 0 opens the license
 * dialog when the host activity is a ProtectedFragmentsActivity and then calls U0 on the fragment.
 * Every other kind only calls U0.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class NavigateUpClickListener implements View.OnClickListener {

    public final PurchaseDialogFragment fragment;
    public final int kind;

    public NavigateUpClickListener(PurchaseDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PurchaseDialogFragment fragment = this.fragment;
        switch(kind){
            case 0:
                ActivityHost activity = fragment.getActivity();
                // instanceof is false for null, so a detached fragment simply skips the license
                // dialog and still calls U0.
                if (activity != null && activity instanceof ProtectedFragmentsActivity) {
                    ((ProtectedFragmentsActivity) activity).showLicenseDialog();
                }
                fragment.U0();
                return;
            default:
                fragment.U0();
        }
    }
}
