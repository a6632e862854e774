/*
 * Binds a download progress layout. It keeps only the percent text and the progress bar. No
 * variables are bound, so executeBindings() only clears pendingFlags, and hasPendingBindings()
 * reports whether that has happened since the last invalidateAll().
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DownloadProgressBinding extends androidx.databinding.ViewDataBinding {
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    public final TextView percentsView;
    public final ProgressBar progressBar;
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_TO_INDEX = sparseIntArray;
        // These view ids map to binding slots 1 to 4. Slot 0 is the root LinearLayout.
        sparseIntArray.put(ViewIds2.header, 1);
        sparseIntArray.put(ViewIds2.header_title, 2);
        sparseIntArray.put(ViewIds2.percents, 3);
        sparseIntArray.put(ViewIds2.progress, 4);
    }

    public DownloadProgressBinding(View view) {
        super(0, view, null);
        // Five slots are requested: the root plus the four mapped ids.
        Object[] n = androidx.databinding.ViewDataBinding.mapBindings(view, 5, null, VIEW_ID_TO_INDEX);
        RelativeLayout header = (RelativeLayout) n[1];
        TextView headerTitle = (TextView) n[2];
        this.percentsView = (TextView) n[3];
        this.progressBar = (ProgressBar) n[4];
        // Starts with all flag bits set; invalidateAll() narrows it to 1 before calling requestRebind().
        this.pendingFlags = -1L;
        ((LinearLayout) n[0]).setTag(null);
        setRootTag(view);
        // This must run after setRootTag so that the rebind request is made against a registered
        // root.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }
}
