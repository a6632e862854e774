/*
 * Data binding for a list row whose views are handed in by the caller; it binds no variables, so
 * its only state is a dirty-flag word. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports whether the flag is nonzero, and executeBindings clears it, so a
 * finished rebind always leaves nothing pending. The static table maps view ids to their slot
 * numbers in the layout's bindings array.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class EntryRowBinding extends ListRowHolder {
    public long dirtyFlags;
    /**
     * Slots 1 to 10 are assigned here; the row's views are supplied through the constructor rather
     * than looked up from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.leftImageLayout, 1);
        sViewsWithIds.put(ViewIds.leftImageView, 2);
        sViewsWithIds.put(ViewIds.titleTextView, 3);
        sViewsWithIds.put(ViewIds.descriptionTextView, 4);
        sViewsWithIds.put(ViewIds.keyEditText, 5);
        sViewsWithIds.put(ViewIds.rightImageLayout, 6);
        sViewsWithIds.put(ViewIds.rightImageView, 7);
        sViewsWithIds.put(ViewIds.verificationTimer, 8);
        sViewsWithIds.put(ViewIds.passwordCheckBox, 9);
        sViewsWithIds.put(ViewIds.deleteImageView, 10);
    }

    public EntryRowBinding(final DataBindingComponent bindingComponent, final View root, final ImageView leftImageView, final TextView descriptionTextView, final RFTextInputEditText keyEditText, final FrameLayout rightImageLayout, final ImageView rightImageView, final CheckBox passwordCheckBox, final FrameLayout deleteImageLayout, final ImageView deleteImageView, final TextView verificationTimer) {
        super(bindingComponent, root, leftImageView, descriptionTextView, keyEditText, rightImageLayout, rightImageView, passwordCheckBox, deleteImageLayout, deleteImageView, verificationTimer);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so the rebind finds the binding marked pending.
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
