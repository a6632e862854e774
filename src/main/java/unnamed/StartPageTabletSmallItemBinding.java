package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout v_start_page_tablet_small_item (a pinned item's small tablet card, the tablet's
 * list mode, TabletViewHolderCompact): the card, its content box, breach icon, check box, picture,
 * sharing badge, name and item count. No variables are bound.
 */
public final class StartPageTabletSmallItemBinding extends SelectableCardViewHolder {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.card_view, 1);
        sViewsWithIds.put(ViewIds2.checkbox, 2);
        sViewsWithIds.put(ViewIds2.icon, 3);
        sViewsWithIds.put(ViewIds2.layout, 4);
        sViewsWithIds.put(ViewIds2.home_page_item_image, 5);
        sViewsWithIds.put(ViewIds2.sharing_icon, 6);
        sViewsWithIds.put(ViewIds2.title, 7);
        sViewsWithIds.put(ViewIds2.subtitle, 8);
    }

    public StartPageTabletSmallItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private StartPageTabletSmallItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CardView) bindings[1], (CheckBox) bindings[2], (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[4], (ImageView) bindings[5], (AppCompatImageView) bindings[6],
                        (TextView) bindings[7], (TextView) bindings[8]);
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
