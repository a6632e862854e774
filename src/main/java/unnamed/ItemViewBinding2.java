package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.R;

/**
 * Binding of v_external_file_item as FileItemAdapter's rows read it: the file's icon, name and
 * login, the info button (overlay) and the divider under the row (badge).
 */
public final class ItemViewBinding2 extends ViewDataBinding2 {
    /** Maps each child view id to its slot in the array that collectViews returns; slot 0 is the root. */
    public static final SparseIntArray VIEW_ID_TO_INDEX;

    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(ViewIds2.icon, 1);
        VIEW_ID_TO_INDEX.put(ViewIds2.text, 2);
        VIEW_ID_TO_INDEX.put(ViewIds2.login, 3);
        VIEW_ID_TO_INDEX.put(R.id.info, 4);
        VIEW_ID_TO_INDEX.put(ViewIds2.divider, 5);
    }

    public final View root;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView login;
    public final View overlay;
    public final View badge;

    public ItemViewBinding2(View view) {
        super(0, view, null);
        Object[] o = ViewDataBinding2.collectViews(view, 6, null, VIEW_ID_TO_INDEX);
        this.root = (View) o[0];
        this.icon = (ImageView) o[1];
        this.titleText = (TextView) o[2];
        this.login = (TextView) o[3];
        this.overlay = (View) o[4];
        this.badge = (View) o[5];
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No variables are bound, so there is nothing to rebind.
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
