/*
 * Shows the import tutorial as a dialog with a step list, a swipeable page per step and a tab
 * strip tied to the pages, keeping all three on the same step. Tapping a row selects its tab, the
 * mediator keeps tabs and pages in step, and a tab selection highlights and scrolls to its row.
 * binding is created in onCreateView and read by every later method, so onViewCreated and the
 * listeners rely on it already being set. On non-tablet windows the dialog is full screen, and on
 * API 35 and later those windows also get an insets listener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayoutMediator;

public final class ImportTutorialFragment extends ProtectedBaseDialog {
    /**
     * Set in onCreateView; each read checks it first, and a read before then throws
     * UninitializedPropertyAccessException.
     */
    public TutorialViewBinding binding;
    /**
     * Feeds the pager; the mediator builds one tab for each page the adapter reports.
     */
    public final TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter();
    // A step row's click selects that step's tab (with its page).
    public final ImportTutorialAdapter listAdapter = new ImportTutorialAdapter((step, position) -> {
        // A click arriving before onCreateView throws instead of selecting a tab.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = binding.tabLayout;
        // Selecting the tab also moves the pager through the mediator attached in onViewCreated,
        // and the tab listener then highlights the row.
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
        return kotlin.Unit.INSTANCE;
    });

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only non-tablet windows go full screen and set isReady; on a tablet both are left as
        // they were.
        if (!com.evvitia.roboform.util.WindowSizeUtils.isFragmentTablet(this)) {
            setFullScreen();
            getDialogViewModel().isReady = true;
        }
    }

    @Override
    public final String getDialogName() {
        return "import_tutorial_fragment";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // super's view is what gets returned; the tutorial layout is passed to setContent instead
        // of being returned.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ViewDataBinding2 viewDataBindingC = BindingInflater.inflate(layoutInflater, LayoutIds.d_import_tutorial, viewGroup, false);
        viewDataBindingC.getClass();
        TutorialViewBinding tutorialViewBinding = (TutorialViewBinding) viewDataBindingC;
        this.binding = tutorialViewBinding;
        setContent(tutorialViewBinding.root);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);

        // Insets handling is limited to API 35 and later on non-tablet windows, the same windows
        // that onCreate made full screen.
        if (Build.VERSION.SDK_INT >= 35 && !com.evvitia.roboform.util.WindowSizeUtils.isFragmentTablet(this)) {
            TutorialViewBinding tutorialViewBinding = this.binding;
            if (tutorialViewBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewCompat.setOnApplyWindowInsetsListener(tutorialViewBinding.root, new TabPaddingConfigurator(this));

            TutorialViewBinding tutorialViewBinding2 = this.binding;
            if (tutorialViewBinding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // requestApplyInsets makes the listener run now instead of waiting for the next insets
            // change.
            tutorialViewBinding2.root.requestApplyInsets();
        }

        TutorialViewBinding tutorialViewBinding3 = this.binding;
        if (tutorialViewBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = tutorialViewBinding3.tutorialRecycler;
        recyclerView.setAdapter(this.listAdapter);
        Context context = recyclerView.getContext();
        // A plain vertical list built with the recycler's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        TutorialViewBinding tutorialViewBinding4 = this.binding;
        if (tutorialViewBinding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager2 = tutorialViewBinding4.tutorialViewPager;
        viewPager2.setAdapter(this.pagerAdapter);
        viewPager2.setPageTransformer(new TutorialPageTransformer(4));

        TutorialViewBinding tutorialViewBinding5 = this.binding;
        if (tutorialViewBinding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = tutorialViewBinding5.tabLayout;
        ViewPager2 viewPager22 = tutorialViewBinding5.tutorialViewPager;
        // With autoRefresh true, the tabs are rebuilt when the pager adapter's data changes;
        // TabPaddingConfigurator sets up each tab as it is created.
        new TabLayoutMediator(tabLayout, viewPager22, true, new TabPaddingConfigurator(this)).attach();

        TutorialViewBinding tutorialViewBinding6 = this.binding;
        if (tutorialViewBinding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The TabLayout's first child is its tab strip, and each tab view in it gets its own touch
        // listener; the cast fails if that child is not a LinearLayout.
        View childAt = tutorialViewBinding6.tabLayout.getChildAt(0);
        childAt.getClass();
        LinearLayout linearLayout = (LinearLayout) childAt;
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            linearLayout.getChildAt(i).setOnTouchListener(new InterceptTouchListener(5));
        }

        TutorialViewBinding tutorialViewBinding7 = this.binding;
        if (tutorialViewBinding7 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The selected tab's step is highlighted in the list and scrolled to; a null tab counts as
        // the first.
        tutorialViewBinding7.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab != null ? tab.getPosition() : 0;
                // notifyDataSetChanged rebinds every row, not only the previous and new selection.
                listAdapter.selectedPosition = position;
                listAdapter.notifyDataSetChanged();
                // binding is read without a check here; tabs exist only after onViewCreated has
                // set it up.
                binding.tutorialRecycler.smoothScrollToPosition(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        TutorialViewBinding tutorialViewBinding8 = this.binding;
        if (tutorialViewBinding8 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both buttons use one listener class, told apart by mode 0 for the later button and mode
        // 1 for the second button.
        tutorialViewBinding8.laterButton.setOnClickListener(new TutorialClickListener(this, 0));
        TutorialViewBinding tutorialViewBinding9 = this.binding;
        if (tutorialViewBinding9 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        tutorialViewBinding9.openChromeButton.setOnClickListener(new TutorialClickListener(this, 1));
    }
}
