package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View binding of layout dialog_breach_monitoring_verify_email (the verify-email dialog's content): the
 * code field and the error line.
 */
public final class DialogBreachMonitoringVerifyEmailBinding {
    private final View root;
    public final EditText editText;
    public final TextView textView;

    private DialogBreachMonitoringVerifyEmailBinding(View root) {
        this.root = root;
        this.editText = root.findViewById(ViewIds2.editText);
        this.textView = root.findViewById(ViewIds2.textView);
    }

    public View getRoot() {
        return root;
    }

    public static DialogBreachMonitoringVerifyEmailBinding inflate(LayoutInflater inflater) {
        return new DialogBreachMonitoringVerifyEmailBinding(inflater
                .inflate(LayoutIds.dialog_breach_monitoring_verify_email, null, false));
    }
}
