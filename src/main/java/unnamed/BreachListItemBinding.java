package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding of layout v_breach_mon_by_breach_list_item: a row of the breach screen (its title, the
 * flexbox of leak labels and the divider under it). BreachInfoBinding includes it twice and the
 * breach screen inflates one row per leak kind.
 */
public final class BreachListItemBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final TextView titleText;
    public final FlexboxLayout labels;
    public final View divider;
    public final View root;
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(ViewIds2.breach_details_text, 1);
        VIEWS_WITH_IDS.put(ViewIds2.breach_details_leaks_box, 2);
        VIEWS_WITH_IDS.put(ViewIds2.breach_details_separator, 3);
    }

    public BreachListItemBinding(View view) {
        super(0, view, null);
        Object[] bindings = mapBindings(view, 4, null, VIEWS_WITH_IDS);
        root = (View) bindings[0];
        titleText = (TextView) bindings[1];
        labels = (FlexboxLayout) bindings[2];
        divider = (View) bindings[3];
        root.setTag(null);
        dirtyFlags = -1;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
