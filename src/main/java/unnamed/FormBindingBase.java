/*
 * Data-binding base for a form screen. It keeps fixed references to a button, a scroll container,
 * a text input layout with its edit field, a radio group and two plain views, all supplied by the
 * caller. The root view and binding component go to the ViewDataBinding2 superclass.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class FormBindingBase extends ViewDataBinding2
{
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton button;
    public final ScrollView scrollView;
    public final RFTextInputLayout inputLayout;
    public final RFTextInputEditText textInput;
    public final RadioGroup radioGroup;
    public final View primaryView;
    public final View secondaryView;
    
    public FormBindingBase(final androidx.databinding.DataBindingComponent component, final View view, final MaterialButton button, final ScrollView scrollView, final RFTextInputLayout inputLayout, final RFTextInputEditText textInput, final RadioGroup radioGroup, final View primaryView, final View secondaryView) {
        // The root view and component go to the superclass, with 0 passed as its first argument.
        super(0, view, component);
        this.button = button;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
        this.textInput = textInput;
        this.radioGroup = radioGroup;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
