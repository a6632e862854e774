package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;

/**
 * Binding of layout v_char_item, a legend row of the security center's charts
 * (SecurityCenterFragment.createStatItem): the coloured dot, the title and the value.
 */
public final class StatItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final LinearLayout itemLayout;
    public final ImageView icon;
    public final TextView title;
    public final TextView value;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.value, 3);
    }

    public StatItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 4, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.itemLayout = (LinearLayout) views[0];
        this.icon = (ImageView) views[1];
        this.title = (TextView) views[2];
        this.value = (TextView) views[3];
        this.itemLayout.setTag(null);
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
