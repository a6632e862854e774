package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout v_feature_item (FeaturesAdapter): one feature prompt with its icon, title,
 * description and close button.
 */
public final class FeatureBinding extends ViewDataBinding2 {

    /** Child view id to its slot in the bindings array; slot 0 is the root card. */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout featureCard;
    public final ImageView featureImageView;
    public final TextView title;
    public final TextView description;
    public final ImageButton btnClose;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.featureImageView, 1);
        sViewsWithIds.put(ViewIds2.title, 2);
        sViewsWithIds.put(ViewIds2.description, 3);
        sViewsWithIds.put(ViewIds2.btnClose, 4);
    }

    public FeatureBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 5, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.featureCard = (LinearLayout) mapBindings[0];
        this.featureImageView = (ImageView) mapBindings[1];
        this.title = (TextView) mapBindings[2];
        this.description = (TextView) mapBindings[3];
        this.btnClose = (ImageButton) mapBindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
