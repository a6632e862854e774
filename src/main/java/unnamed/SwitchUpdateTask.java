/*
 * Data binding for a view holding one SwitchCompat and no bound variables. state is a dirty flag:
 * invalidateAll sets it to 1 before requesting a rebind, and executeBindings clears it to 0
 * without touching any view.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchUpdateTask extends ViewDataBinding2 {
    public static final int DEFAULT_STATE;
    public long state;
    public final SwitchCompat switchView;

    static {
        DEFAULT_STATE = 0;
    }

    public SwitchUpdateTask(DataBindingComponent bindingComponent, View view, SwitchCompat switchCompat) {
        super(0, view, bindingComponent);
        this.switchView = switchCompat;
    }

    @Override // unnamed.ViewDataBinding2
    public final void executeBindings() {
        // All access to state locks this instance, so setting and clearing the flag from different
        // threads do not interleave.
        synchronized (this) {
            this.state = 0L;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.state != 0;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        synchronized (this) {
            this.state = 1L;
        }
        requestRebind();
    }

    /**
     * No fields are observed, so a field change never triggers a rebind.
     */
    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
