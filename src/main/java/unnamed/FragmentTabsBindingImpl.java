package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.SafeTabLayout;

/**
 * The generated side of FragmentTabsBinding for fragment_tabs: its views mapped once by id.
 * Nothing is data-bound.
 */
public class FragmentTabsBindingImpl extends FragmentTabsBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.backButton, 10);
        sViewsWithIds.put(R.id.tabsContainer, 11);
    }

    private long mDirtyFlags = -1L;

    public FragmentTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((ComponentOwner) bindingComponent, root, (AppBarLayout) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5],
                (SafeTabLayout) bindings[6], (Toolbar) bindings[7], (LinearLayout) bindings[8],
                (ViewPager2) bindings[9], (View) bindings[10], (LinearLayout) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
