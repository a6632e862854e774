package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabPaddingConfigurator implements TabLayoutMediator.TabConfigurationStrategy,
        OnApplyWindowInsetsListener {
    public final ImportTutorialFragment fragment;

    public TabPaddingConfigurator(ImportTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        view.getClass();

        // 647: the system bars (status, navigation, caption) and the display cutout.
        Insets systemBars = windowInsets.getInsets(647);
        systemBars.getClass();

        TutorialViewBinding binding = this.fragment.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.root;
        root.getClass();

        root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return windowInsets;
    }

    /** Each tab is a dot; setIcon refreshes the tab's view. */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        Context context = this.fragment.getContext();
        tab.setIcon(context != null ? ContextCompat.getDrawable(context, DrawableResources.ic_tab_dot) : null);
    }
}
