package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View binding of layout dialog_breach_monitoring_add_email (the add-email dialog's content): the
 * address field and the error line.
 */
public final class DialogBreachMonitoringAddEmailBinding {
    private final View root;
    public final EditText editText;
    public final TextView textView;

    private DialogBreachMonitoringAddEmailBinding(View root) {
        this.root = root;
        this.editText = root.findViewById(ViewIds2.editText);
        this.textView = root.findViewById(ViewIds2.textView);
    }

    public View getRoot() {
        return root;
    }

    public static DialogBreachMonitoringAddEmailBinding inflate(LayoutInflater inflater) {
        return new DialogBreachMonitoringAddEmailBinding(inflater.inflate(LayoutIds.dialog_breach_monitoring_add_email,
                null, false));
    }
}
