package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.main.ui.view.TabPreviewLayout;

/**
 * Binding for a tab preview item, with slots fixed by the id table below.
 */
public final class TabPreviewBinding extends DataBindingBase {
    /**
     * Maps child view ids to bindings array slots; slot 0 is the root TabPreviewLayout.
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
     * Starts at -1 so every flag bit is dirty before the first bind.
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
        // Ten slots: the root plus the nine listed ids.
        Object[] featureAwareMapBindings = DataBindingBase.mapBindings(view, 10, null, sViewsWithIds);
        ImageButton imageButton = (ImageButton) featureAwareMapBindings[3];
        ImageView contentImageView = (ImageView) featureAwareMapBindings[5];
        ImageView iconImage = (ImageView) featureAwareMapBindings[1];
        FrameLayout frameLayout = (FrameLayout) featureAwareMapBindings[4];
        LinearLayout linearLayout = (LinearLayout) featureAwareMapBindings[6];
        ImageView placeholderIconImage = (ImageView) featureAwareMapBindings[7];
        TextView placeholderTextView = (TextView) featureAwareMapBindings[8];
        // A plain View, so any view type may sit at this id.
        View shimmerView = (View) featureAwareMapBindings[9];
        TextView titleView = (TextView) featureAwareMapBindings[2];
        super(0, view, null);
        this.closeButton = imageButton;
        this.contentImage = contentImageView;
        this.iconView = iconImage;
        this.previewPlaceholder = frameLayout;
        this.placeholderContent = linearLayout;
        this.placeholderIcon = placeholderIconImage;
        this.previewShimmer = shimmerView;
        this.titleText = titleView;
        TabPreviewLayout tabPreviewLayout = (TabPreviewLayout) featureAwareMapBindings[0];
        // Clears the root tag so it is not taken for an unprocessed binding layout.
        tabPreviewLayout.setTag(null);
        setRootView(view);
        // Sets the dirty flag and runs bindings immediately, before the constructor returns.
        requestRebind();
    }


    @Override
    public final void clearDirtyFlags() {
        // Dirty flags are written only under the instance lock.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Flag is set before executeBindings so pending state reads true until the bind clears
            // it.
            this.mDirtyFlags = 1L;
        }
        executeBindings();
    }

    @Override
    public final boolean onFieldChange(int index, int id, Object obj) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }
}
