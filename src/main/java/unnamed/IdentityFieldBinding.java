package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The binding of the identity editor's dropdown row (v_identity_select_editable_field_item): the
 * input layout, its dropdown text box and the arrow, found by id.
 */
public final class IdentityFieldBinding extends DataBindingBase {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.textInputLayout, 1);
        viewIds.put(ViewIds.filled_exposed_dropdown, 2);
        viewIds.put(ViewIds.dropdownIcon, 3);
    }

    public final TextInputLayout layoutTemplate;
    public final AutoCompleteTextView autocompleteEditTextTemplate;
    public final ImageView dropIconImageTemplate;

    public IdentityFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private IdentityFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(0, root, bindingComponent);
        this.layoutTemplate = (TextInputLayout) views[1];
        this.autocompleteEditTextTemplate = (AutoCompleteTextView) views[2];
        this.dropIconImageTemplate = (ImageView) views[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
