/*
 * Abstract binding for a layout with an app bar, a collapsing toolbar, a toolbar, three floating
 * buttons, a search field, and list and scroll containers. The constructor passes the root view
 * and binding component up to ViewDataBinding2 and stores each child view a subclass supplies in a
 * final field, so callers reach views directly without lookups.
 */
package unnamed;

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

public abstract class CollapsingScreenBinding extends ViewDataBinding2 {
    public static final int DEFAULT_FLAGS;
    public final MaterialButton actionButton;
    public final AppBarLayout appBarLayout;
    public final LinearLayout bottomLinearLayout;
    public final FrameLayout containerLayout;
    public final View contentView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout constraintLayout;
    public final View emptyView;
    public final View headerView;
    public final ImageView imageView;
    public final FloatingActionButton primaryFab;
    public final SafeNestedScrollView nestedScrollView;
    public final BaseRecyclerView recyclerView;
    public final FloatingActionButton secondaryFab;
    public final ScrollView scrollView;
    public final RFTextInputEditText searchField;
    public final FloatingActionButton tertiaryFab;
    public final Toolbar toolbar;
    public final LinearLayout topLinearLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order.
     * Several parameters share a type, so a swap still compiles: view2, view3 and view4 become
     * headerView, contentView and emptyView; the three FloatingActionButton arguments become
     * primaryFab, secondaryFab and tertiaryFab in that order; linearLayout and linearLayout2
     * become topLinearLayout and bottomLinearLayout.
     */
    public CollapsingScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout2, View view2, View view3, ConstraintLayout constraintLayout2,
            FloatingActionButton floatingActionButton, View view4, RFTextInputEditText rFTextInputEditText, ImageView imageView2, FrameLayout frameLayout, BaseRecyclerView baseRecyclerView,
            SafeNestedScrollView safeNestedScrollView, FloatingActionButton floatingActionButton2, LinearLayout linearLayout, FloatingActionButton floatingActionButton3,
            LinearLayout linearLayout2, ScrollView scrollView2, Toolbar toolbar2, MaterialButton materialButton, CollapsingToolbarLayout collapsingToolbarLayout) {
        // super runs before any field is stored, as Java requires, so no child view field is set
        // while the parent constructor runs.
        super(0, view, bindingComponent);
        appBarLayout = appBarLayout2;
        headerView = view2;
        contentView = view3;
        constraintLayout = constraintLayout2;
        primaryFab = floatingActionButton;
        emptyView = view4;
        searchField = rFTextInputEditText;
        imageView = imageView2;
        containerLayout = frameLayout;
        recyclerView = baseRecyclerView;
        nestedScrollView = safeNestedScrollView;
        secondaryFab = floatingActionButton2;
        topLinearLayout = linearLayout;
        tertiaryFab = floatingActionButton3;
        bottomLinearLayout = linearLayout2;
        scrollView = scrollView2;
        toolbar = toolbar2;
        actionButton = materialButton;
        collapsingToolbar = collapsingToolbarLayout;
    }
}
