/*
 * View binding for one password list item. The constructor looks up the icon, sharing icon, name,
 * URL text, compromised icon and strength-level views once and keeps them in final fields. No
 * variables are bound, so a rebind only clears dirtyFlags. invalidateAll and requestRebind mark
 * the binding dirty, and requestRebind runs the pending bindings at once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PasswordItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final ImageView compromisedIcon;
    public long dirtyFlags;
    public final ImageView icon;
    public final TextView name;
    public final AppCompatImageView sharingIcon;
    public final ImageView strengthLevelIcon;
    public final TextView strengthLevelText;
    public final TextView urlText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each view id maps to its slot in the array that mapBindings returns. Slot 0 holds the
        // root layout, which needs no entry here.
        sparseIntArray.put(ViewIds2.iconLayout, 1);
        sparseIntArray.put(ViewIds2.icon, 2);
        sparseIntArray.put(ViewIds2.sharing_icon, 3);
        sparseIntArray.put(ViewIds2.name, 4);
        sparseIntArray.put(ViewIds2.urlText, 5);
        sparseIntArray.put(ViewIds2.compromisedIcon, 6);
        sparseIntArray.put(ViewIds2.strengthLevelIcon, 7);
        sparseIntArray.put(ViewIds2.strengthLevelText, 8);
    }

    public PasswordItemBinding(View view) {
        super(0, view, null);
        // The array has 9 slots: the root plus the eight ids registered above.
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 9, null, sViewsWithIds);
        ImageView imageView = (ImageView) mapBindings[6];
        ImageView imageView2 = (ImageView) mapBindings[2];
        ConstraintLayout iconLayout = (ConstraintLayout) mapBindings[1];
        TextView textView = (TextView) mapBindings[4];
        AppCompatImageView appCompatImageView = (AppCompatImageView) mapBindings[3];
        ImageView imageView3 = (ImageView) mapBindings[7];
        TextView textView2 = (TextView) mapBindings[8];
        TextView textView3 = (TextView) mapBindings[5];
        this.compromisedIcon = imageView;
        this.icon = imageView2;
        this.name = textView;
        this.sharingIcon = appCompatImageView;
        this.strengthLevelIcon = imageView3;
        this.strengthLevelText = textView2;
        this.urlText = textView3;
        // A value of -1 sets every dirty bit, and the requestRebind call below then replaces it
        // with 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so a field change never requires a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        // dirtyFlags is always read and written under the instance lock, so threads see one
        // consistent value.
        synchronized (this) {
            try {
                this.dirtyFlags = 1L;
            } catch (Throwable th) {
                throw th;
            }
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            try {
                if (this.dirtyFlags != 0) {
                    return true;
                }
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            try {
                this.dirtyFlags = 1;
            } catch (Throwable th) {
                throw th;
            }
        }
        // The bindings run right away, outside the lock.
        executePendingBindings();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Executing only clears the dirty flags, after which hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
}
