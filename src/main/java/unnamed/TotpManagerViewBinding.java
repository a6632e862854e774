package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.R;

/**
 * Binding of layout v_totp_manager (the authenticator list, included in f_totp_manager): the list,
 * its pull-to-refresh, its index bar and the empty-list placeholder.
 */
public class TotpManagerViewBinding extends ViewDataBinding2 {
    public final BaseRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final IndexScrollBar indexScrollBar;
    public final EmptyViewBinding emptyView;

    /** The placeholder shown when there are no codes (layout v_totp_manager_empty). */
    public static final class EmptyViewBinding implements ViewBinding {
        private final View root;

        EmptyViewBinding(View root) {
            this.root = root;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public TotpManagerViewBinding(View root) {
        super(0, root, null);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.swipeRefresh = root.findViewById(R.id.swipeRefreshLayout);
        this.indexScrollBar = root.findViewById(R.id.recyclerViewFastScroller);
        this.emptyView = new EmptyViewBinding(root.findViewById(R.id.emptyView));
        root.setTag(null);
        setRootTag(root);
    }

    public TotpManagerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
