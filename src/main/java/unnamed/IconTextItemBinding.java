/*
 * Data binding for a layout with a ConstraintLayout root, an icon ImageView and a text TextView.
 * It binds no variables, so its only state is a dirty flag. The constructor finds the views, marks
 * the binding dirty and requests a rebind. executeBindings then just clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextItemBinding extends ViewDataBinding2 {
    /**
     * Maps the icon id to slot 1 and the text id to slot 2 of the array filled by mapBindings.
     * Slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageView iconView;
    public final TextView textView;
    /**
     * Nonzero means bindings are pending. It is -1 during construction, 1 after invalidateAll and
     * 0 after executeBindings.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.icon, 1);
        sViewsWithIds.put(ViewIds.text, 2);
    }

    public IconTextItemBinding(View root) {
        super(0, root, null);
        // The three slots hold the root, the icon and the text.
        Object[] objArr = ViewDataBinding2.mapBindings(root, 3, null, sViewsWithIds);
        ImageView view = (ImageView) objArr[1];
        TextView view2 = (TextView) objArr[2];
        this.iconView = view;
        this.textView = view2;
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override // unnamed.ViewDataBinding2
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int localFieldId, int binding, Object obj) {
        return false;
    }
}
