/*
 * Binds a backup-restore screen layout to its views and its included toolbar. The public
 * constructor has mapBindings fill nine slots, using the static tables: slot 0 is the root, slot 1
 * is the included toolbar binding, and slots 2 to 8 are the views tagged with ids. The private
 * constructor stores those views, registers the toolbar as a contained binding and requests the
 * first rebind. dirtyFlags holds this binding's pending bits: bit 1 is set by a toolbar field
 * change and bit 2 by invalidateAll. executeBindings clears the bits and passes the work on to the
 * toolbar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class BackupRestoreBinding extends ViewDataBinding2 {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final RecyclerView backupContentRecycler;
    public final View dividerView;
    public final TextView emptyView;
    public final MaterialButton restoreButton;
    public final TextView selectedCountLabel;
    public final MaterialButton selectionButton;
    public final ToolbarBinding toolbarBinding;
    public long dirtyFlags;

    public BackupRestoreBinding(View root) {
        // The 9 must match the slot indices used in the static block: 0 for the root, 1 for the
        // v_toolbar include and 2 to 8 from viewsWithIds.
        this(root, ViewDataBinding2.mapBindings(root, 9, BackupRestoreBinding.includedLayouts, BackupRestoreBinding.viewsWithIds));
    }

    private BackupRestoreBinding(View root, Object[] bindings) {
        super(1, root, null);

        RecyclerView backupContentRecycler = (RecyclerView) bindings[2];
        ConstraintLayout bottomPanel = (ConstraintLayout) bindings[4];
        View dividerView = (View) bindings[5];
        TextView emptyView = (TextView) bindings[3];
        MaterialButton restoreButton = (MaterialButton) bindings[6];
        TextView selectedCountLabel = (TextView) bindings[7];
        MaterialButton selectionButton = (MaterialButton) bindings[8];
        ToolbarBinding toolbar = (ToolbarBinding) bindings[1];

        this.backupContentRecycler = backupContentRecycler;
        this.dividerView = dividerView;
        this.emptyView = emptyView;
        this.restoreButton = restoreButton;
        this.selectedCountLabel = selectedCountLabel;
        this.selectionButton = selectionButton;
        this.toolbarBinding = toolbar;
        // -1 marks every bit dirty until the invalidateAll call at the end of the constructor
        // replaces it with 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ToolbarBinding included = this.toolbarBinding;
        if (included != null) {
            // Makes the toolbar a child of this binding.
            setContainedBinding(included);
        }

        this.setRootTag(root
        );
        // This has to run after toolbarBinding is assigned, because invalidateAll calls into the
        // toolbar.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before any work starts, so a change that
            // arrives during the toolbar rebind sets them dirty again.
            this.dirtyFlags = 0L;
        }

        // All of the real binding work happens in the included toolbar.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are read under the lock; the toolbar is checked after
            // the lock is released.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, dropping any bits set earlier. The toolbar is then rebound
            // with this binding.
            this.dirtyFlags = 2L;
        }

        // The toolbar is invalidated too, so hasPendingBindings still reports work even after this
        // binding's flags are cleared.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {

        // Local field 0 is the observed toolbar binding, and its field id 0 sets dirty bit 1.
        // Returning true reports that the change was recorded; any other pair returns false.
        if (localFieldId == 0) {
            ToolbarBinding binding = (ToolbarBinding) object;
            if (fieldId == 0) {
                synchronized (this) {

                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    static {

        IncludedLayouts layouts = new IncludedLayouts(9);
        includedLayouts = layouts;
        // Declares that the root (slot 0) includes the v_toolbar layout, whose binding is placed
        // in slot 1.
        layouts.setIncludes(0, new String[]{"v_toolbar"}, new int[]{1}, new int[]{LayoutResourceIds.v_toolbar});


        // Maps each view id to its slot in the bindings array, and the constructor reads the views
        // back from those slots.
        SparseIntArray ids = new SparseIntArray();
        ids.put(IdResourceIds.backup_content_recycler, 2);
        ids.put(IdResourceIds.emptyView, 3);
        ids.put(IdResourceIds.bottomPanel, 4);
        ids.put(IdResourceIds.dividerView, 5);
        ids.put(IdResourceIds.restoreButton, 6);
        ids.put(IdResourceIds.selectedCountLabel, 7);
        ids.put(IdResourceIds.selectionButton, 8);
        viewsWithIds = ids;
    }
}
