/*
 * Data binding for a tab preview card. It finds the title, icon, close button, content image and
 * placeholder views and keeps them in fields. The class tracks dirty state but binds no data, so
 * executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.main.ui.view.TabPreviewLayout;

public final class TabPreviewBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the mapped array. Slot 0 is the root, so ids take slots 1
     * to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageButton closeButton;
    public final ImageView contentImage;
    public final ImageView iconView;
    public final FrameLayout previewPlaceholder;
    public final LinearLayout placeholderContent;

    public final ImageView placeholderIcon;
    public final View previewShimmer;
    public final TextView titleText;
    /**
     * Starts at -1 so that a new binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.icon, 1);
        sparseIntArray.put(ViewIds2.tittle, 2);
        sparseIntArray.put(ViewIds2.closeButton, 3);
        sparseIntArray.put(ViewIds2.previewPlaceholder, 4);
        sparseIntArray.put(ViewIds2.contentImage, 5);
        sparseIntArray.put(ViewIds2.previewPlaceholderContent, 6);
        sparseIntArray.put(ViewIds2.previewPlaceholderIcon, 7);
        sparseIntArray.put(ViewIds2.previewPlaceholderText, 8);
        sparseIntArray.put(ViewIds2.previewShimmer, 9);
    }

    public TabPreviewBinding(View view) {
        // Asks for 10 slots, one for the root plus the nine ids in sViewsWithIds, and hands the
        // array to the private constructor.
        this(view, ViewDataBinding2.mapBindings(view, 10, null, sViewsWithIds));
    }

    private TabPreviewBinding(View view, Object[] featureAwareMapBindings) {
        super(0, view, null);
        this.closeButton = (ImageButton) featureAwareMapBindings[3];
        this.contentImage = (ImageView) featureAwareMapBindings[5];
        this.iconView = (ImageView) featureAwareMapBindings[1];
        this.previewPlaceholder = (FrameLayout) featureAwareMapBindings[4];
        this.placeholderContent = (LinearLayout) featureAwareMapBindings[6];
        this.placeholderIcon = (ImageView) featureAwareMapBindings[7];
        this.previewShimmer = (View) featureAwareMapBindings[9];
        this.titleText = (TextView) featureAwareMapBindings[2];
        // Slot 0 must be a TabPreviewLayout or this cast fails; its tag is cleared before
        // setRootTag attaches this binding.
        TabPreviewLayout tabPreviewLayout = (TabPreviewLayout) featureAwareMapBindings[0];
        tabPreviewLayout.setTag(null);
        setRootTag(view);
        // Runs last, after every field is assigned, because it calls executeBindings at once.
        invalidateAll();
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the lock, and any value other than 0, including the initial
            // -1, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executeBindings();
    }

    @Override
    protected final boolean onFieldChange(int index, int id, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
