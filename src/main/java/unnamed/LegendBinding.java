package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;

/**
 * Binding of layout v_security_center_chart, included twice by the security center screen
 * (SecurityCenterBinding): the card's title, its pie chart and the legend layout that the screen
 * fills with stat rows.
 */
public final class LegendBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final LinearLayout legendLayout;
    public final TextView titleView;
    public final ComposeView chartView;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.legendLayout, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.donutChart, 3);
    }

    public LegendBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 4, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.legendLayout = (LinearLayout) views[1];
        this.titleView = (TextView) views[2];
        this.chartView = (ComposeView) views[3];
        ((View) views[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
