/*
 * Base data-binding holder that keeps direct references to a button, a text input layout and a
 * text input edit text taken from one inflated view. The constructor passes 0, the root view and
 * the binding component to the superclass, then stores the three views in final fields, so
 * subclasses and callers reach them without looking them up again.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class ViewBindingHolder extends ViewDataBinding2 {
    public static final int DEFAULT_FLAG = 0;

    public final MaterialButton button;
    public final RFTextInputLayout inputLayout;
    public final RFTextInputEditText inputEditText;

    public ViewBindingHolder(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, RFTextInputLayout rFTextInputLayout, RFTextInputEditText rFTextInputEditText) {
        super(0, view, bindingComponent);
        this.button = materialButton;
        this.inputLayout = rFTextInputLayout;
        this.inputEditText = rFTextInputEditText;
    }
}
