package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

/**
 * Binding of layout f_pinned_list (PinnedFragment): the list header and the pinned list, its
 * progress and empty views (the empty state's image, description and six hints), and the
 * edit-mode bar with its three buttons.
 */
public final class FragmentPinnedBinding extends ViewDataBinding2 {

    /** Child view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds;

    public final BaseRecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public final LinearLayout editModeBar;
    public final Button actionButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final View listHeader;
    public final ConstraintLayout emptyLayout;
    public final ImageView emptyImage;
    public final TextView emptyDescription;
    public final TextView firstHint;
    public final TextView secondHint;
    public final TextView thirdHint;
    public final TextView fourthHint;
    public final TextView fifthHint;
    public final TextView sixthHint;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.recyclerView, 1);
        sViewsWithIds.put(ViewIds2.progressBar, 2);
        sViewsWithIds.put(ViewIds2.emptyView, 3);
        sViewsWithIds.put(R.id.editModeBar, 4);
        sViewsWithIds.put(R.id.actionButton, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
        sViewsWithIds.put(R.id.tertiaryButton, 7);
        sViewsWithIds.put(R.id.listHeader, 8);
        sViewsWithIds.put(ViewIds2.emptyLayout, 9);
        sViewsWithIds.put(ViewIds2.emptyImage, 10);
        sViewsWithIds.put(R.id.emptyDescription, 11);
        sViewsWithIds.put(R.id.firstHint, 12);
        sViewsWithIds.put(R.id.secondHint, 13);
        sViewsWithIds.put(R.id.thirdHint, 14);
        sViewsWithIds.put(R.id.fourthHint, 15);
        sViewsWithIds.put(R.id.fifthHint, 16);
        sViewsWithIds.put(R.id.sixthHint, 17);
    }

    public FragmentPinnedBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 18, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.recyclerView = (BaseRecyclerView) mapBindings[1];
        this.progressBar = (ProgressBar) mapBindings[2];
        this.emptyView = (TextView) mapBindings[3];
        this.editModeBar = (LinearLayout) mapBindings[4];
        this.actionButton = (Button) mapBindings[5];
        this.secondaryButton = (Button) mapBindings[6];
        this.tertiaryButton = (Button) mapBindings[7];
        this.listHeader = (View) mapBindings[8];
        this.emptyLayout = (ConstraintLayout) mapBindings[9];
        this.emptyImage = (ImageView) mapBindings[10];
        this.emptyDescription = (TextView) mapBindings[11];
        this.firstHint = (TextView) mapBindings[12];
        this.secondHint = (TextView) mapBindings[13];
        this.thirdHint = (TextView) mapBindings[14];
        this.fourthHint = (TextView) mapBindings[15];
        this.fifthHint = (TextView) mapBindings[16];
        this.sixthHint = (TextView) mapBindings[17];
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
