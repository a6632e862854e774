/*
 * Data-binding class for a verification-key row that has no bound expressions: executeBindings
 * only clears the dirty flags, and onFieldChange always reports no change. invalidateAll marks
 * everything dirty and requests a rebind. hasPendingBindings reports whether that rebind has not
 * yet run.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class VerificationKeyBinding
extends ExtendedInputViewHolder {
    /**
     * Maps each child view ID to an index from 1 to 8.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Set of pending-change flags, read and written only while holding this object's lock; 1 marks
     * everything dirty and 0 means up to date.
     */
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(ViewIds2.leftImageLayout, 1);
        VIEW_ID_MAP.put(ViewIds2.leftImageView, 2);
        VIEW_ID_MAP.put(ViewIds2.titleTextView, 3);
        VIEW_ID_MAP.put(ViewIds2.descriptionTextView, 4);
        VIEW_ID_MAP.put(ViewIds2.keyEditText, 5);
        VIEW_ID_MAP.put(ViewIds2.rightImageLayout, 6);
        VIEW_ID_MAP.put(ViewIds2.rightImageView, 7);
        VIEW_ID_MAP.put(ViewIds2.verificationTimer, 8);
    }

    public VerificationKeyBinding(DataBindingComponent bindingComponent, View view, TextView textView, RFTextInputEditText rFTextInputEditText, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, ImageView imageView2, TextView textView2, ProgressBar progressBar) {
        super(bindingComponent, view, textView, rFTextInputEditText, frameLayout, imageView, frameLayout2, imageView2, textView2, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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
    public final boolean onFieldChange(int n, int n2, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole job, so hasPendingBindings returns false right after
        // this runs.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
