package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;

/**
 * Binding of layout v_start_page_list_item (a file list row in the List view mode, ViewHolderFactory's
 * ListViewHolder): its box, check box, icon with its sharing badge, name, item count, info box and breach icon.
 * No variables are bound.
 */
public final class StartPageListItemBinding extends CheckableItemBinding {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.container, 1);
        sViewsWithIds.put(ViewIds2.checkbox, 2);
        sViewsWithIds.put(ViewIds2.icon, 3);
        sViewsWithIds.put(ViewIds2.sharing_icon, 4);
        sViewsWithIds.put(R.id.infoLayout, 5);
        sViewsWithIds.put(ViewIds2.title, 6);
        sViewsWithIds.put(R.id.detailIcon, 7);
        sViewsWithIds.put(ViewIds2.subtitle, 8);
    }

    public StartPageListItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private StartPageListItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CheckBox) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6],
                (AppCompatImageView) bindings[7], (TextView) bindings[8]);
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
