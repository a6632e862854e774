/*
 * Data binding class for a layout with six indexed views and no bound variables. The static map
 * gives each view id its index, 1 to 6. Dirty state is one long guarded by this object's lock:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * only clears it, since there is nothing to bind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class TurnOnBiometricBinding extends BindingBase {
    /**
     * Keys are view ids and values the binding indices 1 to 6, filled once when the class loads.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Read and written only inside synchronized blocks on this object; 1 means a rebind is pending
     * and 0 means none.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds2.header, 1);
        sparseIntArray.put(ViewIds2.header_title, 2);
        sparseIntArray.put(ViewIds2.header_btn, 3);
        sparseIntArray.put(ViewIds2.biometricIcon, 4);
        sparseIntArray.put(ViewIds2.info_message, 5);
        sparseIntArray.put(ViewIds2.turn_on_button, 6);
    }

    public TurnOnBiometricBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, MaterialButton headerButton, MaterialButton turnOnButton) {
        super(bindingComponent, view, constraintLayout, headerButton, turnOnButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables or expressions, clearing the flag is all a binding pass has to do.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, so the flag is already set when the rebind runs and
        // that pass clears it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observed fields exist, so a change never marks the binding dirty.
        return false;
    }
}
