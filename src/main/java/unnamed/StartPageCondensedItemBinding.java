package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout v_start_page_condensed_item (a file list row in the Compact view mode, ViewHolderFactory's
 * CondensedListFileViewHolder): its box, content row, check box, icon, sharing badge, name and breach icon.
 * No variables are bound.
 */
public final class StartPageCondensedItemBinding extends ItemRowViewHolder {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.container, 1);
        sViewsWithIds.put(ViewIds2.contentLayout, 2);
        sViewsWithIds.put(ViewIds2.checkbox, 3);
        sViewsWithIds.put(ViewIds2.imageView, 4);
        sViewsWithIds.put(ViewIds2.action_icon, 5);
        sViewsWithIds.put(ViewIds2.title, 6);
        sViewsWithIds.put(ViewIds2.iconView, 7);
    }

    public StartPageCondensedItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private StartPageCondensedItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CheckBox) bindings[3], (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[1],
                (ImageView) bindings[4], (LinearLayout) bindings[2], (AppCompatImageView) bindings[5],
                        (TextView) bindings[6]);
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
