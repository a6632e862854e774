package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

/**
 * Binding of f_security_center_all_tab, the page every security center tab shows: the list
 * (recyclerView) and, in its place when there is nothing to list, the emptyState include
 * (v_security_center_empty) with its message.
 */
public final class FSecurityCenterAllTabBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final EmptyState emptyState;

    /** The emptyState include: its root and the message it shows. */
    public static final class EmptyState {
        public final View root;
        public final TextView messageView;

        EmptyState(View root) {
            this.root = root;
            this.messageView = root.findViewById(R.id.messageView);
        }
    }

    public FSecurityCenterAllTabBinding(View root) {
        super(0, root, null);
        this.recyclerView = root.findViewById(ViewIds2.recyclerView);
        this.emptyState = new EmptyState(root.findViewById(R.id.emptyState));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
