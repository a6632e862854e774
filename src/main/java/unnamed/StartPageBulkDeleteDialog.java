/*
 * Confirmation dialog for deleting several start page items at once. The message shows the item
 * count read from the arguments under StartPageBulkDeleteConfirmation.ItemCount. The answer goes
 * to the parent fragment manager as the fragment result StartPageBulkDeleteConfirmation.Request,
 * holding the boolean StartPageBulkDeleteConfirmation.Confirmed. Positive and negative clicks come
 * from the activity view model and are handled by BulkDeleteCallback with modes 0 and 1, while
 * cancelling sends false.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.util.BaseDialog;

public final class StartPageBulkDeleteDialog extends BaseDialog {
    @Override
    public final String getDialogName() {
        return "StartPageBulkDeleteConfirmation";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialogViewModel().tag = "StartPageBulkDeleteConfirmation";
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // requireArguments throws if the dialog was shown without arguments. A missing count reads
        // as 0 through Bundle.getInt.
        setMessage(getString(StringResourceIds2.cm_StartPage_Delete_Multiselect_Confirmation, new Object[]{String.valueOf(requireArguments().getInt("StartPageBulkDeleteConfirmation.ItemCount"))}));
        setNegativeButton(StringResourceIds2.cancel);
        getDialogViewModel().isCancelable = false;
        setPositiveButton(StringResourceIds2.ok);
        return onCreateView;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The refusal is sent before dismissing, so the requester gets an answer even when the
        // dialog is cancelled.
        sendResult(false);
        dismissSafely();
    }

    public final void sendResult(boolean confirmed) {
        androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putBoolean("StartPageBulkDeleteConfirmation.Confirmed", confirmed);
        // The parent fragment manager delivers this to a listener registered for the same request
        // key. A new result replaces any earlier one that has not been delivered.
        fragmentManager.setFragmentResult("StartPageBulkDeleteConfirmation.Request", bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops the callbacks once the dialog's view is
        // destroyed.
        getActivityViewModel().getPositiveClick().observe(getViewLifecycleOwner(), new ObserverAdapter(25, new BulkDeleteCallback(this, 0)));
        getActivityViewModel().getNegativeClick().observe(getViewLifecycleOwner(), new ObserverAdapter(25, new BulkDeleteCallback(this, 1)));
    }
}
