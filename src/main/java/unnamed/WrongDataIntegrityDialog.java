/*
 * Shows a data-integrity warning that cannot be cancelled, with a later button as the positive
 * choice and a re-encrypt button as the negative one. It reports its name as
 * WrongDataIntegrityDialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class WrongDataIntegrityDialog extends ProtectedBaseDialog {
    @Override
    public final String getDialogName() {
        return "WrongDataIntegrityDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The tag is set on the view model before the base view is created.
        getDialogViewModel().tag = "WrongDataIntegrityDialog";
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The message, title and buttons are set only after super.onCreateView has returned the
        // base view.
        setMessage(getString(StringResourceIds2.warning_data_integrity));
        setTitleRes(StringResourceIds2.d_warning_data_integrity_title);
        setPositiveButton(StringResourceIds2.later);
        setNegativeButton(StringResourceIds2.reencrypt);
        setCancelable(false);
        return view;
    }
}
