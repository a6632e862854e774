/*
 * Binding for a layout with name and folder text inputs and their layouts, all located once in the
 * constructor. The layout declares no binding variables, so no observed field can change and
 * executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class NameFolderBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RFTextInputEditText folderEditText;
    public final RFTextInputLayout nameEditLayout;
    public final RFTextInputEditText nameEditText;
    public final RFTextInputLayout textInputLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.nameEditLayout, 1);
        sViewsWithIds.put(ViewIds2.nameEditText, 2);
        sViewsWithIds.put(ViewIds2.textInputLayout, 3);
        sViewsWithIds.put(ViewIds2.folderEditText, 4);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observed fields exist, so a change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets a dirty bit so hasPendingBindings reports true until the scheduled pass runs
            // executeBindings.
            mDirtyFlags = 1;
        }
        scheduleRebind();
    }

    public NameFolderBinding(View root) {
        super(0, root, null);
        // Allocates five slots: the root ConstraintLayout at 0 and the four views listed in
        // sViewsWithIds at 1 to 4.
        final Object[] bindings = mapBindings(root, 5, null, sViewsWithIds);
        this.folderEditText = (RFTextInputEditText) bindings[4];
        this.nameEditLayout = (RFTextInputLayout) bindings[1];
        this.nameEditText = (RFTextInputEditText) bindings[2];
        this.textInputLayout = (RFTextInputLayout) bindings[3];
        // All bits are set before invalidateAll; it then sets the flags to 1 and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
