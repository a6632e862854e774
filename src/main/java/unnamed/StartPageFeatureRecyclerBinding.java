package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

/**
 * Binding of layout v_start_page_feature_recycler (the start page's feature row,
 * AdaptiveLayoutHolder): the row is the list of feature cards itself. No variables are bound.
 */
public final class StartPageFeatureRecyclerBinding extends BaseRecyclerViewHolder {

    public long mDirtyFlags;

    public StartPageFeatureRecyclerBinding(DataBindingComponent component, View root) {
        super(component, root, (BaseRecyclerView) root);
        this.mDirtyFlags = -1L;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
