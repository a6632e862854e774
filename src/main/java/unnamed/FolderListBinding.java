/*
 * Data binding with no bound variables for a layout holding a toolbar, progress group, empty view
 * and create button; it maps six view ids to indices, and its dirty flag only records whether a
 * rebind is pending.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FolderListBinding extends IdentityBinding {
    /**
     * Static id-to-index table, filled once at class load with indices 1 to 6.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags;
    static {
        FolderListBinding.viewIndexMap.put(ViewIds2.progressLayout, 1);

        FolderListBinding.viewIndexMap.put(ViewIds2.toolbar, 2);

        FolderListBinding.viewIndexMap.put(ViewIds2.emptyView, 3);

        FolderListBinding.viewIndexMap.put(ViewIds2.emptyViewIcon, 4);

        FolderListBinding.viewIndexMap.put(ViewIds2.emptyViewDescription, 5);

        FolderListBinding.viewIndexMap.put(ViewIds2.createButton, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables are bound, so executing bindings only clears the pending flag under the
            // lock.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    public FolderListBinding(DataBindingComponent dataBindingComponent, View root, FloatingActionButton createButton, Group progressLayout, TextView emptyViewDescription, ImageView emptyViewIcon, View emptyView, Toolbar toolbar) {
        super(dataBindingComponent, root, createButton, progressLayout, emptyViewDescription, emptyViewIcon, emptyView, toolbar);
    }
}
