/*
 * View binding for a preview screen. At construction it looks up the views of the inflated layout
 * through a table from view id to slot. It stores them as fields, marks the binding dirty and asks
 * for a rebind. The binding has no expressions to run, so a rebind only clears the pending flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.slider.Slider;
import com.evvitia.roboform.uielements.RFEditText;
import com.evvitia.roboform.uielements.SafeNestedScrollView;

public final class PreviewSettingsBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 5 and 15 are
     * looked up but not kept as fields. Slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray VIEW_ID_INDEX;
    public final AppBarLayout appBarLayout;
    public final View appBarLayoutBackground;
    public final TextView emptyTextView;
    public final View gradientLayoutForRecycler;
    public final ImageView logoImageView;
    public long pendingFlags;
    public final Slider previewFastNavigator;
    public final SafeNestedScrollView scrollView;
    public final TextView searchCounter;
    public final ImageButton searchDownImageView;
    public final RFEditText searchEditText;
    public final LinearLayout searchLayout;
    public final ImageButton searchUpImageView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final View valueLoadingView;
    public final AppCompatTextView valueTextViewRegular;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(ViewIds2.valueLoadingView, 2);
        sparseIntArray.put(ViewIds2.appBarLayoutBackground, 3);
        sparseIntArray.put(ViewIds2.gradientLayoutForRecycler, 4);
        sparseIntArray.put(ViewIds2.safenoteLayout, 5);
        sparseIntArray.put(ViewIds2.appBarLayout, 6);
        sparseIntArray.put(ViewIds2.toolbarLayout, 7);
        sparseIntArray.put(ViewIds2.logoImageView, 8);
        sparseIntArray.put(ViewIds2.toolbar, 9);
        sparseIntArray.put(ViewIds2.searchLayout, 10);
        sparseIntArray.put(ViewIds2.searchEditText, 11);
        sparseIntArray.put(ViewIds2.searchCounter, 12);
        sparseIntArray.put(ViewIds2.searchUpImageView, 13);
        sparseIntArray.put(ViewIds2.searchDownImageView, 14);
        sparseIntArray.put(ViewIds2.previewScrollContainer, 15);
        sparseIntArray.put(ViewIds2.scrollView, 16);
        sparseIntArray.put(ViewIds2.emptyTextView, 17);
        sparseIntArray.put(ViewIds2.valueTextViewRegular, 18);
        sparseIntArray.put(ViewIds2.previewFastNavigator, 19);
    }

    public PreviewSettingsBinding(View view) {
        super(0, view, null);
        // The array has 20 entries, so every slot in VIEW_ID_INDEX must stay below 20. Adding a
        // view means adding a map entry, a cast below, and possibly a larger count.
        Object[] objArrN = ViewDataBinding2.mapBindings(view, 20, null, VIEW_ID_INDEX);
        // All bits are set so the binding counts as pending from the start. invalidateAll then
        // sets the flag to 1.
        this.pendingFlags = -1L;
        AppBarLayout appBarLayout = (AppBarLayout) objArrN[6];
        this.appBarLayout = appBarLayout;
        View view2 = (View) objArrN[3];
        this.appBarLayoutBackground = view2;
        TextView textView = (TextView) objArrN[17];
        this.emptyTextView = textView;
        // Slots 0 and 1 are read as the two ConstraintLayouts. Their tags are cleared once the
        // views have been taken from them.
        ConstraintLayout constraintLayout = (ConstraintLayout) objArrN[1];
        constraintLayout.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArrN[0];
        constraintLayout2.setTag(null);
        View view3 = (View) objArrN[4];
        this.gradientLayoutForRecycler = view3;
        ImageView imageView = (ImageView) objArrN[8];
        this.logoImageView = imageView;
        Slider slider = (Slider) objArrN[19];
        this.previewFastNavigator = slider;
        SafeNestedScrollView safeNestedScrollView = (SafeNestedScrollView) objArrN[16];
        this.scrollView = safeNestedScrollView;
        TextView textView2 = (TextView) objArrN[12];
        this.searchCounter = textView2;
        ImageButton imageButton = (ImageButton) objArrN[14];
        this.searchDownImageView = imageButton;
        RFEditText rFEditText = (RFEditText) objArrN[11];
        this.searchEditText = rFEditText;
        LinearLayout linearLayout = (LinearLayout) objArrN[10];
        this.searchLayout = linearLayout;
        ImageButton imageButton2 = (ImageButton) objArrN[13];
        this.searchUpImageView = imageButton2;
        Toolbar toolbar = (Toolbar) objArrN[9];
        this.toolbar = toolbar;
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) objArrN[7];
        this.toolbarLayout = collapsingToolbarLayout;
        View view4 = (View) objArrN[2];
        this.valueLoadingView = view4;
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArrN[18];
        this.valueTextViewRegular = appCompatTextView;
        // The root is tagged before invalidateAll, so the rebind that invalidateAll requests can
        // find this binding from its root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Sets the flags to 0, so hasPendingBindings reports false until the next
            // invalidateAll.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Only the flag update is done under the lock. requestRebind runs after the lock is
        // released, so the lock is not held while scheduling.
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i2, int i3, Object obj) {
        return false;
    }
}
