package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

/**
 * Binding of f_sync (SyncFragment). Nothing is data-bound; the views are mapped once by id.
 */
public class FragmentSyncBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.outer_sync_circle, 1);
        sViewsWithIds.put(R.id.middle_sync_circle, 2);
        sViewsWithIds.put(R.id.inner_sync_circle, 3);
        sViewsWithIds.put(R.id.sp_scan_progress, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.sp_sync_percent, 6);
        sViewsWithIds.put(R.id.sync, 7);
    }

    public final ImageView outerSyncCircle;
    public final ImageView middleSyncCircle;
    public final ImageView innerSyncCircle;
    public final CircleProgressBar spScanProgress;
    public final ImageView icon;
    public final TextView spSyncPercent;
    public final Button syncButton;

    private long mDirtyFlags = -1L;

    public FragmentSyncBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        outerSyncCircle = (ImageView) bindings[1];
        middleSyncCircle = (ImageView) bindings[2];
        innerSyncCircle = (ImageView) bindings[3];
        spScanProgress = (CircleProgressBar) bindings[4];
        icon = (ImageView) bindings[5];
        spSyncPercent = (TextView) bindings[6];
        syncButton = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
