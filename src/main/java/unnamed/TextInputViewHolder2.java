package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class TextInputViewHolder2 extends ViewDataBinding2
{
    public static final int DEFAULT_MODE;
    public final RFTextInputLayout textInputLayout;
    public final RFTextInputEditText textInputEditText;
    
    public TextInputViewHolder2(final DataBindingComponent bindingComponent, final View view, final RFTextInputLayout textInputLayout, final RFTextInputEditText textInputEditText) {
        super(0, view, bindingComponent);
        this.textInputLayout = textInputLayout;
        this.textInputEditText = textInputEditText;
    }
    
    static {
        DEFAULT_MODE = 0;
    }
}
