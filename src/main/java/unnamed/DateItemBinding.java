/*
 * Data binding for a row holding an icon, a name and a date. The constructor maps the row's views
 * into slots, stores them as fields and marks everything dirty; with no bound variables,
 * executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DateItemBinding extends ViewDataBinding2 {
    /**
     * Maps view ids to slot indexes in the array that mapBindings returns; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final TextView dateText;
    public final ImageView iconImage;
    public long mDirtyFlags;
    public final TextView nameText;

    static {
        VIEW_ID_MAP.put(ViewIds.icon, 1);
        VIEW_ID_MAP.put(ViewIds.name, 2);
        VIEW_ID_MAP.put(ViewIds.date, 3);
    }

    public DateItemBinding(View view) {
        super(0, view, null);
        // -1 sets every dirty bit until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;
        // Four slots: the root plus the three mapped views.
        Object[] n = ViewDataBinding2.mapBindings(view, 4, null, VIEW_ID_MAP);
        TextView textView = (TextView) n[3];
        ImageView imageView = (ImageView) n[1];
        TextView textView2 = (TextView) n[2];
        this.dateText = textView;
        this.iconImage = imageView;
        this.nameText = textView2;
        ((ConstraintLayout) n[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        // mDirtyFlags is only read or written under this lock, here and in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override // unnamed.ViewDataBinding2
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
