package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.SafeNestedScrollView;

public final class StartPageBinding extends CollapsingScreenBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyBits;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyBits = 1L;
        }
        requestRebind();
    }

    public final boolean onFieldChanged(int localFieldId, int fieldId, Object value) {
        return false;
    }

    public StartPageBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            AppBarLayout appBarLayout,
            View firstView,
            View secondView,
            ConstraintLayout constraintLayout,
            FloatingActionButton firstFab,
            View thirdView,
            RFTextInputEditText editText,
            ImageView imageView,
            FrameLayout frameLayout,
            BaseRecyclerView recyclerView,
            SafeNestedScrollView nestedScrollView,
            FloatingActionButton secondFab,
            LinearLayout firstLinearLayout,
            FloatingActionButton thirdFab,
            LinearLayout secondLinearLayout,
            ScrollView scrollView,
            Toolbar toolbar,
            MaterialButton button,
            CollapsingToolbarLayout collapsingToolbarLayout
    ) {
        super(
                bindingComponent,
                root,
                appBarLayout,
                firstView,
                secondView,
                constraintLayout,
                firstFab,
                thirdView,
                editText,
                imageView,
                frameLayout,
                recyclerView,
                nestedScrollView,
                secondFab,
                firstLinearLayout,
                thirdFab,
                secondLinearLayout,
                scrollView,
                toolbar,
                button,
                collapsingToolbarLayout
        );
    }

    /**
     * Binds the identity edit screen's layout (f_identity_edit_instance): each view is found by
     * its id through viewIds and passed to the slot the screen reads it from.
     */
    public StartPageBinding(View root) {
        this(root, ViewDataBinding2.mapBindings(root, 26, null, viewIds));
    }

    private StartPageBinding(View root, Object[] views) {
        this(null, root, (AppBarLayout) views[5], (View) views[1], (View) views[2],
                (ConstraintLayout) views[3], (FloatingActionButton) views[23], (View) views[4],
                (RFTextInputEditText) views[14], (ImageView) views[8], (FrameLayout) views[16],
                (BaseRecyclerView) views[15], (SafeNestedScrollView) views[12],
                (FloatingActionButton) views[19], (LinearLayout) views[17],
                (FloatingActionButton) views[22], (LinearLayout) views[20], (ScrollView) views[25],
                (Toolbar) views[9], (MaterialButton) views[11], (CollapsingToolbarLayout) views[6]);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIds.put(ViewIds.containerScrollView, 25);
        viewIds.put(ViewIds.appBarLayoutBackground, 1);
        viewIds.put(ViewIds.gradientLayoutForRecycler, 2);
        viewIds.put(ViewIds.start_page_container, 3);
        viewIds.put(ViewIds.overlay_layout, 4);
        viewIds.put(ViewIds.appBarLayout, 5);
        viewIds.put(ViewIds.toolbarLayout, 6);
        viewIds.put(ViewIds.radialGradient, 7);
        viewIds.put(ViewIds.logoImageView, 8);
        viewIds.put(ViewIds.toolbar, 9);
        viewIds.put(ViewIds.toolbarButtonSaveContainer, 10);
        viewIds.put(ViewIds.toolbarButtonSave, 11);
        viewIds.put(ViewIds.recyclerViewContainer, 12);
        viewIds.put(ViewIds.instanceNameEditLayout, 13);
        viewIds.put(ViewIds.instanceNameEditText, 14);
        viewIds.put(ViewIds.recycler_view, 15);
        viewIds.put(ViewIds.speedDialFabContainer, 16);
        viewIds.put(ViewIds.scanByNFCFabLayout, 17);
        viewIds.put(ViewIds.scanByNFC, 18);
        viewIds.put(ViewIds.scanByNFCFab, 19);
        viewIds.put(ViewIds.scanByCameraLayout, 20);
        viewIds.put(ViewIds.scanByCameraText, 21);
        viewIds.put(ViewIds.scanByCameraFab, 22);
        viewIds.put(ViewIds.createNewCardFab, 23);
        viewIds.put(ViewIds.bottomNavigation, 24);
    }
}
