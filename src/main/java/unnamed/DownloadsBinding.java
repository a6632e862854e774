/*
 * Data binding for a downloads screen. The constructor maps the inflated view tree into a ten-slot
 * array, keeps the list, the text views and an included toolbar binding, and then marks everything
 * dirty. Dirty state lives in mDirtyFlags and is guarded by synchronized(this): a toolbar change
 * ORs in 1, and invalidateAll sets the flags to 2. Executing bindings clears the flags and
 * forwards to the toolbar binding, which is also asked whether it has pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DownloadsBinding extends ViewDataBinding2 {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ListView downloadsList;
    public final ToolbarBinding toolbarInclude;
    public final CoordinatorLayout coordinatorLayout;

    static {
        // The included toolbar layout sits under slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"v_elevation_toolbar"}, new int[]{2}, new int[]{LayoutIds.v_elevation_toolbar});
        // View ids map to slots 3 to 9; slot 0 is read by the constructor as the
        // CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.LinearLayout01, 3);
        sViewsWithIds.put(ViewIds2.tvPath, 4);
        sViewsWithIds.put(ViewIds2.downloadsSummary, 5);
        sViewsWithIds.put(ViewIds2.tvDownloading, 6);
        sViewsWithIds.put(ViewIds2.tvDownloaded, 7);
        sViewsWithIds.put(ViewIds2.DownloadsList, 8);
        sViewsWithIds.put(ViewIds2.container, 9);
    }

    public final TextView tvDownloaded;
    public final TextView tvDownloading;
    public final TextView tvPath;

    public DownloadsBinding(View v) {
        this(v, ViewDataBinding2.mapBindings(v, 10, DownloadsBinding.sIncludes, DownloadsBinding.sViewsWithIds));
    }

    // Takes the views already looked up in the layout.
    private DownloadsBinding(View v, Object[] bindings) {
        super(1, v, null);

        ListView listView = (ListView)bindings[8];
        LinearLayout linearLayout = (LinearLayout)bindings[3];
        FrameLayout frameLayout = (FrameLayout)bindings[9];
        LinearLayout linearLayout1 = (LinearLayout)bindings[5];
        ToolbarBinding toolbarBinding = (ToolbarBinding)bindings[2];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bindings[0];
        TextView downloadedView = (TextView)bindings[7];
        TextView downloadingView = (TextView)bindings[6];
        TextView pathView = (TextView)bindings[4];


        this.downloadsList = listView;
        this.toolbarInclude = toolbarBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.tvDownloaded = downloadedView;
        this.tvDownloading = downloadingView;
        this.tvPath = pathView;
        // This -1 does not last: invalidateAll below resets the flags to 2.
        this.mDirtyFlags = -1L;


        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }

        this.coordinatorLayout.setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        this.setRootTag(v);
        // This must come after toolbarInclude is assigned, because invalidateAll calls
        // toolbarInclude.invalidateAll().
        this.invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // This binding has no variables of its own, so its work is to run the toolbar's pending
        // bindings, outside the lock.
        this.toolbarInclude.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding's own flags are set or if the toolbar binding
            // reports pending work.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int opt, Object obj) {
        // Only field 0, the toolbar, with opt 0 counts; for example, flags of 2 after
        // invalidateAll become 3.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding changed = (ToolbarBinding)obj;
        if (opt != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 2 rather than ORing it in, so a pending toolbar bit is replaced until
            // the next change.
            this.mDirtyFlags = 2L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }
}
