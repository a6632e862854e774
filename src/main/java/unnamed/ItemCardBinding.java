/*
 * Data binding for an item card layout that holds references to its views and has no bound
 * expressions. The constructor looks up views by the ids in VIEW_ID_MAP, keeps the card's views as
 * fields and marks itself dirty. executeBindings then only clears the dirty flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardBinding extends ViewDataBinding {
    /**
     * Maps layout view ids to slots in the array that mapBindings returns; slot 0 is the root,
     * which has no id entry.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public final ConstraintLayout contentLayout;
    public final ImageView forBorder;
    public final ImageView iconImageView;
    public final CardView itemCardView;
    public final ImageView logoImageView;
    public final TextView summaryTextView;
    public final TextView titleTextView;
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        VIEW_ID_MAP = ids;
        ids.put(R.id.item_card_view, 1);
        ids.put(R.id.contentLayout, 2);
        ids.put(R.id.logoImageView, 3);
        ids.put(R.id.iconImageView, 4);
        ids.put(R.id.titleTextViewTransition, 5);
        ids.put(R.id.summaryTextView, 6);
        ids.put(R.id.tvCardNumber, 7);
        ids.put(R.id.forBorder, 8);
    }

    public ItemCardBinding(View view) {
        super(0, view, null);
        // Nine slots: the root plus the eight mapped views.
        Object[] os = ViewDataBinding.mapBindings(view, 9, null, VIEW_ID_MAP);
        ConstraintLayout constraintLayout = (ConstraintLayout) os[2];
        ImageView imageView = (ImageView) os[8];
        ImageView imageView2 = (ImageView) os[4];
        CardView cardView = (CardView) os[1];
        ImageView imageView3 = (ImageView) os[3];
        TextView textView = (TextView) os[6];
        TextView textView2 = (TextView) os[5];
        TextView textView3 = (TextView) os[7];
        this.contentLayout = constraintLayout;
        this.forBorder = imageView;
        this.iconImageView = imageView2;
        this.itemCardView = cardView;
        this.logoImageView = imageView3;
        this.summaryTextView = textView;
        this.titleTextView = textView2;
        // -1 sets every dirty bit; invalidateAll then sets the flag to 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) os[0]).setTag(null);
        setRootTag(view);
        // Schedules the first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Every access to mDirtyFlags locks on the binding, so reads and writes from different
        // threads see one value.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so no change ever requires a rebind.
        return false;
    }
}
