package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Binding of v_tools_totp_item, one login row of the TOTP manager list: slot 0 is the root row
 * (itemContainer), slots 1 to 7 the views TotpLoginAdapter binds.
 */
public final class TotpItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final View itemContainer;
    public final AppCompatImageView loginItemIcon;
    public final AppCompatImageView loginItemSharedIcon;
    public final TextView titleView;
    public final TextView userName;
    public final TextView domainName;
    public final View mapTotpView;
    public final View passwordBreachState;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.loginItemIcon, 1);
        VIEWS_WITH_IDS.put(R.id.loginItemSharedIcon, 2);
        VIEWS_WITH_IDS.put(R.id.titleView, 3);
        VIEWS_WITH_IDS.put(R.id.userName, 4);
        VIEWS_WITH_IDS.put(R.id.domainName, 5);
        VIEWS_WITH_IDS.put(R.id.mapTotpView, 6);
        VIEWS_WITH_IDS.put(R.id.passwordBreachState, 7);
    }

    public TotpItemBinding(View root) {
        super(0, root, null);
        Object[] bindings = mapBindings(root, 8, null, VIEWS_WITH_IDS);
        this.itemContainer = (View) bindings[0];
        this.loginItemIcon = (AppCompatImageView) bindings[1];
        this.loginItemSharedIcon = (AppCompatImageView) bindings[2];
        this.titleView = (TextView) bindings[3];
        this.userName = (TextView) bindings[4];
        this.domainName = (TextView) bindings[5];
        this.mapTotpView = (View) bindings[6];
        this.passwordBreachState = (View) bindings[7];
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
