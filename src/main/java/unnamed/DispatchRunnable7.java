/*
 * Bundles one int argument with a target object and a case number, so many small deferred actions
 * can share one Runnable class. Each action's target type is chosen by caseId, and run casts
 * target to that type before acting. Most cases drive UI on a fragment, activity, view or binding:
 * scroll positions, selections, toasts, progress and tab changes. Cases 0, 2 and 7 forward the
 * argument to a functional interface. Case 1 hands the argument to a one-shot callback. Case 6
 * performs a postponed activity recreation only when its token still matches. A caseId above 13
 * falls through to the default branch.
 */
package unnamed;

import android.content.res.Configuration;
import android.text.Layout;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;
import com.evvitia.roboform.uielements.SafeNestedScrollView;
import com.evvitia.roboform.uielements.SafeTabLayout;
import com.evvitia.roboform.util.telemetry.TelemetryChartsFragment;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntConsumer;

public final class DispatchRunnable7 implements Runnable {
    /**
     * Selects the branch in run; it also fixes the runtime type that target must have, or the cast
     * there throws ClassCastException.
     */
    public final int caseId;
    /**
     * Object acted on; its type depends on caseId.
     */
    public final Object target;
    /**
     * The int handed to the action, such as a character offset, tab index, message resource,
     * progress value or recreate token.
     */
    public final int argument;

    /**
     * The source string is not stored; this constructor always builds case 6 for the given
     * activity.
     */
    public DispatchRunnable7(int argument, MainActivity activity, String source) {
        this.caseId = 6;
        this.argument = argument;
        this.target = activity;
    }

    public DispatchRunnable7(int argument, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // One branch per caseId; every branch returns or throws, so no case falls into the next.
        switch (this.caseId) {
            case 0:
                ((IntConsumer) this.target).accept(this.argument);
                return;
            case 1:
                BridgeMessageHandler handler = (BridgeMessageHandler) this.target;
                int value = this.argument;
                AtomicReference atomicReference = (AtomicReference) handler.pendingCallback;
                // getAndSet(null) removes the pending callback as it is taken, so it is invoked at
                // most once; a later run finds null and does nothing.
                Callback4 generatedCallback = (Callback4) atomicReference.getAndSet(null);
                if (generatedCallback != null) {
                    generatedCallback.invoke(Integer.valueOf(value));
                    return;
                }
                return;
            case 2:
                ((IntAction) this.target).perform(this.argument);
                return;
            case 3:
                LinkedHashSet<CaptureSessionState> surfacesToClose = (LinkedHashSet<CaptureSessionState>) this.target;
                int errorCode = this.argument;
                for (CaptureSessionState session : surfacesToClose) {
                    // Surfaces are closed only for error code 5; sessions are visited for every
                    // code.
                    if (errorCode == 5) {
                        // The session lock keeps the active check and the surface iteration
                        // consistent with other code holding the same lock.
                        synchronized (session.lock) {
                            if (session.isActive() && session.surfaces != null) {
                                session.logMessage("Close DeferrableSurfaces for CameraDevice error.");
                                Iterator it = session.surfaces.iterator();
                                while (it.hasNext()) {
                                    ((SizedRequest) it.next()).close();
                                }
                            }
                        }
                    } else {
                        session.getClass();
                    }
                }
                return;
            case 4:
                EditSafenoteFileFragment editFragment = (EditSafenoteFileFragment) this.target;
                int offsetIndex = this.argument;
                // Does nothing while the editor is disabled, and pendingScrollPosition is then
                // left as it was.
                if (!(editFragment.editorEnabled)) {
                    return;
                }
                NoteEditBinding binding = editFragment.binding;
                Layout layout = null;
                if (binding == null) {
                    // The Kotlin helper always throws, so the throw after it is never reached; the
                    // same pattern repeats for each binding read below.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Layout layout2 = binding.tagInput.getLayout();
                // If the tag input has no layout yet, nothing is done and pendingScrollPosition
                // stays set.
                if (layout2 != null) {
                    NoteEditBinding binding2 = editFragment.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    layout = layout2;
                    // Clamps the offset into the text, for example 50 on a 20-character input
                    // gives 20, and -3 gives 0.
                    int clampedIndex = kotlin.ranges.RangesKt.coerceIn(offsetIndex, 0, binding2.tagInput.length());
                    NoteEditBinding binding4 = editFragment.binding;
                    if (binding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.tagInput.setSelection(clampedIndex);
                    NoteEditBinding binding5 = editFragment.binding;
                    if (binding5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    KeyboardHelper.setKeyboardVisible(binding5.tagInput, false);
                    // Offset 0 scrolls to the very top instead of computing a line position.
                    if (clampedIndex == 0) {
                        NoteEditBinding binding6 = editFragment.binding;
                        if (binding6 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding6.scrollView.scrollTo(0, 0);
                    } else {
                        int lineForOffset = layout.getLineForOffset(clampedIndex);
                        NoteEditBinding binding7 = editFragment.binding;
                        if (binding7 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // In bounded editor mode the outer scroll view stops at the frame top and
                        // the input scrolls itself to the line; otherwise the outer view scrolls
                        // to line top plus frame top.
                        if (binding7.noteContentLayout.getBoundedEditorMode()) {
                            NoteEditBinding binding8 = editFragment.binding;
                            if (binding8 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding8.scrollView.scrollTo(0, binding8.frameContainer.getTop());
                            NoteEditBinding binding9 = editFragment.binding;
                            if (binding9 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding9.tagInput.scrollTo(0, layout.getLineTop(lineForOffset));
                        } else {
                            NoteEditBinding binding10 = editFragment.binding;
                            if (binding10 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding10.scrollView.scrollTo(0, layout.getLineTop(lineForOffset) + binding10.frameContainer.getTop());
                        }
                    }
                    // Clearing the pending position marks the request as handled, so it is not
                    // applied again.
                    editFragment.pendingScrollPosition = null;
                    editFragment.requestEditorFocus();
                    return;
                }
                return;
            case 5:
                FilePreviewExternalView previewView = (FilePreviewExternalView) this.target;
                int messageRes = this.argument;
                ViewDataBinding2 viewDataBinding2 = previewView.binding;
                if (viewDataBinding2 != null) {
                    // Reads the context from the binding root; a binding that is not set throws
                    // below.
                    ToastHelper.showSuccessRes(viewDataBinding2.root.getContext(), messageRes);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                int recreateToken = this.argument;
                MainActivity activity = (MainActivity) this.target;
                // A token that no longer matches recreateCounter belongs to an earlier post and is
                // ignored. For example, a runnable built with 2 does nothing once the counter is
                // 3.
                if (recreateToken == activity.recreateCounter && activity.isRecreatePostponed) {
                    boolean isVideoPlayingOrInPip = activity.isVideoPlayingOrInPip();
                    // While a video plays or picture-in-picture is active, the postponement and
                    // the baseline are both kept for a later attempt.
                    if (!isVideoPlayingOrInPip) {
                        Configuration currentConfig = activity.getResources().getConfiguration();
                        Configuration baseline = activity.initialConfiguration;
                        // Any nonzero diff against the baseline configuration counts as a change;
                        // a missing baseline counts as no change.
                        boolean tabletLayoutModeChanged = baseline != null && currentConfig.diff(baseline) != 0;
                        boolean shouldRecreateOnFullscreenExit = activity.isRecreatePostponed && tabletLayoutModeChanged && !isVideoPlayingOrInPip;
                        // Clears the postponement and stores a copy of the current configuration
                        // before recreating, so this token cannot trigger recreation again.
                        activity.initialConfiguration = null;
                        activity.isRecreatePostponed = false;
                        activity.lastConfiguration = new Configuration(currentConfig);
                        if (shouldRecreateOnFullscreenExit) {
                            activity.recreateForTabletLayoutModeChange("fullscreenConfigurationExit");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ((IntSink) this.target).accept(this.argument);
                return;
            case 8:
                SafenoteFileFragment safenoteFragment = (SafenoteFileFragment) this.target;
                int targetCharOffset = this.argument;
                kotlinx.coroutines.sync.Mutex mutex = SafenoteFileFragment.renderMutex;
                Layout layout3 = safenoteFragment.getBinding().contentText.getLayout();
                if (layout3 != null) {
                    // Clamps the offset into the note text before finding its line, so an offset
                    // past the end maps to the last line.
                    int lineIndex = layout3.getLineForOffset(kotlin.ranges.RangesKt.coerceIn(targetCharOffset, 0, safenoteFragment.noteText.length()));
                    int destinationX = 0;
                    SafeNestedScrollView nestedScrollView = safenoteFragment.getBinding().scrollView;
                    int destinationY = layout3.getLineTop(lineIndex) + safenoteFragment.getBinding().contentText.getTop();
                    // The first two arguments are the differences between the target position and
                    // the current scroll position, not absolute coordinates.
                    nestedScrollView.u(destinationX - nestedScrollView.getScrollX(), destinationY - nestedScrollView.getScrollY(), false);
                    return;
                }
                return;
            case 9:
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                int sheetState = this.argument;
                View view = (View) behavior.p.get();
                // Does nothing when p yields no view.
                if (view != null) {
                    behavior.h(view, sheetState, false);
                    return;
                }
                return;
            case 10:
                FragmentTabsBinding tabsBinding = (FragmentTabsBinding) this.target;
                int index = this.argument;
                SafeTabLayout tabLayout = tabsBinding.tabLayout;
                tabLayout.getClass();
                ViewUtils.scrollToTab(tabLayout, index);
                return;
            case 11:
                DataHolderRoles dataHolder = (DataHolderRoles) this.target;
                int targetTabIndex = this.argument;
                ((TabLayout) dataHolder.holder).p(targetTabIndex, 0.0f, true, true, true);
                ViewUtils.scrollToTab((TabLayout) dataHolder.holder, targetTabIndex);
                return;
            case 12:
                ItemLayoutInfo layoutInfo = (ItemLayoutInfo) this.target;
                int newValue = this.argument;
                ((ObservableLiveData) layoutInfo.liveData).postValue(Integer.valueOf(newValue));
                return;
            case 13:
                TelemetryChartsFragment telemetryFragment = (TelemetryChartsFragment) this.target;
                int preset = this.argument;
                AdapterView adapterView = telemetryFragment.spLimit;
                if (adapterView != null) {
                    adapterView.setSelection(preset);
                    return;
                } else {
                    // Fails when spLimit has not been set, rather than skipping the selection.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("spLimit");
                    throw null;
                }
            // Every caseId not matched above, including any value over 13, is treated as a web
            // page progress update.
            default:
                WebPageFragment webPageFragment = (WebPageFragment) this.target;
                int progress = this.argument;
                DataBindingLayout dataBindingLayout = webPageFragment.binding;
                if (dataBindingLayout != null) {
                    dataBindingLayout.webProgressBar.setProgress(progress);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
