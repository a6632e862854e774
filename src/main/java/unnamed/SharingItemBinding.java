/*
 * Data binding for a sharing list item whose background view, two icons and text view are found
 * through VIEWS_BY_ID. It binds no variables, so dirtyFlags only records whether a rebind is
 * pending. invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SharingItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    public final View backgroundView;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final AppCompatImageView sharingIconView;
    public final TextView textView;
    public long dirtyFlags;

    static {
        VIEWS_BY_ID.put(ViewIds2.background, 1);
        VIEWS_BY_ID.put(ViewIds2.icon, 2);
        VIEWS_BY_ID.put(ViewIds2.sharing_icon, 3);
        VIEWS_BY_ID.put(ViewIds2.text, 4);
    }

    public SharingItemBinding(View view) {
        super(0, view, null);
        // mapBindings fills a 5-slot array. Slot 0 holds the root ConstraintLayout, and slots 1 to
        // 4 hold the views whose ids VIEWS_BY_ID maps to those indexes.
        Object[] objArr = ViewDataBinding2.mapBindings(view, 5, null, VIEWS_BY_ID);
        View view2 = (View) objArr[1];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[2];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) objArr[3];
        TextView textView = (TextView) objArr[4];

        this.backgroundView = view2;
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.sharingIconView = appCompatImageView2;
        this.textView = textView;
        ConstraintLayout constraintLayout2 = this.rootLayout;
        // dirtyFlags is -1 here, and invalidateAll at the end sets it to 1. Both are nonzero, so
        // hasPendingBindings reports true until executeBindings runs.
        this.dirtyFlags = -1;
        constraintLayout2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int fieldId, Object obj) {
        // With no observable fields bound, a field change never asks for a rebind.
        return false;
    }
}
