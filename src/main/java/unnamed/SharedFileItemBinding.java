/*
 * Binds a file list item's views by index into final fields and tracks pending work in a single
 * dirty-flag word. The static table maps nine view ids to slots 1 through 9, and slot 0 holds the
 * root ConstraintLayout. Every rebind request sets mDirtyFlags to 1 and schedules a rebind.
 * executeBindings sets nothing on the views and only resets the flags to 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SharedFileItemBinding
extends ViewDataBinding2 {
    /**
     * Slot 0 is absent from this table because the root occupies it; the constructor's array of 10
     * holds the root plus the nine mapped views.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    public final CheckBox checkBox;
    public final ImageView compromisedIconView;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView pathView;
    public final AppCompatImageView sharingIconView;
    public final ImageView showIconView;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        VIEW_ID_TO_INDEX = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds2.iconLayout, 1);
        VIEW_ID_TO_INDEX.put(ViewIds2.icon, 2);
        VIEW_ID_TO_INDEX.put(ViewIds2.sharing_icon, 3);
        VIEW_ID_TO_INDEX.put(ViewIds2.name, 4);
        VIEW_ID_TO_INDEX.put(ViewIds2.path, 5);
        VIEW_ID_TO_INDEX.put(ViewIds2.barrier, 6);
        VIEW_ID_TO_INDEX.put(ViewIds2.compromisedIcon, 7);
        VIEW_ID_TO_INDEX.put(ViewIds2.checkbox, 8);
        VIEW_ID_TO_INDEX.put(ViewIds2.showIcon, 9);
    }

    public SharedFileItemBinding(View view) {
        super(0, view, null);
        Object[] views = ViewDataBinding2.mapBindings(view, 10, null, VIEW_ID_TO_INDEX);
        Barrier barrier = (Barrier) views[6];
        this.checkBox = (CheckBox)views[8];
        this.compromisedIconView = (ImageView)views[7];
        this.iconView = (ImageView)views[2];
        ConstraintLayout iconLayout = (ConstraintLayout) views[1];
        this.nameView = (TextView)views[4];
        this.pathView = (TextView)views[5];
        this.sharingIconView = (AppCompatImageView)views[3];
        this.showIconView = (ImageView)views[9];
        // The -1 start value is replaced by 1 straight away in the requestRebind call at the end
        // of this constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)views[0]).setTag(null);
        this.setRootTag(view);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            // Any non-zero value counts as pending, so both 1 and the initial -1 report true.
            if (l == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
