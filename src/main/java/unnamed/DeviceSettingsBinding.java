/*
 * View binding for a device settings layout with server and device radio options, a list and a
 * remaining label. The static `VIEW_ID_MAP` tells `mapBindings` which slot of the returned array
 * each view id fills. The constructor then casts each slot to its field. It marks the binding
 * dirty and immediately runs `invalidateAll`. No values are bound, so the dirty flag is the only
 * state the binding methods manage.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class DeviceSettingsBinding extends ViewDataBinding2 {

    /**
     * Keys are view ids and values are slots in the `mapBindings` array; slot 0 is kept for the
     * root view, so the numbering starts at 1.
     */
    public static final android.util.SparseIntArray VIEW_ID_MAP = new android.util.SparseIntArray();
    public long dirtyFlags;
    public final RadioButton deviceRadio;
    public final LinearLayout deviceWin;
    public final BaseRecyclerView recyclerView;
    public final RadioButton serverRadio;
    public final LinearLayout serverWin;

    public final TextView remainingLabel;

    static {
        VIEW_ID_MAP.put(ViewIds2.server_win, 1);
        VIEW_ID_MAP.put(ViewIds2.server_radio, 2);
        VIEW_ID_MAP.put(ViewIds2.device_win, 3);
        VIEW_ID_MAP.put(ViewIds2.device_radio, 4);
        VIEW_ID_MAP.put(ViewIds2.recycler_view, 5);
        VIEW_ID_MAP.put(ViewIds2.show_remaining, 6);
    }
    public DeviceSettingsBinding(View view) {
        super(0, view, null);
        // Seven slots: the root plus the six mapped views.
        Object[] objArrMapBindings = ViewDataBinding2.mapBindings(view, 7, null, VIEW_ID_MAP);
        RadioButton deviceRadio = (RadioButton) objArrMapBindings[4];
        LinearLayout deviceWin = (LinearLayout) objArrMapBindings[3];
        BaseRecyclerView recyclerView = (BaseRecyclerView) objArrMapBindings[5];
        RadioButton serverRadio = (RadioButton) objArrMapBindings[2];
        LinearLayout serverWin = (LinearLayout) objArrMapBindings[1];
        TextView remainingLabel = (TextView) objArrMapBindings[6];
        this.deviceRadio = deviceRadio;
        this.deviceWin = deviceWin;
        this.recyclerView = recyclerView;
        this.serverRadio = serverRadio;
        this.serverWin = serverWin;
        this.remainingLabel = remainingLabel;
        this.dirtyFlags = -1L;
        // Slot 0 holds the root, which is cast to `LinearLayout`; if the layout's root is another
        // type, this cast throws.
        LinearLayout linearLayout = (LinearLayout) objArrMapBindings[0];
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Binds nothing; only clears the dirty flag so `hasPendingBindings` reports false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    /**
     * Sets the flag to 1 before `executePendingBindings`, so pending work is seen whenever that
     * call consults `hasPendingBindings`.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        executePendingBindings();
    }
    /**
     * No observed fields exist, so no change ever makes the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
