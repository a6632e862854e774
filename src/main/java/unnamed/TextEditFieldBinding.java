/*
 * Data binding for a layout that pairs a text label with an edit field.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TextEditFieldBinding extends ViewDataBinding2 {
    public static final int FIELD_COUNT;
    public final EditText editText;
    public final TextView textView;

    static {
        FIELD_COUNT = 0;
    }

    public TextEditFieldBinding(DataBindingComponent bindingComponent, View view, TextView textView2, EditText editText2) {
        // Hands the binding component and root view to the base class, then keeps both views as
        // public fields for direct access.
        super(0, view, bindingComponent);
        this.textView = textView2;
        this.editText = editText2;
    }
}
