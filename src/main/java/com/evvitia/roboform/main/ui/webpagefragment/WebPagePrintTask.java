/*
 * Starts printing a web view's page through the PrintManager and records the job on the fragment.
 * On success it stores the PrintJob in activePrintJob, cancels any earlier watch coroutine and
 * launches a new one that watches this job in the view lifecycle's scope. On failure it clears the
 * fragment's in-progress flag, logs the error to the cloud logger and shows a toast with the best
 * available message.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.web.RFWebView;

import unnamed.CoroutineLauncher;
import kotlin.text.StringsKt;
import unnamed.ToastHelper;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WebPagePrintTask implements Runnable {
    public final RFWebView webView;
    /**
     * Used both as the document name for the print adapter and as the print job's name.
     */
    public final String fromPage;
    public final PrintManager printManager;
    public final WebPageFragment fragment;

    public WebPagePrintTask(RFWebView rFWebView, String str, PrintManager printManager2, WebPageFragment webPageFragment) {
        this.webView = rFWebView;
        this.fromPage = str;
        this.printManager = printManager2;
        this.fragment = webPageFragment;
    }

    @Override
    public final void run() {
        WebView wv = this.webView;
        String fromPage = this.fromPage;
        PrintManager printManager = this.printManager;
        WebPageFragment this$0 = this.fragment;
        String message = null;
        try {
            PrintDocumentAdapter createPrintDocumentAdapter = wv.createPrintDocumentAdapter(fromPage);
            // Color mode 2 is PrintAttributes.COLOR_MODE_COLOR.
            PrintAttributes build = new PrintAttributes.Builder().setColorMode(2).build();
            PrintJob print = printManager.print(fromPage, createPrintDocumentAdapter, build);
            this$0.activePrintJob = print;
            // Only one watcher runs at a time: the previous one is cancelled before the new job's
            // watcher is stored in printWatchJob.
            kotlinx.coroutines.Job previousWatchJob = this$0.printWatchJob;
            if (previousWatchJob != null) {
                previousWatchJob.cancel(null);
            }
            // getViewLifecycleOwner throws when the fragment has no view; that lands in the catch
            // below after the print job has already started.
            LifecycleOwner lifecycleOwner = this$0.getViewLifecycleOwner();
            this$0.printWatchJob =
                    CoroutineLauncher.launch$default(LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle()), null,
                    null,
                    (Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object>) (scope, continuation) ->
                            PrintJobWatcherKt.watchPrintJob(this$0, print, continuation), 3);
            return;
        } catch (Throwable e) {
            // Only the failure path clears inProgress; the success path leaves it as it was.
            this$0.printState.inProgress = false;
            RfLogger.logErrorToCloud("WebPageFragment", "print failed: " + e.getMessage(), e);
            Context context = this$0.getContext();
            String localizedMessage = e.getLocalizedMessage();
            // A non-blank localized message is used first; otherwise getMessage is used, and it
            // may itself be null. Example: a localized message of a single space falls back to
            // getMessage.
            if (localizedMessage != null) {
                if (!StringsKt.isBlank(localizedMessage)) {
                    message = localizedMessage;
                }
                if (message == null) {
                    message = e.getMessage();
                }
            } else {
                message = e.getMessage();
            }
            ToastHelper.showInfo(context, message);
            return;
        }
    }
}
