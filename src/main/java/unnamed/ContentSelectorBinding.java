/*
 * Data binding for a selector screen laid out in a ConstraintLayout. The constructor looks up the
 * layout's views by id once and keeps them in fields. dirtyFlags, guarded by the object's monitor,
 * tracks whether a rebind is pending. The binding has no variables, so executeBindings only clears
 * the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public class ContentSelectorBinding extends ViewDataBinding2 {
    public final FrameLayout contentFrame;
    public final View dividerView;
    /**
     * Nonzero while a rebind is pending; it is read and written only inside synchronized (this).
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline;
    public final FrameLayout instanceContentFrame;
    public final ProgressBar selectorProgress;
    /**
     * Maps view ids to slots in the nine-entry bindings array. Slot 0 is the root and is not
     * listed here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ViewIds.selectorLayout, 1);
        VIEW_ID_MAP.put(ViewIds.guideline300dp, 2);
        VIEW_ID_MAP.put(ViewIds.guidelinePercent, 3);
        VIEW_ID_MAP.put(ViewIds.barrier, 4);
        VIEW_ID_MAP.put(ViewIds.dividerView, 5);
        VIEW_ID_MAP.put(ViewIds.contentLayout, 6);
        VIEW_ID_MAP.put(ViewIds.instanceContentLayout, 7);
        VIEW_ID_MAP.put(ViewIds.selectorProgress, 8);
    }

    public ContentSelectorBinding(View view) {
        super(0, view, null);
        // 9 must exceed the highest slot in VIEW_ID_MAP, which is 8.
        Object[] bindings = ViewDataBinding2.mapBindings(view, 9, null, VIEW_ID_MAP);
        // Slot 0 is the root ConstraintLayout and the other slots follow VIEW_ID_MAP, so the cast
        // for each slot must match the view type used for that id in the layout.
        Barrier barrier = (Barrier) bindings[4];
        FrameLayout frameLayout = (FrameLayout) bindings[6];
        View view2 = (View) bindings[5];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        Guideline guideline = (Guideline) bindings[2];
        Guideline guideline2 = (Guideline) bindings[3];
        FrameLayout frameLayout2 = (FrameLayout) bindings[7];
        FrameLayout frameLayout3 = (FrameLayout) bindings[1];
        this.contentFrame = frameLayout;
        this.dividerView = view2;
        this.rootLayout = constraintLayout;
        // The guideline field takes slot 3, the view with id guidelinePercent.
        this.guideline = guideline2;
        // instanceContentFrame takes slot 1, the view with id selectorLayout.
        this.instanceContentFrame = frameLayout3;
        this.selectorProgress = (ProgressBar) bindings[8];
        // Starts with every bit set until invalidateAll below replaces it with 1 and schedules the
        // first rebind.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
