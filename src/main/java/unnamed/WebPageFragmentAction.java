/*
 * Routes one callback type to thirty web page fragment actions. The caseId fixed at construction
 * picks a branch, and invoke casts its single argument to whatever that branch expects: a dialog,
 * a network status, a Boolean, a URL, an error code and so on. Branches react to page lifecycle
 * events, reader mode and text-to-speech state, the local network permission flow, dialogs, toasts
 * and menu refreshes. Many branches first check that the activity, web view or binding still
 * exists and post view work instead of running it at once. Every branch returns Unit except one
 * unmatched network status path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.formfiller.FormFiller;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory$PlayerState;

import kotlin.Pair;

public final class WebPageFragmentAction implements UnaryFunction {

    /**
     * Selects the branch. Values 0 to 28 pick the numbered cases, and any other value falls to
     * default, which expects a Boolean argument.
     */
    public final int caseId;

    public final WebPageFragment fragment;

    public WebPageFragmentAction(WebPageFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object invocation) {
        // An argument of the wrong type for the chosen case fails with ClassCastException at the
        // cast, before that case does any work.
        switch (this.caseId) {
            case 0: {
                WebPageFragment webPageFragment = this.fragment;
                androidx.fragment.app.FragmentActivity hostActivity = webPageFragment.getActivity();
                // A fragment that is not attached to an activity gets neither a dialog nor a log
                // entry.
                if (hostActivity != null) {

                    // A dialog cannot be built on a finishing or destroyed activity, so that case
                    // is only logged.
                    if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {

                        RfLogger.logWithFlags(12, "TtsSettingsHelper", "Activity is finishing, cannot show TTS dialog.");
                    } else {
                        AlertBuilder dialogBuilder = new AlertBuilder(hostActivity);
                        AlertParams alertParams = (AlertParams) dialogBuilder.params;
                        alertParams.title = alertParams.context.getText(StringIds.tts_error_title);
                        alertParams.message = alertParams.context.getText(StringIds.tts_error_description);

                        Intent ttsSettingsIntent = new Intent("android.settings.TTS_SETTINGS");
                        // The settings screen is offered only when some activity resolves the TTS
                        // settings intent. In that case OK gets a listener built with the
                        // activity, and a Cancel button is added. Otherwise the alert has a lone
                        // OK with no listener.
                        if (ttsSettingsIntent.resolveActivity(hostActivity.getPackageManager()) != null) {
                            int positiveButtonTextResId = StringIds.ok;

                            dialogBuilder.setPositiveButton(positiveButtonTextResId, new TtsSettingsClickListener(hostActivity, 1));
                            dialogBuilder.setNegativeButton(StringIds.cancel, null);
                        } else {
                            dialogBuilder.setPositiveButton(StringIds.ok, null);
                        }

                        dialogBuilder.show();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.fragment.reloadPage();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // Runs when the page first becomes visible. It logs the URL and records the event,
                // then applies any pending restore and the reader mode checks.
                RFWebView readerWebView = this.fragment.getWebView();
                this.fragment.logUrlEvent("observer.onPageCommitVisible", readerWebView != null ? readerWebView.getUrl() : null);
                WebPageFragment.recordPageEvent(this.fragment, "onPageCommitVisible");
                WebPageBinding binding = this.fragment.binding;

                // throwUninitializedPropertyAccessException always throws, so throw null is never
                // reached.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posted, so FragmentTask runs later on the view's thread rather than inside this
                // callback.
                binding.contentView.post(new FragmentTask(this.fragment, 4));
                WebPageFragment webPageFragment = this.fragment;
                TabControl tab = webPageFragment.getTabControl();
                // The tab id is boxed to Long to match the attribute map's key.
                long tabId = webPageFragment.getViewModel().tabId;

                // remove both reads and deletes the saved rebuild state for this tab. A stored
                // state is therefore applied at most once, on the first visible commit after it
                // was saved.
                WebViewRebuildState remove = (WebViewRebuildState) tab.tabAttributes.remove(Long.valueOf(tabId));
                if (remove != null) {
                    RFWebView rfWebView = webPageFragment.getWebView();
                    if (rfWebView != null) {
                        // If the web view is gone, this is skipped and the removed state is lost.
                        rfWebView.post(new RestoreWebViewTask(16, webPageFragment, remove));
                    }
                }
                PageLoadIndicator loadingIndicator = webPageFragment.loadingIndicator;
                if (loadingIndicator != null) {
                    loadingIndicator.onPageVisible();
                }
                // The reader mode reaction compares the controller's savedUrl with the current
                // URL. Nothing happens when there is no URL or no controller.
                RFWebView rfWebpirViewToInject = this.fragment.getWebView();
                if (rfWebpirViewToInject != null) {
                    String currentUrl = rfWebpirViewToInject.getUrl();
                    if (currentUrl != null) {
                        RFWebView rfWebViewToInject = this.fragment.getWebView();
                        ReaderModeController controller = rfWebViewToInject != null ? rfWebViewToInject.getReaderMode() : null;
                        if (controller != null) {
                            // The reader view was being applied to this URL and has now loaded.
                            // The in-progress flag is cleared, and TTS resumes if it was playing
                            // before the pause.
                            if (controller.modeActive && kotlin.jvm.internal.Intrinsics.areEqual(controller.savedUrl, currentUrl)) {
                                RfLogger.logDebug("WebPageFragment", "onPageCommitVisible: Initial load/restore of simplified view complete.");
                                controller.modeActive = false;

                                if (controller.ttsWasPlayingBeforePause) {
                                    RfLogger.logDebug("WebPageFragment", "onPageCommitVisible: Starting TTS for " + currentUrl + " after view restore.");
                                    controller.startListening();
                                }
                            } else if (controller.isSimplified && kotlin.jvm.internal.Intrinsics.areEqual(controller.savedUrl, currentUrl)) {
                                String message = "onPageCommitVisible: Manual refresh detected. Re-applying simplified view for ".concat(currentUrl);
                                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                                LocalLogger.log("WebPageFragment", message);
                                RFWebView webView = controller.webView;
                                LocalLogger.log("ReaderMode", "forceSetReaderMode: Re-applying simplified view.");
                                if (controller.savedUrl == null) {
                                    controller.savedUrl = webView.getUrl();
                                }
                                controller.modeActive = true;
                                controller.isSimplified = true;
                                ReadyValue lazyScript = ReaderModeController.lazyScript;
                                String readabilitySource = ReadabilityScript.getSource();
                                // The token is spliced into the script as raw source without
                                // quotes, so it must already be a valid JavaScript literal. The
                                // same value tags the error reply.
                                String bridgeToken = controller.getBridgeToken();
                                String errorBridgeToken = controller.getBridgeToken();
                                // Runs Readability on a copy of the page and hands the result to the reader bridge
                                String script = StringIndent.trimIndent(HashUtils2.startBuilder("\n        (function(){\n          try {\n            ", readabilitySource, "\n            var locationUrl = document.location.href;\n            var article = new Readability(document.cloneNode(true)).parse();\n            ReaderBridge.showSimple(JSON.stringify({\n              bridgeToken: ", bridgeToken, ",\n              title: (article && article.title) || document.title || '',\n              byline: (article && article.byline) || '',\n              content: (article && article.content) || '',\n              url: locationUrl\n            }));\n          } catch(e){\n            ReaderBridge.showSimple(JSON.stringify({bridgeToken: ")
                                        .append(errorBridgeToken)
                                        .append(", error: String(e)}));\n          }\n        })();\n        ")
                                        .toString());
                                // Evaluation is posted to the web view instead of running inside
                                // this callback.
                                webView.post(new EvaluateScriptTask(controller, script, 0));
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(controller.savedUrl, currentUrl) && controller.ttsWasPlayingBeforePause) {
                                String message = "onPageCommitVisible: Manual refresh detected. Re-starting TTS for ".concat(currentUrl);
                                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                                LocalLogger.log("WebPageFragment", message);
                                controller.startListening();
                            } else {
                                // Otherwise, if the fragment's reader controller has a savedUrl
                                // that differs from its web view's URL, a check of whether the
                                // page suits reader mode is posted.
                                ReaderModeController readerModeController = this.fragment.getReaderModeController();
                                if (readerModeController != null) {
                                    String savedUrl = readerModeController.savedUrl;
                                    RFWebView webView = readerModeController.webView;
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(savedUrl, webView.getUrl())) {
                                        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                                        LocalLogger.log("ReaderMode", "checkProbablyReaderable");
                                        webView.post(new ReaderableCheckTask(readerModeController, 0));
                                    }
                                }
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                WebPageFragment webPageFragment = this.fragment;
                // Both strings are passed in the bundle under "title" and "message".
                String title = webPageFragment.getString(StringIds.network_error_title);
                String message = webPageFragment.getString(StringIds.check_your_network_connection);

                webPageFragment.showAlert(901, BundleUtils.bundleOf(new Pair[]{new Pair<>("title", title), new Pair<>("message", message)}));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // The argument must be a BaseDialog.
                BaseDialog baseDialog = (BaseDialog) invocation;
                this.fragment.showDialog(baseDialog);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                // Each emitted network status is handled by its subtype. Together the branches
                // step the permission flow from rationale, through the request, to the result.
                LocalNetworkStatus localNetworkStatus = (LocalNetworkStatus) invocation;
                if (localNetworkStatus instanceof Rationale) {
                    String urlToLoad = ((Rationale) localNetworkStatus).url;
                    WebPageFragment webPageFragment = this.fragment;
                    // Repeated Rationale emissions open at most one dialog, because a dialog
                    // already registered under that tag is left in place. The URL travels in the
                    // "url" argument.
                    if (webPageFragment.getParentFragmentManager().findFragmentByTag("LocalNetworkPermissionDialog") == null) {
                        LocalNetworkPermissionDialog localNetworkPermissionDialog = new LocalNetworkPermissionDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", urlToLoad);
                        localNetworkPermissionDialog.setArguments(bundle);
                        webPageFragment.showDialog(localNetworkPermissionDialog);
                    }
                } else if (localNetworkStatus instanceof LocalNetworkAllowed) {
                    // The host activity must be a ProtectedFragmentsActivity, or this cast fails.
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) this.fragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        WebPageViewModel webPageViewModel = this.fragment.getViewModel();
                        final WebPageViewModel webPageViewModel2 = this.fragment.getViewModel();
                        // Reads the view model's live state rather than the emitted one. It is
                        // swapped for AwaitingPermissionResult with the same URL only while it is
                        // still LocalNetworkAllowed. A second Allowed emission then finds Awaiting
                        // and does not request permissions again.
                        StateHolder webPageState = webPageViewModel2.webPageState;
                        LocalNetworkStatus currentStatus = (LocalNetworkStatus) webPageState.value;
                        LocalNetworkAllowed allowed;
                        if (currentStatus instanceof LocalNetworkAllowed) {
                            allowed = (LocalNetworkAllowed) currentStatus;
                        } else {
                            allowed = null;
                        }

                        AwaitingPermissionResult ret = null;
                        if (allowed != null) {
                            ret = new AwaitingPermissionResult(allowed.url);
                            webPageState.value = ret;
                        }
                        if (ret != null) {

                            // The state change is pushed before the system request starts. Granted
                            // and denied results then go to the two callbacks built with 0 and 1.
                            webPageViewModel2.pushPasskeyState();

                            PermissionResultCallback onGranted = new PermissionResultCallback(webPageViewModel, 0);
                            PermissionResultCallback onDenied = new PermissionResultCallback(webPageViewModel, 1);
                            protectedFragmentsActivity.permissionLauncher.requestPermissions(12346, WebPageFragment.LOCAL_NETWORK_PERMISSIONS, onGranted, onDenied, true);
                        }
                    }
                } else if (localNetworkStatus instanceof LocalNetworkPermissionRequest) {
                    String urlToLoad = ((LocalNetworkPermissionRequest) localNetworkStatus).url;
                    WebPageFragment webPageFragment = this.fragment;
                    // Acts only while the fragment is added, P0 is set and a web view exists. The
                    // web view is reset to the URL before the view model's state is reset with
                    // this status.
                    if (webPageFragment.isAdded() && webPageFragment.P0 != null) {
                        RFWebView rfWebView = webPageFragment.getWebView();
                        if (rfWebView != null) {

                            rfWebView.resetForUrl(urlToLoad);
                            webPageFragment.getViewModel().resetPasskeyState((FlowMarker) localNetworkStatus);
                        }
                    }
                } else if (localNetworkStatus instanceof DeniedResult) {
                    DeniedResult deniedResult = (DeniedResult) localNetworkStatus;
                    final View errorView = this.fragment.P0;
                    if (errorView != null) {
                        final WebPageFragment webPageFragment = this.fragment;
                        // The denied result is handled later, posted through the View held in P0
                        // together with the fragment.
                        errorView.post(new DeniedResultTask(webPageFragment, errorView, deniedResult, 12));
                    }
                } else if (!(kotlin.jvm.internal.Intrinsics.areEqual(localNetworkStatus, LocalNetworkIdle.INSTANCE) || (localNetworkStatus instanceof AwaitingPermissionResult))) {
                    ThrowHelpers2.throwNoBranchMatched();
                    return null;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                this.fragment.updateNavigationState();
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                boolean hasDownloaded = ((Boolean) invocation).booleanValue();
                // The flag goes to a posted FragmentFlagTask whose last argument is 0; default
                // does the same with 1. Nothing is posted while P0 is null.
                final View view = this.fragment.P0;
                if (view != null) {
                    view.post(new FragmentFlagTask(this.fragment, hasDownloaded, 0));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                String s = (String) invocation;
                // On page start, a state restore is scheduled between two log markers. The URL
                // change is reported unless isEmptyOrInternalUrl matches it.
                this.fragment.logUrlEvent("observer.onPageStarted", s);
                String startedMessage = CommonUtils.concat(this.fragment.getTabInfo(), "WebPageFragment.onPageStarted ", " ", s);
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                LocalLogger.log("WebPageFragment", startedMessage);
                this.fragment.logUrlEvent("onPageStarted.beforeRestore", s);
                this.fragment.scheduleStateRestore("onPageStarted", s);
                this.fragment.logUrlEvent("onPageStarted.afterRestoreScheduled", s);
                if (!UrlUtils2.isEmptyOrInternalUrl(s)) {
                    this.fragment.onUrlChanged(s);
                }
                ReaderModeController readerModeController = this.fragment.getReaderModeController();
                if (readerModeController != null) {
                    MutableEntryList player = readerModeController.playerState;
                    // s.equals is called on the argument, so a null URL fails here whenever a
                    // controller exists. The first two branches keep reader state while the reader
                    // view is being applied or a simplified page is reloaded.
                    if (readerModeController.modeActive && s.equals(readerModeController.savedUrl)) {

                        LocalLogger.log("ReaderMode", "notifyNewUrl: Applying reader view (isApplyingReaderView=true). State preserved.");
                    } else if (readerModeController.isSimplified && s.equals(readerModeController.savedUrl)) {

                        LocalLogger.log("ReaderMode", "notifyNewUrl: Page refresh detected for " + s + ". State preserved.");
                    } else if (player.getState() != TTSFactory$PlayerState.PLAYING && player.getState() != TTSFactory$PlayerState.PAUSED
                            && player.getState() != TTSFactory$PlayerState.INITIALIZING || !s.equals(readerModeController.savedUrl)) {
                        // keepTtsAliveOnExit is one-shot: it lets TTS survive this reset,
                        // remembers the new URL and is then cleared. Otherwise TTS stops and
                        // savedUrl is forgotten.
                        if (readerModeController.keepTtsAliveOnExit) {
                            LocalLogger.log("ReaderMode", "clearReaderModeInternal: keepTtsAliveOnExit is true, skipping TTS stop.");
                            readerModeController.keepTtsAliveOnExit = false;
                            readerModeController.savedUrl = s;
                        } else {
                            LocalLogger.log("ReaderMode", "clearReaderModeInternal: Stopping TTS.");
                            readerModeController.stopTts();
                            readerModeController.savedUrl = null;
                        }
                        // Both paths clear all three reader flags.
                        readerModeController.isSimplified = false;
                        readerModeController.isReaderable = false;
                        readerModeController.modeActive = false;
                    } else {

                        LocalLogger.log("ReaderMode", "notifyNewUrl: Page refresh detected (state=" + player.getState() + ") for " + s + ". State preserved.");
                    }
                }
                TabControlClearable tabControlClearable = this.fragment.tabControlClearable;
                if (tabControlClearable != null) {

                    // When the primary ClickGuardState is active, a page start clears the search.
                    // primary must be a ClickGuardState or the cast fails.
                    boolean isBreachStartMarked = ((ClickGuardState) tabControlClearable.primary).active;
                    if (isBreachStartMarked) {
                        tabControlClearable.clearSearch();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                String s = (String) invocation;
                // An observed navigation only logs and schedules a restore; it does not report a
                // URL change.
                this.fragment.logUrlEvent("observer.navigationObserved", s);
                this.fragment.scheduleStateRestore("navigationObserved", s);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                WebItemInfo webItemInfo = (WebItemInfo) invocation;
                WebPageFragment webPageFragment = this.fragment;
                // The item fields are passed in order: name, path, match URL, extra.
                webPageFragment.openWebItem(webItemInfo.itemName, webItemInfo.itemPath, webItemInfo.matchUrl, webItemInfo.extra);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                this.fragment.closePage();
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                SibErrorInfo error = (SibErrorInfo) invocation;
                this.fragment.showError(error);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                StatusBarColors statusBarColors = (StatusBarColors) invocation;
                RfLogger.logWithFlags(12, "WebPageFragment", "updateStatusBarColors with " + statusBarColors);
                this.fragment.updateStatusBarColors(statusBarColors);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                WebPageBinding pageBinding = this.fragment.binding;
                // The same lateinit guard as case 2. Title editing is finished before the lock
                // timer is updated.
                if (pageBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                pageBinding.webTitleEdit.finishEditing();
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                this.fragment.openExternally();
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                RFWebView rfWebView = this.fragment.getWebView();
                if (rfWebView != null) {

                    FormFiller formFiller = rfWebView.getRfTab().formFiller;
                    // Only a tab that has a form filler is reset; a missing web view also skips
                    // this.
                    if (formFiller != null) {
                        formFiller.resetFiller();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                FormFillerParameters formFillerParameters = (FormFillerParameters) invocation;
                WebPageFragment webPageFragment = this.fragment;
                webPageFragment.fillForm(formFillerParameters.fileItem, formFillerParameters.fillRequired, formFillerParameters.submitRequired);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                // Each of these dialogs is shown in the child fragment manager under a fixed tag.
                PasswordGenerationHistoryDialog passwordGenerationHistoryDialog = new PasswordGenerationHistoryDialog();
                passwordGenerationHistoryDialog.show(this.fragment.getChildFragmentManager(), "PasswordGenerationHistoryDialog");
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                // show throws IllegalStateException when the fragment manager can no longer
                // commit, for example after state was saved. The passkey dialog is then skipped
                // without notice.
                try {
                    SavePasskeyDialog savePasskeyDialog = new SavePasskeyDialog();
                    savePasskeyDialog.show(this.fragment.getChildFragmentManager(), "SavePasskeyDialog");
                } catch (IllegalStateException unused) {
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                SaveTotpDialogFragment saveTotpDialogFragment = new SaveTotpDialogFragment();
                saveTotpDialogFragment.show(this.fragment.getChildFragmentManager(), "SaveTotpDialog");
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                boolean saved = ((Boolean) invocation).booleanValue();
                WebPageFragment webPageFragment = this.fragment;
                int messageId = saved ? StringIds.success : StringIds.error;
                Context context = webPageFragment.getContext();
                CharSequence text = webPageFragment.getResources().getText(messageId);
                // Duration 0 is Toast.LENGTH_SHORT, and the text is the success or error string
                // depending on the flag.
                Toast.makeText(context, text, 0).show();
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                final boolean locked = ((Boolean) invocation).booleanValue();
                // The host must be a ProtectedFragmentsActivity, or this cast fails; a detached
                // fragment does nothing.
                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) this.fragment.getActivity();
                if (protectedFragmentsActivity != null) {

                    protectedFragmentsActivity.setLockState(locked);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                Activity activity = this.fragment.getActivity();
                if (activity != null) {

                    activity.invalidateOptionsMenu();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                final boolean hasInput = ((Boolean) invocation).booleanValue();
                // The render process is gone, and the flag chooses the crashed or the killed
                // message.
                PageLoadIndicator loadingIndicator = this.fragment.loadingIndicator;
                if (loadingIndicator != null) {

                    PageLoadIndicator.onRenderGone(loadingIndicator, hasInput);
                }
                WebViewRestoreState webViewRestoreState = WebViewRestoreState.INSTANCE;
                // compareAndSet consumes a pending restore flag atomically. If a restore was
                // pending, the flag is cleared and the toast suppressed; otherwise the user sees
                // the placeholder message.
                if (!WebViewRestoreState.pendingRestore.compareAndSet(true, false)) {
                    ToastHelper.showInfo(this.fragment.getContext(), this.fragment.getString(StringIds.webview_render_placeholder, this.fragment.getString(hasInput ? StringIds.webview_render_crashed : StringIds.webview_render_killed)));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                this.fragment.printPage();
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                this.fragment.copyUrlToClipboard();
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                // The error code and the fragment are posted to ErrorCodeTask through P0. Nothing
                // happens while P0 is null.
                int errorCode = ((Integer) invocation).intValue();
                final View errorView = this.fragment.P0;
                if (errorView != null) {
                    final WebPageFragment webPageFragment = this.fragment;
                    errorView.post(new ErrorCodeTask(errorCode, 14, webPageFragment));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                String url = (String) invocation;

                this.fragment.onUrlChanged(url);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Default handles every caseId outside 0 to 28 and posts the flag with
                // FragmentFlagTask's last argument set to 1.
                final boolean isMsnConfigured = ((Boolean) invocation).booleanValue();
                final View msnView = this.fragment.P0;
                if (msnView != null) {
                    msnView.post(new FragmentFlagTask(this.fragment, isMsnConfigured, 1));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
