package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of v_expired_account_list_element (DataBinderMapperImpl builds it for
 * ExpiredAccountListElementBinding): the row is its text view. The layout binds no variables.
 */
public class ExpiredAccountListElementBindingImpl extends ExpiredAccountListElementBinding {

    public ExpiredAccountListElementBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) root);
        setRootTag(root);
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
