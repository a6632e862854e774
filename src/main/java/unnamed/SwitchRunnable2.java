/*
 * Packs a tag, a target and an argument into one Runnable whose run picks a branch by tag and
 * casts the two objects to the types that branch needs. Nothing is kept between runs beyond the
 * three final fields, so each effect lands on the target, its fields or static helpers. Many
 * branches first check that the target is still usable, such as a fragment still added or a view
 * unchanged, and return quietly otherwise; a few throw for an unset property. Actions include web
 * view resume and restore, dialogs, toasts, scrolling, tab selection and layout refresh.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.datatransport.Priority;
import com.evvitia.roboform.dialog.license.DialogMode;
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.SelectIdentityBottomSheetDialogFragment;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.main.startpage.StartPageWebView;
import com.evvitia.roboform.main.ui.StartPageFragment;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;
import com.evvitia.roboform.settings.fragment.NewTicketFragment;
import com.evvitia.roboform.setup.fragments.NewLoginFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.SafeTabLayout;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.HistoryEntry;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.webviewclients.MainWebViewClient;
import com.evvitia.roboform.web.webviewclients.RFWebViewClient;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Deferred UI action; {@code tag} selects which action runs with the given target and argument.
 */
public final class SwitchRunnable2 implements Runnable {
    /**
     * Read once at the start of run. Since it is final, running the same instance again repeats
     * the same branch.
     */
    public final int tag;
    /**
     * Receiver of the action, cast to a different type in each branch.
     */
    public final Object target;
    /**
     * Operand passed to the action. For tags 22 and 25 it is the view the task was made for,
     * compared by identity with the fragment's current view.
     */
    public final Object argument;

    public SwitchRunnable2(int tag, Object target, Object argument) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Tag 1 is EditTextFocusListener's run; 14 and 15 are the web view clients' own lambdas.
     * Each tag expects fixed target and argument types and casts to them, so a mismatched pair
     * throws ClassCastException. Any tag other than 0 to 28 falls through to the final branch.
     */
    @Override
    public final void run() {
        int tag = this.tag;
        if (tag == 0) {
            NewLoginFragment fragment = (NewLoginFragment) this.target;
            WebView view = (WebView) this.argument;
            // These are cleared before any check, so even the early returns below leave the
            // fragment with no biometric request and no pending web view task.
            fragment.biometricRequested = false;
            fragment.pendingWebViewTask = null;
            // Nothing loads without an auth manager or after the renderer is gone, and nothing
            // loads while the page gate reports not ready.
            if (fragment.webAuthManager == null || fragment.rendererGone) {
                return;
            } else {
                if (!AuthPageGate.INSTANCE.isReady()) {
                    return;
                } else {
                    fragment.getAuthViewModel().pageLoading = true;
                    view.loadUrl("https://vault.example/auth.html");
                }
            }
            return;
        } else if (tag == 2) {
            DispatchingObserver observer = (DispatchingObserver) this.target;
            DispatchRunnable8 runnable = (DispatchRunnable8) this.argument;
            // The runnable runs only when a() returns non-null, after observer.owner is passed to
            // d.k. Otherwise it is dropped without retry.
            if (dev.tornelor.common.contextprovider.a.a() != null) {
                dev.tornelor.common.contextprovider.a.d.k((DispatchingObserver) observer.owner);
                runnable.run();
                return;
            } else {
                return;
            }
        } else if (tag == 3) {
            ((kotlinx.coroutines.selects.b) this.target).h((TimestampValue) this.argument, kotlin.Unit.INSTANCE);
            return;
        } else if (tag == 4) {
            TabRestoreContext restore = (TabRestoreContext) this.target;
            RFWebViewState newState = (RFWebViewState) this.argument;

            // Saved state is applied only when the tab still has a view, but the tab state below
            // is reset either way.
            WebView view = (WebView) restore.view;
            if (view != null) {
                WebViewStateUtils.restoreState(view, newState.rebuildState);
            }

            TabState tabState = (TabState) restore.state;
            // After the restore, the tab drops its view reference and loading flag, and the
            // activity's secure lock value is then set to FALSE.
            tabState.view = null;
            tabState.loading = false;
            ((ProtectedFragmentsActivity) restore.activity).secureLockLiveData.j(Boolean.FALSE);
            // The tracker is cleared only when tracking is enabled, and only for a non-null view
            // re-read from the restore context.
            if (WebViewTracker.enabled) {
                view = (WebView) restore.view;
                if (view != null) {
                    WebViewTracker.clear(view);
                }
            }
            return;
        } else if (tag == 5) {
            DispatchingObserver observer = (DispatchingObserver) this.target;
            Runnable runnable = (Runnable) this.argument;
            // Same guard as tag 2, but the argument may be any Runnable.
            if (dev.tornelor.common.contextprovider.a.a() != null) {
                dev.tornelor.common.contextprovider.a.d.k((DispatchingObserver) observer.owner);
                runnable.run();
                return;
            } else {
                return;
            }
        } else if (tag == 6) {
            PipelineRunner runner = (PipelineRunner) this.target;
            Pipeline pipeline = (Pipeline) this.argument;
            runner.run(pipeline);
            return;
        } else if (tag == 7) {
            WorkProcessor processor = (WorkProcessor) this.target;
            WorkIdentity workId = (WorkIdentity) this.argument;
            // Listeners are called while processor.lock is held, so code that takes the same lock
            // cannot change the list mid-loop, and a slow listener keeps that lock held.
            synchronized (processor.lock) {
                for (StateListener2 listener : (ArrayList<StateListener2>) processor.listeners) {
                    listener.onEvent(workId, false);
                }
            }
            return;
        } else if (tag == 8) {
            ArrayList list = (ArrayList) this.target;
            ContextWrapper wrapper = (ProtectedFragmentsActivity) this.argument;
            // The current static toast is cancelled and cleared first, so no earlier toast stays
            // on screen.
            Toast toast = ToastHelper.toast;
            if (toast != null) {
                toast.cancel();
            }

            ToastHelper.toast = null;
            // Both outcomes throw. lastOrNull yields null for an empty list or a trailing null,
            // and the branch then throws NullPointerException; otherwise it throws
            // ClassCastException.
            if (kotlin.collections.CollectionsKt.lastOrNull(list) == null) {
                wrapper.getBaseContext();
                throw null;
            } else {
                throw new ClassCastException();
            }
        } else if (tag == 9) {
            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) this.target;
            DialogMode mode = (DialogMode) this.argument;
            // Nothing is shown once the activity is finishing or destroyed, or when q().T()
            // returns true.
            if (activity.isFinishing() || activity.isDestroyed() || activity.q().T()) {
                return;
            }

            ViewGroup container = (ViewGroup) activity.findViewById(ViewIds.container);
            int containerId;
            // The dialog goes into the container only when the container exists and isShown.
            // Otherwise it falls back to the window content root, android.R.id.content.
            if (container != null) {
                boolean shown = container.isShown();
                Object visibleContainer;
                if (shown) {
                    visibleContainer = container;
                } else {
                    visibleContainer = null;
                }

                if (visibleContainer != null) {
                    containerId = container.getId();
                } else {
                    containerId = android.R.id.content;
                }
            } else {
                containerId = android.R.id.content;
            }

            View toolbar = activity.appToolbar;
            if (toolbar != null) {
                // The toolbar is set to GONE (8) before the dialog fragment is added.
                toolbar.setVisibility(8);
            }

            ExpiredAccountDialog dialog = new ExpiredAccountDialog();
            Bundle arguments = new Bundle();
            // The mode travels as its ordinal, so reordering the DialogMode constants changes
            // which mode a saved or pending argument maps back to.
            arguments.putInt("dialog_mode", mode.ordinal());
            dialog.setArguments(arguments);
            ProtectedFragmentsActivity.addFragment(activity, dialog, containerId, 2);
            return;
        } else if (tag == 10) {
            Activity activity = (Activity) this.target;
            Exception exception = (Exception) this.argument;
            // The exception message can be null, and it is passed to showError as is.
            ToastHelper.showError(activity, exception.getMessage());
            return;
        } else if (tag == 11) {
            RFButtonExternalView buttonView = (RFButtonExternalView) this.target;
            ExternalViewManager manager = (ExternalViewManager) this.argument;
            // settleAboveIme runs first, so getPosition, read afterwards, gives the settled
            // position to savePosition.
            buttonView.settleAboveIme(false);
            buttonView.savePosition(buttonView.getPosition(), manager);
            return;
        } else if (tag == 12) {
            Resource<Boolean> resumed = (Resource) this.target;
            RFWebView webView = (RFWebView) this.argument;
            // areEqual is null-safe. Only data equal to TRUE resumes the view, while FALSE or null
            // data pauses it.
            if (kotlin.jvm.internal.Intrinsics.areEqual(resumed.data, Boolean.TRUE)) {
                webView.onResume();
            } else {
                webView.onPause();
            }

            return;
        } else if (tag == 13) {
            RFWebView webView = (RFWebView) this.target;
            JSONObject message = (JSONObject) this.argument;
            webView.sendToContentScript(message);
            return;
        } else if (tag == 16) {
            ReaderStyleDialog dialog = (ReaderStyleDialog) this.target;
            String script = (String) this.argument;
            // A null preview throws UninitializedPropertyAccessException naming preview instead of
            // skipping the script.
            WebView preview = dialog.previewView;
            if (preview != null) {
                WebViewScripts.evaluate(preview, script, new JsResultCallback(5));
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
        } else if (tag == 17) {
            RateLimitedSender sender = (RateLimitedSender) this.target;
            CountDownLatch latch = (CountDownLatch) this.argument;

            try {
                Encoder2 transport = sender.transport;
                BufferPool event = transport.backend.create(Priority.HIGHEST);
                RuntimeRegistry.getInstance().eventStore.persist(event, 1);
            } catch (Exception ignored) {
                // Failures are ignored so that the latch is always released.
            }

            // A thread waiting on the latch is released whether persist succeeded or not, and it
            // cannot tell which from the latch alone.
            latch.countDown();
            return;
        } else if (tag == 18) {
            ((FontApplier) this.target).apply((Typeface) this.argument);
            return;
        } else if (tag == 19) {
            SafenoteFileFragment fragment = (SafenoteFileFragment) this.target;
            Integer offset = (Integer) this.argument;
            // The editor has no layout until it has been laid out, and in that case the scroll is
            // skipped.
            Layout layout = fragment.getBinding().editor.getLayout();
            if (layout != null) {
                // The offset is clamped to the source text length: 500 with 120 characters becomes
                // 120, and -3 becomes 0. A null Integer would throw on unboxing.
                int clampedOffset = kotlin.ranges.RangesKt.coerceIn(offset, 0, fragment.sourceText.length());
                int line = layout.getLineForOffset(clampedOffset);
                // The target y adds the editor's top to the line top, so a line top of 240 with an
                // editor top of 16 scrolls to 256.
                fragment.getBinding().scrollView.scrollTo(0, layout.getLineTop(line) + fragment.getBinding().editor.getTop());
                return;
            } else {
                return;
            }
        } else if (tag == 20) {
            SelectIdentityBottomSheetDialogFragment fragment = (SelectIdentityBottomSheetDialogFragment) this.target;
            Throwable error = (Throwable) this.argument;
            // A null error sends a null message to showShortToast.
            ToastHelper.showShortToast(fragment.getContext(), error != null ? error.getMessage() : null);
            return;
        } else if (tag == 21) {
            FailureListener listener = (FailureListener) this.target;
            CredentialSignalResult result = (CredentialSignalResult) this.argument;
            SignalCredentialStateController.$r8$lambda$KrTtx6vXoS47G4MDU3Ul3ZfTkJ4(listener, result);
            return;
        } else if (tag == 22) {
            StartPageFragment fragment = (StartPageFragment) this.target;
            View view = (View) this.argument;
            // The refresh runs only while the fragment is added, its view P0 is still the view
            // this task captured, and its binding exists. A task that outlives a recreated view
            // therefore does nothing.
            if (fragment.isAdded()) {
                View fragmentView = fragment.P0;
                if (fragmentView == view) {
                    if (fragment.binding != null) {
                        fragment.refreshPinnedTabsWhenResumed();
                    }
                }
            }

            return;
        } else if (tag == 23) {
            StartPageFragment fragment = (StartPageFragment) this.target;
            TabSelectionEvent event = (TabSelectionEvent) this.argument;
            FragmentTabsBinding binding = fragment.binding;
            // A missing binding throws, but a missing adapter returns silently.
            if (binding != null) {
                ViewPager2 pager = binding.viewPager;
                TabFragmentPagerAdapter adapter = fragment.tabsAdapter;
                if (adapter != null) {
                    // indexOf gives -1 when the event's tab type is not in the adapter's list, and
                    // that -1 is passed to pager.d unchanged.
                    pager.d(adapter.tabTypes.indexOf(event.tabType), false);
                    return;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            return;
        } else if (tag == 24) {
            StartPageFragment fragment = (StartPageFragment) this.target;
            TabItem item = (TabItem) this.argument;
            FragmentTabsBinding binding = fragment.binding;
            if (binding != null) {
                SafeTabLayout tabLayout = binding.tabLayout;
                ViewUtils.selectTab(tabLayout, item.position);
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (tag == 25) {
            StartPageHostFragment fragment = (StartPageHostFragment) this.target;
            View view = (View) this.argument;
            // Same captured-view guard as tag 22. Otherwise the branch does nothing.
            if (fragment.isAdded() && fragment.P0 == view && fragment.binding != null) {
                WindowSizeDp size = WindowSizeUtils.getScreenSizeDp(fragment.requireContext());
                int heightDp = size.heightDp;
                int widthDp = size.widthDp;
                boolean wide;
                // Wide needs at least 600 by 480 dp, while tablet needs only 600 dp of width. So
                // 700x400 is tablet but not wide, 800x600 is both, and 500x900 is neither.
                if (widthDp > 0 && heightDp > 0 && widthDp >= 600 && heightDp >= 480) {
                    wide = true;
                } else {
                    wide = false;
                }

                boolean tablet;
                if (widthDp >= 600) {
                    tablet = true;
                } else {
                    tablet = false;
                }

                // Set when the layout stays in tablet mode but the view width changed.
                boolean widthChanged;
                // Example: tablet before and now, with a stored width of 900 and a current width
                // of 1100, gives true. A null stored width gives false; a width is stored only in
                // tablet mode when it is positive.
                if (fragment.lastTablet && tablet) {
                    Integer lastWidth = fragment.lastViewWidth;
                    if (lastWidth != null) {
                        widthChanged = lastWidth.intValue() != view.getWidth();
                    } else {
                        widthChanged = false;
                    }
                } else {
                    widthChanged = false;
                }

                // Compares against the flags stored by the previous run, before the else branch
                // updates them.
                if (fragment.lastWide == wide && fragment.lastTablet == tablet) {
                    int width = view.getWidth();
                    Integer newWidth = null;
                    if (tablet && width > 0) {
                        newWidth = width;
                    }

                    fragment.lastViewWidth = newWidth;
                    // With the mode unchanged, a refresh needs a width change, an identity-related
                    // fragment, entry or page, and no identity details shown.
                    if (widthChanged
                            && (fragment.identityFragment() != null
                                    || fragment.navigator().entry.identity() instanceof HistoryEntry.IdentityInstanceEntry
                                    || fragment.navigator().entry.pageInfo == NavigatorPageInfo.IDENTITIES
                                    || fragment.navigator().entry.pageInfo == NavigatorPageInfo.CONTACTS)
                            && !fragment.hasIdentityDetails()) {
                        fragment.refreshLayout();
                    }
                } else {
                    // On a mode change the new flags and width are stored first. Phone mode then
                    // always refreshes and posts a restore task if the view exists, while tablet
                    // mode refreshes only when no identity details are shown.
                    fragment.lastWide = wide;
                    fragment.lastTablet = tablet;
                    int width = view.getWidth();
                    Integer newWidth = null;
                    if (tablet && width > 0) {
                        newWidth = width;
                    }

                    fragment.lastViewWidth = newWidth;
                    if (!tablet) {
                        fragment.refreshLayout();
                        View fragmentView = fragment.P0;
                        if (fragmentView != null) {
                            fragmentView.post(new StartPageRestoreTask(fragment));
                        }
                    } else if (!fragment.hasIdentityDetails()) {
                        fragment.refreshLayout();
                    }
                }

                return;
            }

            return;
        } else if (tag == 26) {
            StartPageWebView webView = (StartPageWebView) this.target;
            JSONObject message = (JSONObject) this.argument;
            // A failed delivery is only logged; the message is not retried.
            if (!webView.deliverBackgroundMessage(message)) {
                RfLogger.logWithFlags(12, "StartPageWebView", "Post to StartPage content script failed on WebView thread");
            }

            return;
        } else if (tag == 27) {
            Resource<Boolean> resumed = (Resource) this.target;
            StartPageWebView webView = (StartPageWebView) this.argument;
            if (kotlin.jvm.internal.Intrinsics.areEqual(resumed.data, Boolean.TRUE)) {
                // On resume, touch state, focus and wide viewport are reset before onResume. The
                // page is scrolled to the origin only when it is off the origin, so a scrollY of
                // 350 becomes 0.
                webView.resetTouchState();
                webView.clearFocus();
                webView.disableWideViewport();
                int scrollX = webView.getScrollX();
                int scrollY = webView.getScrollY();
                ScrollState scrollState = new ScrollState();
                ScrollState pendingScroll;
                if (scrollX == 0 && scrollY == 0) {
                    pendingScroll = null;
                } else {
                    pendingScroll = scrollState;
                }

                if (pendingScroll != null) {
                    webView.scrollTo(0, 0);
                }

                // postOnAnimation queues the ScrollRunnable for a later frame, so it runs after
                // this scrollTo and onResume.
                webView.postOnAnimation(new ScrollRunnable(webView, 2));
                webView.onResume();
            } else {
                // FALSE or null data pauses the view.
                webView.onPause();
            }

            return;
        } else if (tag == 28) {
            StartPageClient client = (StartPageClient) this.target;
            WebView view = (WebView) this.argument;
            StartPageWebView startPageView;
            // Any other WebView type leaves startPageView null, and nothing happens.
            if (view instanceof StartPageWebView) {
                startPageView = (StartPageWebView) view;
            } else {
                startPageView = null;
            }

            if (startPageView != null && startPageView.isActive() && startPageView.inFlightUrl == null) {
                int progress = startPageView.getProgress();
                // The callback fires only when progress is outside 1 to 99: 0 and 100 invoke it,
                // but 45 does not.
                if (1 > progress || progress >= 100) {
                    ChannelSet listeners = client.listeners;
                    // With no listener set nothing happens. A callback not of type
                    // StartPageSupplier2 throws ClassCastException.
                    if (listeners != null) {
                        ((StartPageSupplier2) listeners.callback).invoke();
                    }
                }
            }

            return;
        } else {
            // Reached by every tag with no branch above, so the target must be a NoticeFragment
            // and the argument a String.
            NoticeFragment fragment = (NoticeFragment) this.target;
            String message = (String) this.argument;
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragment.getContext(), message, 1).show();
        }
    }
}
