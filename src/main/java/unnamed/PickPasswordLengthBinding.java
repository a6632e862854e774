package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

/** Binding of layout d_pick_password_length (PickPasswordLengthDialog): the list of lengths. */
public class PickPasswordLengthBinding extends ViewDataBinding {
    public final BaseRecyclerView recyclerView;

    public PickPasswordLengthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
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
