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
 * Binding of layout v_start_page_tablet_item (a pinned item's tablet card, StartPageAdapter's
 * TabletViewHolder): the card, its content box, icon, check box, compromised and sharing icons and
 * name. No variables are bound.
 */
public final class StartPageTabletItemBinding extends AbstractCardViewHolder {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.card_view, 1);
        sViewsWithIds.put(ViewIds2.content, 2);
        sViewsWithIds.put(ViewIds2.home_page_item_image, 3);
        sViewsWithIds.put(ViewIds2.checkbox, 4);
        sViewsWithIds.put(ViewIds2.compromisedIcon, 5);
        sViewsWithIds.put(ViewIds2.sharing_icon, 6);
        sViewsWithIds.put(ViewIds2.text, 7);
    }

    public StartPageTabletItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private StartPageTabletItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CardView) bindings[1], (CheckBox) bindings[4], (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[2], (ImageView) bindings[5], (AppCompatImageView) bindings[6],
                        (TextView) bindings[7]);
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
