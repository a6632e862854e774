package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of v_identity_breached_item, the banner an identity shows when one of its e-mails is
 * in a breach: the message, the e-mail checked and the clickable banner area. It binds no
 * variables; its views are only looked up.
 */
public final class BreachedItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final View appBarLayout;
    public final TextView emailText;
    public final TextView emptyViewTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBarLayout, 1);
        sViewsWithIds.put(ViewIds.email, 2);
        sViewsWithIds.put(ViewIds.emptyViewTittle, 3);
    }

    public BreachedItemBinding(View root) {
        super(0, root, null);
        Object[] bindings = mapBindings(root, 4, null, sViewsWithIds);
        this.appBarLayout = (View) bindings[1];
        this.emailText = (TextView) bindings[2];
        this.emptyViewTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
