/*
 * Invokable that runs one WebPageViewModel action picked by mode. Modes 0 and 1 call
 * toggleSaveState with true and false. Mode 2 returns the tab for the view model's user id. Any
 * other mode shows the TOTP code error toast. All modes except 2 return Unit.
 */
package unnamed;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.web.TabControl;

public final class WebPageFragmentInvoker implements Invokable {
    public final int mode;
    public final WebPageViewModel viewModel;

    public WebPageFragmentInvoker(WebPageViewModel webPageViewModel, int n) {
        this.mode = n;
        this.viewModel = webPageViewModel;
    }

    public final Object invoke() {
        int n = this.mode;
        kotlin.Unit instance = kotlin.Unit.INSTANCE;
        WebPageViewModel webPageViewModel = this.viewModel;
        switch (n) {
            default: {
                webPageViewModel.showTotpCodeErrorToast();
                return instance;
            }
            case 2: {
                final TabControl tabControl = webPageViewModel.tabControl;
                if (tabControl != null) {
                    return tabControl.getTabById(webPageViewModel.userId);
                }
                // An unset tabControl raises UninitializedPropertyAccessException here, so the
                // "throw null" after it is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                throw null;
            }
            case 1: {
                webPageViewModel.toggleSaveState(false);
                return instance;
            }
            case 0: {
                webPageViewModel.toggleSaveState(true);
                return instance;
            }
        }
    }
}
