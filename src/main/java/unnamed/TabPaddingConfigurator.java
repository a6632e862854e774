package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabPaddingConfigurator implements TabConfigListener, WindowInsetsListener2 {
    public final ImportTutorialFragment fragment;

    public TabPaddingConfigurator(ImportTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        view.getClass();

        CallbackArgs systemBars = windowInsets.impl.getInsets(647);
        systemBars.getClass();

        ViewDataBinding2 binding = this.fragment.binding26;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.root;
        root.getClass();

        root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return windowInsets;
    }

    @Override
    public void onStateChanged(TabEntry tab, int position) {
        Context context = this.fragment.getContext();
        tab.icon = context != null ? DrawableLoader.getDrawable(context, DrawableResources.ic_tab_dot) : null;

        TabLayout parent = tab.parent;
        if (parent.J0 == 1 || parent.M0 == 2) {
            parent.r(true);
        }

        TabBadge badge = tab.view;
        if (badge != null) {
            badge.update();
        }
    }
}
