package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class FormBinding2 extends ViewDataBinding2 {
    public final ImageView iconView;
    public final AutoCompleteTextView dropdownView;
    public final RFTextInputEditText primaryInput;
    public final RFTextInputEditText secondaryInput;
    public final RFTextInputLayout primaryLayout;
    public final SwitchCompat toggle;
    public final RFTextInputLayout secondaryLayout;
    public static final int BINDING_FLAG = 0;

    public FormBinding2(DataBindingComponent bindingComponent, View view, ImageView iconView, AutoCompleteTextView dropdownView, RFTextInputEditText primaryInput, RFTextInputEditText secondaryInput, RFTextInputLayout primaryLayout, SwitchCompat toggle, RFTextInputLayout secondaryLayout) {
        super(0, view, bindingComponent);
        this.iconView = iconView;
        this.dropdownView = dropdownView;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
        this.primaryLayout = primaryLayout;
        this.toggle = toggle;
        this.secondaryLayout = secondaryLayout;
    }
}
