/*
 * Data binding for a safety warning layout with no bound variables, where a single dirty flag
 * stands in for all binding state. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without updating any view.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class SafetyWarningLayoutBinding extends AbstractSafetyWarningBinding {
    // View ids mapped to their index among the layout's bound views
    public static final SparseIntArray VIEW_IDS;
    /**
     * Zero means clean and nonzero means a rebind is pending; it is accessed only under
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        // Eight ids, indexed from 1 to 8 in insertion order.
        SparseIntArray ids = new SparseIntArray();
        VIEW_IDS = ids;
        ids.put(ViewIds2.title, 1);
        VIEW_IDS.put(ViewIds2.dividerTitle, 2);
        VIEW_IDS.put(ViewIds2.message, 3);
        VIEW_IDS.put(ViewIds2.flow, 4);
        VIEW_IDS.put(ViewIds2.btnBackToSafety, 5);
        VIEW_IDS.put(ViewIds2.btnAdvanced, 6);
        VIEW_IDS.put(ViewIds2.textViewAdvanced, 7);
        VIEW_IDS.put(ViewIds2.btnProceed, 8);
    }

    /**
     * The views arrive already resolved and go straight to AbstractSafetyWarningBinding.
     */
    public SafetyWarningLayoutBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, View view, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstButton, secondButton, thirdButton, view, firstText, secondText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
