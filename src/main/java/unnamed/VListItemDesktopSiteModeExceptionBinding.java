package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of v_list_item_desktop_site_mode_exception, one row of DesktopSiteModeExceptionsAdapter:
 * the site's icon, its address (urlText) and its mode (modeText).
 */
public final class VListItemDesktopSiteModeExceptionBinding extends ViewDataBinding2 {

    /** Each child view id and its slot in the bindings array; slot 0 is the root layout. */
    public static final SparseIntArray sViewsWithIds;

    public final ImageView icon;
    public final TextView urlText;
    public final TextView modeText;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.urlText, 2);
        sViewsWithIds.put(ViewIds2.subtitle, 3);
    }

    public VListItemDesktopSiteModeExceptionBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 4, null, sViewsWithIds);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.icon = (ImageView) mapBindings[1];
        this.urlText = (TextView) mapBindings[2];
        this.modeText = (TextView) mapBindings[3];
        this.mDirtyFlags = -1L;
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

    /** No observable fields are bound here, so a field change never triggers a rebind. */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
