/*
 * Looks up the four views of the clear-browser-data layout and hands them to
 * DClearBrowserDataBinding, keeping only a dirty flag because no expressions are bound.
 * mapBindings fills an array in which slot 0 is the root ConstraintLayout and slots 1 to 4 are the
 * ids in sViewsWithIds. The private constructor casts each slot to its field type. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

public class DClearBrowserDataBindingImpl extends DClearBrowserDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // The number after each id is its slot in the bindings array: clear_cache_box is slot 1
        // and progressBar is slot 4. The array size of 5 below therefore covers slots 0 to 4.
        sViewsWithIds.put(R.id.clear_cache_box, 1);
        sViewsWithIds.put(R.id.clear_history_box, 2);
        sViewsWithIds.put(R.id.clear_cookies_box, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DClearBrowserDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DClearBrowserDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: slot 3
        // (clear_cookies_box) goes in before slot 2 (clear_history_box). A cast that does not
        // match the inflated view throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it, before setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flag write is synchronized with the reads in hasPendingBindings and executeBindings,
        // so a rebind cannot miss an invalidation made from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
