/*
 * Finds the edit field and label of the value editor layout and passes them to DEditValueBinding,
 * with a dirty flag as its only state because no expressions are bound. mapBindings builds a
 * 3-slot array: slot 0 is the root LinearLayout, slot 1 the view with id edit and slot 2 the view
 * with id label. The private constructor casts these slots in that order. invalidateAll,
 * executeBindings and hasPendingBindings set, clear and test the flag under a lock on this
 * binding.
 */
package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

public class DEditValueBindingImpl extends DEditValueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Slot numbers index the bindings array; with two ids plus the root at slot 0, mapBindings
        // below is sized 3.
        sViewsWithIds.put(R.id.edit, 1);
        sViewsWithIds.put(R.id.label, 2);
    }
    /**
     * Starting at all bits set makes hasPendingBindings true until the first executeBindings
     * clears the flags.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public DEditValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DEditValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast, such as a plain EditText at id edit, makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.evvitia.roboform.uielements.RFEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which resets the flags to 0.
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
        // Reading and zeroing the flags under the lock means an invalidateAll racing with this
        // call is either cleared here or leaves the flag set for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
