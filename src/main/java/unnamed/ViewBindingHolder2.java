/*
 * Data binding for one root view with no bound variables. boundState is the pending-rebind flag:
 * invalidateAll sets it to 1 and executeBindings clears it, each under the object's lock.
 */
package unnamed;

import android.view.View;

public final class ViewBindingHolder2 extends ViewDataBinding2 {
    public static final int defaultTypeId = 0;
    public final View itemView;
    public long boundState;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            boundState = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean result;
        synchronized(this) {
            result = boundState != 0;
        }
        return result;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            boundState = 1;
        }
        requestRebind();
    }

    public ViewBindingHolder2(View view) {
        super(0, view, null);
        // The -1 is replaced by 1 when invalidateAll runs at the end of the constructor, so a new
        // holder starts with pending bindings.
        boundState = -1;
        Object[] objects = ViewDataBinding2.mapBindings(view, 1, null, null);
        itemView = (View)objects[0];
        itemView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
