package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class FormBinding extends ViewDataBinding2 {

    public static final int DEFAULT_MODE;

    // views
    public final SwitchCompat switchEnabled;
    public final View headerDivider;
    public final View footerDivider;
    public final SwitchCompat secondSwitch;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final MaterialButton deleteButton;
    public final View topSpacer;
    public final View bottomSpacer;
    public final RFTextInputEditText primaryInput;
    public final RFTextInputLayout primaryInputLayout;
    public final TextView titleView;
    public final EditText secondaryInput;
    public final MaterialButton actionButton;
    public final View leadingDivider;
    public final View trailingDivider;
    public final View startSpacer;
    public final View endSpacer;
    public final MaterialButton confirmButton;
    public final RFTextInputEditText tertiaryInput;
    public final RFTextInputLayout tertiaryInputLayout;
    public final NestedScrollView scrollView;

    static {
        DEFAULT_MODE = 0;
    }

    public FormBinding(
            androidx.databinding.DataBindingComponent titleView,
            View root,
            SwitchCompat switchEnabled,
            View headerDivider,
            View footerDivider,
            SwitchCompat secondSwitch,
            MaterialButton saveButton,
            MaterialButton cancelButton,
            MaterialButton deleteButton,
            View topSpacer,
            View bottomSpacer,
            RFTextInputEditText primaryInput,
            RFTextInputLayout primaryInputLayout,
            TextView titleView1,
            EditText secondaryInput,
            MaterialButton actionButton,
            View leadingDivider,
            View trailingDivider,
            View startSpacer,
            View endSpacer,
            MaterialButton confirmButton,
            RFTextInputEditText tertiaryInput,
            RFTextInputLayout tertiaryInputLayout,
            NestedScrollView scrollView) {
        super(0, root, (androidx.databinding.DataBindingComponent) titleView);
        this.switchEnabled = switchEnabled;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.secondSwitch = secondSwitch;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.primaryInput = primaryInput;
        this.primaryInputLayout = primaryInputLayout;
        this.titleView = titleView1;
        this.secondaryInput = secondaryInput;
        this.actionButton = actionButton;
        this.leadingDivider = leadingDivider;
        this.trailingDivider = trailingDivider;
        this.startSpacer = startSpacer;
        this.endSpacer = endSpacer;
        this.confirmButton = confirmButton;
        this.tertiaryInput = tertiaryInput;
        this.tertiaryInputLayout = tertiaryInputLayout;
        this.scrollView = scrollView;
    }
}
