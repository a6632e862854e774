/*
 * Data-binding class for a scrolling device-info screen. The screen shows version, build date and
 * device id rows separated by dividers, plus a manual link. The static table maps view ids to
 * slots in a 15-entry array that mapBindings fills from the root view. The constructor casts each
 * slot and keeps the views callers need as fields. The binding declares no variables, so
 * executeBindings only clears the dirty flag and onFieldChange never reports a change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DeviceInfoBinding extends ViewDataBinding2 {
    /**
     * Slot 0 is absent from the table; the constructor reads it directly as the root ScrollView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView buildDateDescription;
    public final TextView deviceIdDescription;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final TextView manualLink;
    public final TextView versionDescription;
    /**
     * Non-zero means bindings are pending: -1 right after construction, 1 after invalidateAll, and
     * 0 after executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.logo, 1);
        sViewsWithIds.put(ViewIds.versionLayout, 2);
        sViewsWithIds.put(ViewIds.versionTitle, 3);
        sViewsWithIds.put(ViewIds.versionDescription, 4);
        sViewsWithIds.put(ViewIds.divider1, 5);
        sViewsWithIds.put(ViewIds.build_date_layout, 6);
        sViewsWithIds.put(ViewIds.build_date_title, 7);
        sViewsWithIds.put(ViewIds.build_date_description, 8);
        sViewsWithIds.put(ViewIds.divider2, 9);
        sViewsWithIds.put(ViewIds.deviceIdLayout, 10);
        sViewsWithIds.put(ViewIds.deviceIdTitle, 11);
        sViewsWithIds.put(ViewIds.deviceIdDescription, 12);
        sViewsWithIds.put(ViewIds.divider3, 13);
        sViewsWithIds.put(ViewIds.manual, 14);
    }

    public DeviceInfoBinding(View root) {
        // A size of 15 covers slot 0 plus the 14 mapped ids.
        this(root, mapBindings(root, 15, null, sViewsWithIds));
    }

    private DeviceInfoBinding(View root, Object[] bindings) {
        super(0, root, null);
        TextView buildDateDescription = (TextView) bindings[8];
        // Layouts, titles and the logo are cast but kept only as locals. A layout with a different
        // view type fails here with ClassCastException.
        ConstraintLayout buildDateLayout = (ConstraintLayout) bindings[6];
        TextView buildDateTitle = (TextView) bindings[7];
        TextView deviceIdDescription = (TextView) bindings[12];
        ConstraintLayout deviceIdLayout = (ConstraintLayout) bindings[10];
        TextView deviceIdTitle = (TextView) bindings[11];
        View divider1 = (View) bindings[5];
        View divider2 = (View) bindings[9];
        View divider3 = (View) bindings[13];
        ImageView logo = (ImageView) bindings[1];
        TextView manualLink = (TextView) bindings[14];
        TextView versionDescription = (TextView) bindings[4];
        ConstraintLayout versionLayout = (ConstraintLayout) bindings[2];
        TextView versionTitle = (TextView) bindings[3];
        this.buildDateDescription = buildDateDescription;
        this.deviceIdDescription = deviceIdDescription;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.manualLink = manualLink;
        this.versionDescription = versionDescription;
        // Set before invalidateAll, which replaces it with 1 and schedules a rebind.
        mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Shares this lock with invalidateAll and hasPendingBindings, so the flag is read and
        // written as one step.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
