package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Warning dialog about data integrity. The positive button is "later" and the negative button is
 * "reencrypt".
 */
public final class WrongDataIntegrityDialog extends ProtectedBaseDialog {
    @Override
    public final String getDialogName() {
        return "WrongDataIntegrityDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The source name is set on the view model before the base view is created.
        getDialogViewModel().source = "WrongDataIntegrityDialog";
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        setMessage(S(StringResourceValue.warning_data_integrity));
        setTitleRes(StringResourceValue.d_warning_data_integrity_title);
        setPositiveButton(StringResourceValue.later);
        setNegativeButton(StringResourceValue.reencrypt);
        Y0(false);
        return view;
    }
}
