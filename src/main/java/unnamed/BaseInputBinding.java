/*
 * Abstract data-binding base for an input row. It keeps the linear layout, the text input layout
 * and its edit text that the generated binding passes in, so subclasses reach them as fields.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class BaseInputBinding extends ViewDataBinding2 {
    public static final int TYPE_DEFAULT = 0;
    public final LinearLayout layout;
    public final RFTextInputEditText inputEditText;
    public final RFTextInputLayout inputLayout;

    public BaseInputBinding(final DataBindingComponent bindingComponent, final View view, final LinearLayout linearLayout, final RFTextInputLayout inputLayout, final RFTextInputEditText inputEditText) {
        // The base constructor always gets a fixed 0 along with the root view and the binding
        // component.
        super(0, view, bindingComponent);
        this.layout = linearLayout;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
    }
}
