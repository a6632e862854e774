package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class TutorialViewBinding extends ViewDataBinding2 {
    /**
     * The slot numbers here are the indices read back from tempBindings in the constructor. Slot 0
     * is kept for the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final View root;
    public final View divider;
    public final MaterialButton laterButton;
    public final MaterialButton openChromeButton;
    public final TabLayout tabLayout;
    public final RecyclerView tutorialRecycler;
    public final ViewPager2 tutorialViewPager;
    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.tutorial_view_pager, 1);
        viewIdMap.put(ViewIds.divider, 2);
        viewIdMap.put(ViewIds.tab_layout, 3);
        viewIdMap.put(ViewIds.title, 4);
        viewIdMap.put(ViewIds.tutorial_reycler, 5);
        viewIdMap.put(ViewIds.later_button, 6);
        viewIdMap.put(ViewIds.open_chrome_button, 7);
    }

    public TutorialViewBinding(View view){
        super(0, view, null);
        Object[] tempBindings;
        // A size of 8 covers the root slot plus the seven mapped views.
        tempBindings = androidx.databinding.ViewDataBinding.mapBindings(view, 8, null, viewIdMap);
        // All bits are set here; invalidateAll() at the end of the constructor then replaces this with 1.
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        ((ConstraintLayout) tempBindings[0]).setTag(null);
        this.root = view;
        this.divider = (View) tempBindings[2];
        this.laterButton = (MaterialButton) tempBindings[6];
        this.openChromeButton = (MaterialButton) tempBindings[7];
        this.tabLayout = (TabLayout) tempBindings[3];
        TextView title = (TextView) tempBindings[4];
        this.tutorialRecycler = (RecyclerView) tempBindings[5];
        this.tutorialViewPager = (ViewPager2) tempBindings[1];
        this.setRootTag(view);
        // invalidateAll() runs last, after every view field is assigned and setRootTag(view) has been called.
        this.invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings(){
        synchronized (this){
            // dirtyFlags is read and written under this object's lock everywhere except in the
            // constructor.
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still pending.
    @Override
    public final boolean hasPendingBindings(){
        synchronized (this){
            // Any non-zero value counts as pending, so bit 0 alone is enough.
            if(this.dirtyFlags == 0)return false;
            return true;
        }
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public final void invalidateAll(){
        synchronized (this){
            // Only bit 0 is set. requestRebind() is called after the lock is released.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    // No observed fields, so nothing changes.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object){
        // Returns false for every id, whatever the arguments.
        return false;
    }
}
