/*
 * Runnable that performs one of two actions on a WebPageFragment, chosen by mode. Modes 0 and 1
 * blank the page and show a toast with the cm_CannotOpenUrl message formatted with the stored
 * string. Any other mode shows that string as a multi-line snackbar with a close action, through
 * the fragment's snackbar manager.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;

public final class WebPageTask implements Runnable {
    public final int mode;
    public final WebPageFragment fragment;
    public final String url;

    public WebPageTask(WebPageFragment fragment, String url, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.url;
        WebPageFragment webPageFragment = this.fragment;
        switch (i) {
            case 0: {
                Context context = webPageFragment.getContext();
                // A null context means the fragment is not attached, and the task then does
                // nothing.
                if (context != null) {
                    webPageFragment.loadUrl("about:blank");
                    ToastHelper.showShortToast(context, webPageFragment.getString(StringResourceIds2.cm_CannotOpenUrl, str));
                }
                return;
            }
            case 1: {
                Context context = webPageFragment.getContext();
                if (context != null) {
                    webPageFragment.loadUrl("about:blank");
                    ToastHelper.showShortToast(context, webPageFragment.getString(StringResourceIds2.cm_CannotOpenUrl, str));
                }
                return;
            }
            default: {
                DataBindingLayout dataBindingLayout = webPageFragment.binding;
                // Requires the binding to be set; otherwise it throws
                // UninitializedPropertyAccessException naming binding.
                if (dataBindingLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CoordinatorLayout webCoordinatorLayout = dataBindingLayout.webCoordinatorLayout;
                SnackbarWrapper snackbar = new PasskeyErrorSnackbar(webCoordinatorLayout, -2);
                snackbar.message = "com.evvitia.roboform.web.snackbar.LoginTipSnackbar";
                snackbar.initialized = true;
                SnackbarController controller = snackbar.snackbar;
                // In this mode the url field is the snackbar text, and unlimited max lines keep
                // long text from being cut off.
                controller.setText(str);
                ((TextView) controller.view.findViewById(ViewIds.snackbar_text)).setMaxLines(Integer.MAX_VALUE);
                controller.view.setOnClickListener(new ExtractionActivity3(10, snackbar));
                int close = StringResourceIds2.close;
                SimpleClickListener closeListener = new SimpleClickListener(1);
                controller.setAction(controller.context.getText(close), closeListener);
                // This replaces the earlier message value, so the snackbar carries "show_tip" when
                // it is handed to the snackbar manager.
                snackbar.message = "show_tip";
                webPageFragment.getSnackbarManager().show(snackbar);
                return;
            }
        }
    }
}
