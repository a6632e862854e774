package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvitia.roboform.R;
import com.google.android.material.button.MaterialButton;

/**
 * The binding of f_expired_account_dialog (DataBinderMapperImpl builds it for DuplicateTabBinding):
 * finds the licence notice's views by id. The layout binds no variables.
 */
public class DuplicateTabBindingImpl extends DuplicateTabBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.swipeRefreshLayout, 1);
        VIEW_ID_MAP.put(R.id.title_view, 2);
        VIEW_ID_MAP.put(R.id.message, 3);
        VIEW_ID_MAP.put(R.id.content_view, 4);
        VIEW_ID_MAP.put(R.id.count_view, 5);
        VIEW_ID_MAP.put(R.id.action_button, 6);
        VIEW_ID_MAP.put(R.id.footer_view, 7);
        VIEW_ID_MAP.put(R.id.empty_layout, 8);
        VIEW_ID_MAP.put(R.id.retry_button, 9);
        VIEW_ID_MAP.put(R.id.progress_view, 10);
    }

    public DuplicateTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 11, null, VIEW_ID_MAP));
    }

    private DuplicateTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[9], (MaterialButton) bindings[6],
                (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[8],
                (TextView) bindings[5], (View) bindings[10], (View) bindings[4],
                (SwipeRefreshLayout) bindings[1], (TextView) bindings[7]);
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
