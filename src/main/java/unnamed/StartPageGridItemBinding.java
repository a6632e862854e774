package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout v_start_page_grid_item (a pinned item's grid tile, StartPageAdapter's
 * GridViewHolder): its box, icon, sharing and info icons, check box and name. No variables are
 * bound.
 */
public final class StartPageGridItemBinding extends CollectingResultBinding {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.container, 1);
        sViewsWithIds.put(ViewIds2.checkbox, 2);
        sViewsWithIds.put(ViewIds2.imageView, 3);
        sViewsWithIds.put(ViewIds2.sharing_icon, 4);
        sViewsWithIds.put(ViewIds2.infoIcon, 5);
        sViewsWithIds.put(ViewIds2.title, 6);
    }

    public StartPageGridItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private StartPageGridItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CheckBox) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[1],
                (ImageView) bindings[4], (AppCompatImageView) bindings[5], (TextView) bindings[6]);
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
