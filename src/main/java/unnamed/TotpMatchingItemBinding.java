package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of v_totp_matching, a row of the TOTP import list (TotpMatchingAdapter): the site icon,
 * the key's name and issuer, and its match status.
 */
public final class TotpMatchingItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvSubname;
    public final TextView tvStatus;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.name, 2);
        sViewsWithIds.put(ViewIds2.subtitle, 3);
        sViewsWithIds.put(ViewIds2.status, 4);
    }

    public TotpMatchingItemBinding(View root) {
        this(root, mapBindings(root, 5, null, sViewsWithIds));
    }

    private TotpMatchingItemBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.ivAvatar = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvSubname = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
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
            return this.dirtyFlags != 0L;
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
