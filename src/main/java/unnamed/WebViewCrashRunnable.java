/*
 * Handles the aftermath of a lost WebView render process in two steps, chosen by mode. Mode 0
 * clears the progress flag and then builds a mode 1 task. It runs that task at once if the owner's
 * WebView is attached to a window; otherwise it stores the task in the owner's pendingTask to run
 * later. Mode 1 fires the controller's reload event and consumes the saved WebView state. It then
 * shows a message based on whether the loss was a crash and how many restarts happened.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.CrashDumpsSendDialog;
import com.evvitia.roboform.util.MediaNotificationHelper;

public final class WebViewCrashRunnable implements Runnable {

    public final int mode;
    public final Lazy owner;

    public WebViewCrashRunnable(Lazy ownerViewModel, int mode) {
        this.mode = mode;
        owner = ownerViewModel;
    }

    @Override
    public final void run() {
        WebViewCrashRunnable next;

        int mode = this.mode;
        Lazy owner = this.owner;

        switch (mode) {
        case 0:
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            LocalLogger.log("PageRestoreController", "postDismiss");
            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) owner.host;

            // The progress flag is cleared only when the base progress dialog fragment is
            // currently present.
            if (activity.fragmentManager().findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag") != null) {
                activity.progressVisible.setValue(Boolean.FALSE);
            }

            next = new WebViewCrashRunnable(owner, 1);
            View view = (WebView) owner.webView;

            // Run now if the WebView is attached, otherwise defer until it is
            if (view != null && view.isAttachedToWindow()) {
                next.run();
            } else {
                owner.pendingTask = next;
            }

            PageRestoreController controller = (PageRestoreController) owner.controller;
            // If mode 1 already ran here rather than being deferred, the state is nulled. If it
            // was deferred, the state is kept so the pending task can still read it.
            if (owner.pendingTask != next) {
                controller.webViewState = null;
            }

            break;
        default:
            ((PageRestoreController) owner.controller).reloadEvent.setValue(kotlin.Unit.INSTANCE);

            RFWebViewState state = ((PageRestoreController) owner.controller).webViewState;
            ((PageRestoreController) owner.controller).webViewState = null;

            if (state != null && state.isCrash) {
                // Without the developer-UI flag, a crash only shows the render-crashed toast. With
                // the flag, the WebView provider's own crash UI is opened.
                if (!BuildFlags.devUiFlag.isEnabled()) {
                    ToastUtil.show((ProtectedFragmentsActivity) owner.host, ((ProtectedFragmentsActivity) owner.host).getString(StringIds.webview_render_crashed));
                } else {
                    try {
                        String webViewPackage = BuildFlags.getWebViewPackage((ProtectedFragmentsActivity) owner.host);
                        if (webViewPackage != null) {
                            // The intent targets the installed WebView provider's package. If it
                            // resolves and starts, the crash-dumps dialog is also shown and the
                            // method returns.
                            Intent intent = new Intent("com.android.webview.SHOW_DEV_UI").setPackage(webViewPackage).putExtra("fragment-id", 1);
                            boolean started = MediaNotificationHelper.startActivityIfResolvable((ProtectedFragmentsActivity) owner.host, intent);

                            if (started) {
                                ((ProtectedFragmentsActivity) owner.host).showDialogFragment(new CrashDumpsSendDialog());
                                return;
                            }
                        }

                        // This runs when the provider package is unknown or the intent did not
                        // start, and falls back to opening the crash-UI help page in a browser.
                        MediaNotificationHelper.openUrlInBrowser((ProtectedFragmentsActivity) owner.host, Uri.parse("https://chromium.googlesource.com/chromium/src/+/HEAD/android_webview/docs/developer-ui.md#crash-ui"));
                    } catch (Throwable e) {
                        // Any failure on this path is logged and falls back to the plain
                        // render-crashed toast.
                        BuildFlags.logError(e);
                        ToastUtil.show((ProtectedFragmentsActivity) owner.host, ((ProtectedFragmentsActivity) owner.host).getString(StringIds.webview_render_crashed));
                    }
                }
            } else if ((state != null ? state.restartCounter : 0) >= 4) {
                String msg = ((ProtectedFragmentsActivity) owner.host).getString(StringIds.tab_url_open_error) + "\n" + ((ProtectedFragmentsActivity) owner.host).getString(StringIds.cm_TooManyLoginAttempts_Error);
                ToastUtil.showLong((ProtectedFragmentsActivity) owner.host, msg);
            } else {
                ToastUtil.show((ProtectedFragmentsActivity) owner.host, ((ProtectedFragmentsActivity) owner.host).getString(StringIds.webview_render_killed));
            }

            break;
        }
    }
}
