/*
 * Data binding for a seek bar layout with no bound variables, so executing bindings only clears
 * the dirty flag. invalidateAll marks the binding dirty and requests a rebind, and
 * hasPendingBindings reports that state. All three read or write dirtyFlags under the object's
 * lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarViewBinding extends ViewBindingBase {

    /**
     * Numbers the five child view ids from 1 to 5; the root layout has no entry.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds2.percentageTextView, 1);
        VIEW_IDS.put(ViewIds2.resetButton, 2);
        VIEW_IDS.put(ViewIds2.decreaseButton, 3);
        VIEW_IDS.put(ViewIds2.seeker, 4);
        VIEW_IDS.put(ViewIds2.increaseButton, 5);
    }

    public long dirtyFlags;

    public SeekBarViewBinding(DataBindingComponent component, View view, ImageButton decreaseButton, ImageButton increaseButton, TextView percentageTextView, Button resetButton, SeekBar seeker, LinearLayout rootView) {
        super(component, view, decreaseButton, increaseButton, percentageTextView, resetButton, seeker, rootView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public final boolean onFieldChange(int event, int localFieldId, Object opaque) {
        // No observable fields are bound, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
