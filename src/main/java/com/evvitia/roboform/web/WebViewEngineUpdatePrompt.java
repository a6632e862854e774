/*
 * Shows the WebView engine update UI at most once per process through static volatile flags. A
 * blocking dialog is shown when the provider state requires an update; otherwise a non-blocking
 * prompt is launched in a coroutine when an update is available. The flags are set before the UI
 * appears, and this class never clears them.
 */
package com.evvitia.roboform.web;

import android.os.Bundle;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.CoroutineLauncher;
import unnamed.WebViewEngineUpdateDialog;
import unnamed.WebViewLoader;

public abstract class WebViewEngineUpdatePrompt {
    public static volatile boolean engineDialogShown;
    public static volatile boolean blockingDialogShown;
    public static volatile boolean updatePromptShown;

    public static void showIfRequired(ProtectedFragmentsActivity protectedFragmentsActivity) {
        if (protectedFragmentsActivity == null) {
            return;
        }
        WebViewLoader webViewLoader = WebViewLoader.INSTANCE;
        if (WebViewLoader.providerState.requiresBlockingUpdate()) {
            // Skipped once the blocking dialog has been shown, or while the activity is finishing
            // or destroyed.
            if (blockingDialogShown || protectedFragmentsActivity.isFinishing() || protectedFragmentsActivity.isDestroyed()) {
                return;
            }
            blockingDialogShown = true;
            WebViewEngineUpdateDialog webViewEngineUpdateDialog = new WebViewEngineUpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("arg_is_chrome_engine", false);
            bundle.putString("arg_web_view_package_name", null);
            bundle.putBoolean("arg_blocking", true);
            webViewEngineUpdateDialog.setArguments(bundle);
            protectedFragmentsActivity.showDialogFragment(webViewEngineUpdateDialog);
            return;
        }
        // A required blocking update takes precedence; an optional update is checked only when no
        // blocking one is needed.
        if (WebViewLoader.providerState.isUpdateAvailable()) {
            if (engineDialogShown || updatePromptShown) {
                return;
            }
            // The flag is set before the coroutine runs, so a second call in the meantime launches
            // no extra prompt; engineDialogShown, which this class only reads, also suppresses it.
            updatePromptShown = true;
            CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(protectedFragmentsActivity.getLifecycle()), null, null, new WebViewEngineUpdatePrompt$showIfRequired$1(protectedFragmentsActivity, null), 3);
        }
    }
}
