/*
 * Binds an alert dialog layout's child views to typed fields and has no variable bindings. The
 * public constructor maps the root's view tree through the viewIds table into an array. The
 * private constructor casts array slots to the typed views, tags the root and marks the binding
 * dirty. The dirty flag is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class AlertDialogLayoutBinding extends AlertDialogBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public AlertDialogLayoutBinding(DataBindingComponent component, View root, LinearLayout contentPanel, TextView dialogTitle, TextView message, ImageButton negativeButton, Button neutralButton, ImageButton positiveButton) {
        super(component, root, contentPanel, dialogTitle, message, negativeButton, neutralButton, positiveButton);
    }

    public AlertDialogLayoutBinding(View root) {
        // Ten slots are filled, holding the views found for the indices registered in viewIds.
        this(root, mapBindings(root, 10, null, viewIds));
    }

    private AlertDialogLayoutBinding(View root, Object[] views) {
        this(null, root, (LinearLayout) views[7], (TextView) views[3], (TextView) views[6], (ImageButton) views[2],
                (Button) views[4], (ImageButton) views[5]);
        setRootTag(root);
        // Construction ends with the flag set, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        SparseIntArray sparseArray;
        // Maps each layout view id to its array slot; these slot numbers must match the indices
        // cast in the private constructor, e.g. content_panel is slot 7 and becomes contentPanel.
        sparseArray = new SparseIntArray();
        viewIds = sparseArray;
        sparseArray.put(ViewIds2.topPanel, 1);
        sparseArray.put(ViewIds2.negative_button, 2);
        sparseArray.put(ViewIds2.dialog_title, 3);
        sparseArray.put(ViewIds2.neutral_button, 4);
        sparseArray.put(ViewIds2.positive_button, 5);
        sparseArray.put(ViewIds2.message, 6);
        sparseArray.put(ViewIds2.content_panel, 7);
        sparseArray.put(ViewIds2.scroll_view, 8);
        sparseArray.put(ViewIds2.horizontal_observable, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated, so executing only clears the dirty flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, int fieldIndex, Object object) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        scheduleRebind();
    }
}
