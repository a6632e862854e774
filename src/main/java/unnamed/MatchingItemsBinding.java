package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class MatchingItemsBinding extends DataBindingBase {

    public static final SparseIntArray idToViewIndex;

    public final LinearLayout emptyView;

    public final BaseRecyclerView matchingRecyclerView;

    public final ConstraintLayout rootLayout;

    public final TextView createNewSubtitleView;

    public final TextView emptyTextView;

    public final ProgressBar progressView;

    public final ConstraintLayout showAllLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToViewIndex = sparseIntArray;
        sparseIntArray.put(ViewIds2.progressView, 1);
        sparseIntArray.put(ViewIds2.emptyView, 2);
        sparseIntArray.put(ViewIds2.emptyText, 3);
        sparseIntArray.put(ViewIds2.matchingRecyclerView, 4);
        sparseIntArray.put(ViewIds2.showAllLayout, 5);
        sparseIntArray.put(ViewIds2.browseAllChevron, 6);
        sparseIntArray.put(ViewIds2.browseAllTitle, 7);
        sparseIntArray.put(ViewIds2.browseAllSubtitle, 8);
        sparseIntArray.put(ViewIds2.createNewLayout, 9);
        sparseIntArray.put(ViewIds2.createNewTitle, 10);
        sparseIntArray.put(ViewIds2.createNewSubtitle, 11);
    }

    public MatchingItemsBinding(View view) {
        super(0, view, null);
        Object[] objArrN = DataBindingBase.mapBindings(view, 12, null, idToViewIndex);
        Object obj = objArrN[6];
        ImageView imageView = (ImageView) obj;
        Object obj2 = objArrN[8];
        TextView textView = (TextView) obj2;
        Object obj3 = objArrN[7];
        TextView textView2 = (TextView) obj3;
        Object obj4 = objArrN[9];
        ConstraintLayout constraintLayout = (ConstraintLayout) obj4;
        Object obj5 = objArrN[11];
        TextView textView3 = (TextView) obj5;
        Object obj6 = objArrN[10];
        TextView textView4 = (TextView) obj6;
        Object obj7 = objArrN[3];
        TextView textView5 = (TextView) obj7;
        Object obj8 = objArrN[2];
        LinearLayout linearLayout = (LinearLayout) obj8;
        Object obj9 = objArrN[4];
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) obj9;
        Object obj10 = objArrN[1];
        ProgressBar progressBar = (ProgressBar) obj10;
        Object obj11 = objArrN[5];
        this.rootLayout = constraintLayout;
        this.createNewSubtitleView = textView3;
        this.emptyTextView = textView5;
        this.emptyView = linearLayout;
        this.matchingRecyclerView = baseRecyclerView;
        this.progressView = progressBar;
        this.showAllLayout = (ConstraintLayout) obj11;
        this.dirtyFlags = -1L;
        ((LinearLayout) objArrN[0]).setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public void markUnchanged() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        scheduleRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int animationZoomAdditionalScroll, Object obj) {
        return false;
    }
}
