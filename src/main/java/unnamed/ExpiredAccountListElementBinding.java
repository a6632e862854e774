package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of v_expired_account_list_element: one feature line of the licence notice's list.
 */
public abstract class ExpiredAccountListElementBinding extends ViewDataBinding2 {
    public final TextView itemText;

    public ExpiredAccountListElementBinding(DataBindingComponent bindingComponent, View root, TextView itemText) {
        super(0, root, bindingComponent);
        this.itemText = itemText;
    }
}
