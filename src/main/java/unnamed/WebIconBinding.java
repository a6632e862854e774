/*
 * Data binding with no bound variables over an image view and two text views handed to
 * WebIconBindingBase. Its pending state is a single flag that invalidateAll sets and
 * executeBindings clears, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class WebIconBinding extends WebIconBindingBase
{
    /**
     * Shared by all instances and filled once in the static initializer.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts at 0 as a Java field default, so unlike LinearRowBinding nothing counts as pending
     * until invalidateAll runs.
     */
    public long pendingFlags;

    static 
    {
        VIEW_ID_MAP.put(ViewIds.icon_web, 1);
        VIEW_ID_MAP.put(ViewIds.text_domain, 2);
        VIEW_ID_MAP.put(ViewIds.text_mode, 3);
        VIEW_ID_MAP.put(ViewIds.icon_edit, 4);
    }

    public WebIconBinding(ComponentOwner componentOwner, View view, AppCompatImageView appCompatImageView, TextView textView, TextView textView1)
    {
        super(componentOwner, view, appCompatImageView, textView, textView1);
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
