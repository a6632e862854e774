package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

/** Binding of layout d_advanced_settings (the advanced setup dialog): the server field and the ignore-bad-certificates box. */
public class AdvancedSettingsBinding extends ViewDataBinding {
    public final EditText serverInput;
    public final CheckBox ignoreBadCerts;

    public AdvancedSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.serverInput = root.findViewById(R.id.server_input);
        this.ignoreBadCerts = root.findViewById(R.id.ignore_bad_certs);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
