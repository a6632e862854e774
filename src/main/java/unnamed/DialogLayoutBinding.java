/*
 * Data binding for a dialog layout that has no bound variables, so all binding work comes down to
 * one dirty flag. invalidateAll marks the binding dirty and asks for a rebind, hasPendingBindings
 * reports that flag, and executeBindings clears it without touching any view. The two-argument
 * constructor looks the views up in the root by id and passes them in order to the full
 * constructor, which hands them to AbstractButtonsBinding.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class DialogLayoutBinding extends AbstractButtonsBinding {
    // View ids mapped to their index among the layout's bound views
    public static final SparseIntArray VIEW_IDS;
    /**
     * Zero means nothing is pending and any nonzero value means a rebind is due; it is read and
     * written only inside synchronized (this).
     */
    public long dirtyFlags;

    static {
        // Indexes run from 1 to 7 in the order the ids are put.
        SparseIntArray ids = new SparseIntArray();
        VIEW_IDS = ids;
        ids.put(ViewIds2.dialogBorder, 1);
        VIEW_IDS.put(ViewIds2.dialogBg, 2);
        VIEW_IDS.put(ViewIds2.clearButtonInvisible, 3);
        VIEW_IDS.put(ViewIds2.clearButton, 4);
        VIEW_IDS.put(ViewIds2.title, 5);
        VIEW_IDS.put(ViewIds2.subtitle, 6);
        VIEW_IDS.put(ViewIds2.recycler, 7);
    }

    public DialogLayoutBinding(DataBindingComponent bindingComponent, View root, MaterialButton firstButton, View view, MaterialButton secondButton, RecyclerView recycler, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstButton, view, secondButton, recycler, firstText, secondText);
    }

    /** The form DataBindingUtil builds it in (layout d_password_generator_history): its views by id. */
    public DialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null for an id that is absent from root, and that null is passed on
        // unchanged.
        this(bindingComponent, root, root.findViewById(ViewIds2.clearButton), root.findViewById(ViewIds2.dialogBg),
                root.findViewById(ViewIds2.clearButtonInvisible), root.findViewById(ViewIds2.recycler),
                root.findViewById(ViewIds2.title), root.findViewById(ViewIds2.subtitle));
    }

    /**
     * There are no expressions to evaluate, so executing only marks the binding clean.
     */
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
     * Returning false tells data binding that no observed field change needs a rebind, since this
     * binding observes no fields.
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

        // Called outside the lock after the flag is set, so a rebind that follows sees the dirty
        // state.
        this.requestRebind();
    }
}
