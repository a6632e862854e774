package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

/**
 * The binding of d_choose_identity_for_save (ChooseIdentityForSaveDialog): the list of identities
 * to save into. No variables.
 */
public class DChooseIdentityForSaveBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;
    private long dirtyFlags = -1L;

    public DChooseIdentityForSaveBinding(View root) {
        this(root, mapBindings(root, 2, null, VIEW_ID_MAP));
    }

    private DChooseIdentityForSaveBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
