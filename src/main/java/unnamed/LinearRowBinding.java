/*
 * Data binding for a layout whose root is a LinearLayout and which has no bound variables.
 * invalidateAll marks bindings pending and requests a rebind, executeBindings only clears that
 * mark, and hasPendingBindings reports whether the mark is set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearRowBinding extends DataBindingBase
{
    public final LinearLayout rootLayout;
    public long pendingFlags;

    public LinearRowBinding(View view)
    {
        super(0, view, null);
        // mapBindings is asked for one view, and element 0 is taken as the root layout.
        rootLayout = (LinearLayout)DataBindingBase.mapBindings(view, 1, null, null)[0];
        // -1 is nonzero, so bindings count as pending from the start.
        pendingFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (pendingFlags == 0L)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object obj)
    {
        return false;
    }
}
