/*
 * A data binding with no expressions to evaluate. executeBindings only clears a pending flag,
 * invalidateAll sets it and requests a rebind, and hasPendingBindings reports it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Pending bindings are tracked by one flag, as in the other bindings. The constructor leaves
 * dirtyFlags at 0, so hasPendingBindings() reports nothing pending until invalidateAll() runs.
 */
public final class TabChoiceBinding extends ImageButtonFrameBinding {
    /**
     * Maps the two view ids to slots 1 and 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Non-zero while bindings are pending.
    public long dirtyFlags;

    static {
        VIEW_IDS.put(ViewIds.btnTabChoice, 1);
        VIEW_IDS.put(ViewIds.tabCountText, 2);
    }

    public TabChoiceBinding(DataBindingComponent bindingComponent,
                            View view,
                            AppCompatImageButton appCompatImageButton,
                            FrameLayout frameLayout,
                            TextView textView) {
        // The views go to the superclass unchanged, and invalidateAll is not called here.
        super(bindingComponent, view, appCompatImageButton, frameLayout, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock pairs with the locked read in hasPendingBindings
            // and the locked write in invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // The binding has no observable fields, so a field change never marks anything dirty.
        return false;
    }
}
