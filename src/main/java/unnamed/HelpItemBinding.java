package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout v_help_item (the help screen's rows): the row's icon, its text and the divider
 * under it.
 */
public final class HelpItemBinding extends ViewDataBinding2 {

    /** No observable fields are bound. */
    public static final int FIELD_COUNT = 0;

    /** Child view id to its slot in the bindings array; slot 0 is the root row. */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView textView;
    public final View dividerView;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.text, 2);
        sViewsWithIds.put(ViewIds2.divider, 3);
    }

    public HelpItemBinding(View view) {
        super(FIELD_COUNT, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 4, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.root = (LinearLayout) mapBindings[0];
        this.iconView = (ImageView) mapBindings[1];
        this.textView = (TextView) mapBindings[2];
        this.dividerView = (View) mapBindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
