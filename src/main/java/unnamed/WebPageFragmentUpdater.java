/*
 * Runnable that applies one visibility change to a WebPageFragment, chosen by action. Action 0
 * forwards the flag to onVisibilityChanged, 1 toggles the edit overlay, 2 the indicator, and any
 * other value the panel. Actions other than 0 need the fragment's binding and throw Kotlin's
 * UninitializedPropertyAccessException naming "binding" when it is null.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;

public final class WebPageFragmentUpdater implements Runnable {
    public final int action;
    public final WebPageFragment fragment;
    public final boolean visible;

    public WebPageFragmentUpdater(WebPageFragment webPageFragment, boolean visible, int action) {
        this.action = action;
        this.fragment = webPageFragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int action = this.action;
        WebPageFragment webPageFragment = this.fragment;
        boolean visible = this.visible;
        switch (action) {
            case 0:
                webPageFragment.onVisibilityChanged(visible);
                return;
            case 1:
                DataBindingLayout dataBindingLayout = webPageFragment.binding;
                if (dataBindingLayout != null) {
                    View view = dataBindingLayout.editOverlayView;
                    // 8 is View.GONE and 0 is View.VISIBLE; the overlay is shown only when visible
                    // is true and the address bar is in URL edit mode, and is hidden otherwise.
                    int visibility = 8;
                    if (visible) {
                        // binding is read again here, so its null check is repeated.
                        DataBindingLayout dataBindingLayout2 = webPageFragment.binding;
                        if (dataBindingLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else if (dataBindingLayout2.addressBar.getUrlInEditMode()) {
                            visibility = 0;
                        }
                    }
                    view.setVisibility(visibility);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                DataBindingLayout dataBindingLayout3 = webPageFragment.binding;
                if (dataBindingLayout3 != null) {
                    View view2 = dataBindingLayout3.indicatorView;
                    // The indicator follows the flag directly: VISIBLE when true, GONE when false.
                    view2.setVisibility(visible ? 0 : 8);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                DataBindingLayout dataBindingLayout4 = webPageFragment.binding;
                if (dataBindingLayout4 != null) {
                    View view3 = dataBindingLayout4.panelView;
                    view3.setVisibility(visible ? 0 : 8);
                    // The panel is updated first; onVisibilityChanged then receives whether the
                    // page view model has a pending navigation, not the visible flag.
                    webPageFragment.onVisibilityChanged(webPageFragment.getPageViewModel().pendingNavigation != null);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
