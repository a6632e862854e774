package unnamed;

import android.content.Context;
import android.media.ImageWriter;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.webkit.WebViewStartupException;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.ui.MainUiRunnable;
import com.evvitia.roboform.main.ui.StartPageFragment;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncEventHandler;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.GeneratorPage;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.WordsPasswordGeneratorFromBrowser;
import com.evvitia.roboform.web.RFWebView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;

// Runs one of several small deferred actions, selected by kind, on a target and a payload.
public final class RunnableTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public RunnableTask2(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        boolean longRunning = true;
        switch (kind) {
            default: {
                final CaptureSessionWrapper captureSessionWrapper = (CaptureSessionWrapper)this.target;
                final MultiRoleAdapter multiRoleAdapter = (MultiRoleAdapter)this.payload;
                captureSessionWrapper.markClosing();
                ((AtomicBoolean)multiRoleAdapter.secondary).set(false);
                final ImageWriter imageWriter = (ImageWriter)multiRoleAdapter.primary;
                if (imageWriter != null) {
                    imageWriter.close();
                    return;
                }
                break;
            }
            case 22: {
                final View view = (View)this.target;
                final WordsPasswordGeneratorFromBrowser wordsPasswordGeneratorFromBrowser = (WordsPasswordGeneratorFromBrowser)this.payload;
                view.getClass();
                int measuredHeight = 0;
                if (view.getWidth() > 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    measuredHeight = view.getMeasuredHeight();
                }
                if (measuredHeight > 0) {
                    final Fragment parent = wordsPasswordGeneratorFromBrowser.D0;
                    PasswordGeneratorBottomSheet sheet;
                    if (parent instanceof PasswordGeneratorBottomSheet) {
                        sheet = (PasswordGeneratorBottomSheet)parent;
                    }
                    else {
                        sheet = null;
                    }
                    if (sheet != null) {
                        final GeneratorPage passphrase = GeneratorPage.PASSPHRASE;
                        final ViewDataBinding2 binding = wordsPasswordGeneratorFromBrowser.binding;
                        if (binding != null) {
                            sheet.recordPageHeight(passphrase, measuredHeight + binding.contentLayout.getPaddingBottom(), false);
                        }
                        else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                break;
            }
            case 21: {
                final TaggedHolder2 taggedHolder = (TaggedHolder2)this.target;
                final WebViewEvent event = (WebViewEvent)this.payload;
                taggedHolder.handleEvent(event);
                break;
            }
            case 20: {
                ((CallbackAdapter2)this.target).onEvent((WebViewStartUpResultAdapter)this.payload);
                break;
            }
            case 19: {
                final TaggedHolder2 taggedHolder2 = (TaggedHolder2)this.target;
                final WebViewStartupException ex = (WebViewStartupException)this.payload;
                StartupTrace.instance.logError("WebView startup warmup", ex);
                WebViewLoader.INSTANCE.handleLoadFailure(ex);
                ((com.evvitia.roboform.OnceStartupRunner)taggedHolder2.value).invoke();
                break;
            }
            // Case 18 (the page menu's QR scan) stands in PendingUiTask, kind 18.
            case 17: {
                ToastHelper.showShortToast(((WebPageFragment)this.target).N(), ((SibErrorInfo)this.payload).getMessage());
                break;
            }
            case 16: {
                final WebPageFragment webPageFragment = (WebPageFragment)this.target;
                final WebViewRebuildState rebuildState = (WebViewRebuildState)this.payload;
                final RFWebView webView = webPageFragment.getWebView();
                if (webView != null) {
                    WebViewStateKt.restoreState(webView, rebuildState);
                    break;
                }
                break;
            }
            case 15: {
                final WebPageFragment webPageFragment2 = (WebPageFragment)this.target;
                final Object message = this.payload;
                final Context context = webPageFragment2.getContext();
                if (context != null) {
                    if (message instanceof Integer) {
                        ToastHelper.showShortRes(context, (int)message);
                        break;
                    }
                    if (message instanceof String) {
                        ToastHelper.showShortToast(context, (String)message);
                        break;
                    }
                    break;
                }
                break;
            }
            case 14: {
                final byte[] buffer = (byte[])this.target;
                final ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream = (ParcelFileDescriptor.AutoCloseOutputStream)this.payload;
                try {
                    autoCloseOutputStream.write(buffer);
                    autoCloseOutputStream.flush();
                }
                catch (final IOException ex2) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", ex2);
                }
                finally {
                    try {
                        autoCloseOutputStream.close();
                    }
                    catch (final IOException ex3) {}
                }
                break;
            }
            case 13: {
                final ChannelSet set = (ChannelSet)this.target;
                final List list = (List)this.payload;
                ((ChannelReceiver)set.receiver).onItems((String)set.key, list);
                break;
            }
            case 12: {
                final ProcessStateTracker processStateTracker = (ProcessStateTracker)this.target;
                final ApplicationProcessStateInfo applicationProcessStateInfo = (ApplicationProcessStateInfo)this.payload;
                processStateTracker.getClass();
                processStateTracker.update(applicationProcessStateInfo.metadata, applicationProcessStateInfo.processState);
                break;
            }
            case 11: {
                final Runnable runnable = (Runnable)this.target;
                final SerialExecutor serialExecutor = (SerialExecutor)this.payload;
                try {
                    runnable.run();
                }
                finally {
                    serialExecutor.scheduleNext();
                }
                break;
            }
            case 10: {
                final TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = (TotpMatchAllLoginsDialog)this.target;
                totpMatchAllLoginsDialog.getBinding().searchView.r((String)this.payload, true);
                break;
            }
            case 9: {
                ToastHelper.showCopied(((TotpManagerFragment)this.target).N(), (String)this.payload);
                break;
            }
            case 8: {
                ((MultiRoleHandler)((Holder)this.target).second).enqueueWithPriority((SingleValueHolder)this.payload, 3);
                break;
            }
            case 7: {
                final DispatchRunnable6 dispatchRunnable6 = (DispatchRunnable6)this.target;
                final CountDownLatch countDownLatch = (CountDownLatch)this.payload;
                try {
                    dispatchRunnable6.run();
                    return;
                }
                finally {
                    countDownLatch.countDown();
                }
            }
            case 6: {
                final NamedThreadFactory namedThreadFactory = (NamedThreadFactory)this.target;
                final Runnable runnable2 = (Runnable)this.payload;
                final Invokable action = (Invokable)namedThreadFactory.state;
                try {
                    action.invoke();
                }
                catch (final Throwable t) {
                    new Result.Failure(t);
                }
                runnable2.run();
                break;
            }
            case 5: {
                final StartPageHostFragment startPageHostFragment = (StartPageHostFragment)this.target;
                final TabType tabType = (TabType)this.payload;
                if (!startPageHostFragment.isAdded()) {
                    return;
                }
                final Fragment e = startPageHostFragment.getChildFragmentManager().findFragmentById(ViewIds2.start_page_container);
                StartPageFragment startPageFragment;
                if (e instanceof StartPageFragment) {
                    startPageFragment = (StartPageFragment)e;
                }
                else {
                    startPageFragment = null;
                }
                if (startPageFragment != null && startPageFragment.binding != null) {
                    final TabFragmentPagerAdapter tabsAdapter = startPageFragment.tabsAdapter;
                    if (tabsAdapter != null) {
                        final int index = tabsAdapter.tabTypes.indexOf(tabType);
                        startPageFragment.pendingTab = tabType;
                        final FragmentTabsBinding binding2 = startPageFragment.binding;
                        if (binding2 != null) {
                            binding2.viewPager.d(index, false);
                            final FragmentTabsBinding binding3 = startPageFragment.binding;
                            if (binding3 != null) {
                                binding3.viewPager.post(new MainUiRunnable(startPageFragment, tabType, 1));
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            }
            case 4: {
                final SyncRouter router = (SyncRouter)this.target;
                final CloseInfo closeInfo = (CloseInfo)this.payload;
                ((EventStream)router.closeInfoEvents).post(closeInfo);
                break;
            }
            case 3: {
                final SyncRouter router2 = (SyncRouter)this.target;
                final ErrorDialogData errorDialogData = (ErrorDialogData)this.payload;
                ((EventStream)router2.errorDialogEvents).post(errorDialogData);
                break;
            }
            case 2: {
                final SyncRouter router3 = (SyncRouter)this.target;
                final Bundle bundle = (Bundle)this.payload;
                ((EventStream)router3.bundleEvents).post(bundle);
                break;
            }
            case 1: {
                final SyncFragment syncFragment = (SyncFragment)this.target;
                final SyncStatusInfo syncStatusInfo = (SyncStatusInfo)this.payload;
                if (!syncFragment.isAdded()) {
                    break;
                }
                final Context context = syncFragment.getContext();
                if (context == null) {
                    break;
                }
                String statusLabel;
                if (kotlin.jvm.internal.Intrinsics.areEqual(syncStatusInfo.status, "SYNCING")) {
                    statusLabel = context.getString(R.string.syncing);
                }
                else if (kotlin.jvm.internal.Intrinsics.areEqual(syncStatusInfo.status, "ANALYZING")) {
                    statusLabel = context.getString(R.string.analyzing);
                }
                else {
                    statusLabel = syncStatusInfo.status;
                }
                statusLabel.getClass();
                final SyncFragmentEventListener callbacks = syncFragment.callbacks;
                if (callbacks == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callbacks");
                    throw null;
                }
                int titleRes;
                if (kotlin.jvm.internal.Intrinsics.areEqual(syncStatusInfo.status, "ANALYZING")) {
                    titleRes = R.string.analyzing;
                }
                else {
                    titleRes = R.string.syncing;
                }
                final SyncRouter router4 = ((SyncEventHandler)callbacks).router;
                ((SyncActivity)router4.activity).runOnUiThread(new DispatchRunnable7(titleRes, 12, router4));
                ItemViewHolder binding = syncFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.titleText.setText(statusLabel);
                if (syncStatusInfo.elapsedMillis <= 120000L) {
                    longRunning = false;
                }
                final String statusText = syncFragment.buildStatusText(longRunning);
                final ItemViewHolder currentBinding = syncFragment.binding;
                if (currentBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (!statusText.equals(currentBinding.statusText.getText().toString())) {
                    binding = syncFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.statusText.setText(statusText);
                }
                final int progress = syncStatusInfo.progress;
                final AnimatedValueObservable animator = syncFragment.determinateAnimator;
                if (progress == 0) {
                    if (animator == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("determinateAnimator");
                        throw null;
                    }
                    final Integer value = 0;
                    synchronized (animator) {
                        animator.source.getClass();
                        animator.startValue = value / 100.0f;
                        animator.source.getClass();
                        animator.notifyChanged();
                        animator.notifyListeners(value);
                    }
                    return;
                }
                if (animator != null) {
                    animator.setValue(progress);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("determinateAnimator");
                throw null;
            }
            case 0: {
                final PendingResult pendingResult = (PendingResult)this.target;
                ((ResultCallback2)((AtomicReference)this.payload).get()).accept(new ResultEvent(pendingResult));
                break;
            }
        }
    }
}
