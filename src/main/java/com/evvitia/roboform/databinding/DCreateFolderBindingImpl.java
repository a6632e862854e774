/*
 * Maps the folder-creation layout's views by id and passes them to DCreateFolderBinding, tracking
 * only a dirty flag because the layout binds no expressions. mapBindings returns an 8-slot array:
 * slot 0 is the root LinearLayout and slots 1 to 7 follow sViewsWithIds. The private constructor
 * casts each slot into the superclass parameter order. invalidateAll marks the binding dirty and
 * schedules a rebind, executeBindings clears the flag, and hasPendingBindings tests it.
 */
package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

public class DCreateFolderBindingImpl extends DCreateFolderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Slots reach the fields as follows: layout_folder_name (1) becomes nameLayout,
        // layout_comment (2) commentLayout, linear_layout_comment (3) commentContainer,
        // folder_name_container (4) folderContainer, folder_icon (5) folderIcon, icon_divider (6)
        // commentEditText and folder_name (7) folderNameEditText.
        sViewsWithIds.put(R.id.layout_folder_name, 1);
        sViewsWithIds.put(R.id.layout_comment, 2);
        sViewsWithIds.put(R.id.linear_layout_comment, 3);
        sViewsWithIds.put(R.id.folder_name_container, 4);
        sViewsWithIds.put(R.id.folder_icon, 5);
        sViewsWithIds.put(R.id.icon_divider, 6);
        sViewsWithIds.put(R.id.folder_name, 7);
    }
    /**
     * All bits are set initially, so the binding reports pending work from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public DCreateFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DCreateFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the inflated view types, or construction throws ClassCastException.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.evvitia.roboform.uielements.RFTextInputEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.evvitia.roboform.uielements.RFTextInputLayout) bindings[1]
            , (com.evvitia.roboform.uielements.RFTextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.evvitia.roboform.uielements.RFTextInputLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once and clears the
        // flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
