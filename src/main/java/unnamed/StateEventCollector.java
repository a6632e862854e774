/*
 * Adapts many unrelated flows to one ValueCollector. The eventType fixed at construction selects
 * how each emitted value is applied to target, whose runtime type must match that case or the cast
 * throws ClassCastException. Cases include caching and showing autofill files, tracking hover,
 * focus and press interactions in a snapshot list, and handling unlock results. Others react to
 * window folding features, session updates, preference snapshots and startup events. Cases that
 * call suspending code return COROUTINE_SUSPENDED when the callee does, and otherwise Unit. Any
 * throwable leaving a case is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.google.firebase.sessions.SharedSessionRepositoryImpl$NotificationType;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.WebViewUpdateEvent;
import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel;
import com.evvitia.roboform.features.source.NotificationFeatureSource;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.preferences.PreferencesDataStoreRuntimeCache;
import com.evvitia.roboform.secure.AppUnlockContext;
import com.evvitia.roboform.secure.unlock.UnlockPostProcessor;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.setup.vm.NewLoginViewModel;
import com.evvitia.roboform.setup.vm.NewLoginViewModel$AndroidStorage;
import com.evvitia.roboform.tools.sharingcenter.adapter.SharedFilesViewHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.ChromeAutofillUtils;
import com.evvitia.roboform.web.RFWebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class StateEventCollector implements ValueCollector {
    /**
     * Values 0 to 17 have their own cases. Any other value reaches the default case, which reads
     * the emitted value as a Number and the target as a FontScaleElement.
     */
    public final int eventType;
    public final Object target;

    /**
     * The scope argument is not stored. This constructor always builds the eventType 0 collector
     * for an autofill files view model.
     */
    public StateEventCollector(CoroutineScope scope, AutofillAllFilesViewModel target) {
        this.eventType = 0;
        this.target = target;
    }

    public StateEventCollector(int eventType, Object target) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (this.eventType) {
                case 0: {
                    ItemsData filesData = (ItemsData) obj;
                    kotlin.Unit done = kotlin.Unit.INSTANCE;
                    AutofillAllFilesViewModel autofillAllFilesViewModel = (AutofillAllFilesViewModel) this.target;
                    Object outcome;
                    // Failures are wrapped in Result.Failure instead of escaping, so they are
                    // handled just below. The cache entry for the current fileType is written
                    // before the query check, so files arrive in the cache even while a query is
                    // active.
                    try {
                        autofillAllFilesViewModel.cachedFilesByType.put(autofillAllFilesViewModel.fileType, filesData.getItems());
                        // With an active query the new files are only cached. The loading flag and
                        // the shown list stay as they are.
                        if (!autofillAllFilesViewModel.hasQuery) {
                            autofillAllFilesViewModel.setLoading(false);
                            autofillAllFilesViewModel.showFiles(filesData.getItems());
                        }
                        outcome = done;
                    } catch (Throwable th) {
                        outcome = new Result.Failure(th);
                    }
                    Throwable error = Result.a(outcome);
                    // On failure the loading flag is always cleared. A CancellationException is
                    // rethrown so coroutine cancellation still propagates. Any other error is
                    // reported by sending Unit to the uiState errors channel.
                    if (error != null) {
                        autofillAllFilesViewModel.setLoading(false);
                        if (error instanceof CancellationException) {
                            throw error;
                        }
                        autofillAllFilesViewModel.uiState.errors.send(done);
                    }
                    return done;
                }
                case 1: {
                    InputMethodHelper helper = (InputMethodHelper) this.target;
                    // startStylusHandwriting exists only from API level 34, so on older devices
                    // this case does nothing and returns Unit.
                    if (Build.VERSION.SDK_INT >= 34) {
                        helper.getInputMethodManager().startStylusHandwriting((View) helper.view);
                    }
                    return unit;
                }
                case 2: {
                    UiInteraction interaction = (UiInteraction) obj;
                    SnapshotStateList interactions = (SnapshotStateList) this.target;
                    // Each start interaction (hover enter, focus gain, press start) is added, and
                    // each end removes the start object it refers to. A release and a cancel both
                    // remove their press. For example, a hover enter followed by its exit leaves
                    // the list as it was. Interaction types not listed here are ignored.
                    if (interaction instanceof HoverEnter) {
                        interactions.add(interaction);
                    } else if (interaction instanceof HoverExit) {
                        interactions.remove(((HoverExit) interaction).enter);
                    } else if (interaction instanceof FocusGain) {
                        interactions.add(interaction);
                    } else if (interaction instanceof FocusLoss) {
                        interactions.remove(((FocusLoss) interaction).focus);
                    } else if (interaction instanceof PressStart) {
                        interactions.add(interaction);
                    } else if (interaction instanceof PressRelease) {
                        interactions.remove(((PressRelease) interaction).press);
                    } else if (interaction instanceof PressCancel) {
                        interactions.remove(((PressCancel) interaction).press);
                    }
                    return unit;
                }
                case 3: {
                    // Only the MAIN_APP unlock context refreshes third-party browsers, and any
                    // other context returns Unit without doing anything.
                    if (((AppUnlockContext) obj) == AppUnlockContext.MAIN_APP) {
                        ChromeAutofillUtils chromeAutofillUtils = ChromeAutofillUtils.INSTANCE;
                        Context context = (Context) this.target;
                        ChromeAutofillUtils.refreshThirdPartyBrowsers(context);
                        return unit;
                    }
                    return unit;
                }
                case 4: {
                    androidx.datastore.core.d dataStore = (androidx.datastore.core.d) this.target;
                    // The static f is called with true only when dataStore.h.h() is not a
                    // TerminalState, and its suspension marker is passed back to the caller.
                    if (!(dataStore.h.h() instanceof TerminalState)) {
                        Object f = androidx.datastore.core.d.f(dataStore, true, continuation);
                        if (f == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return f;
                        }
                        return unit;
                    }
                    return unit;
                }
                case 5: {
                    // The delegate's non-suspended result is dropped and Unit is returned in its
                    // place.
                    Object a = ((androidx.lifecycle.e) this.target).a(obj, continuation);
                    if (a != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return unit;
                    }
                    return a;
                }
                case 6: {
                    WindowFeatures value = (WindowFeatures) obj;
                    IdentityTabletHostFragment identityTabletHostFragment = (IdentityTabletHostFragment) this.target;
                    Iterable displayFeatures = (Iterable) value.displayFeatures;
                    ArrayList arrayList = new ArrayList();
                    // Keeps only FoldingFeature2 entries and takes the first one. When none is
                    // present, null is passed on to the guideline update.
                    for (Object feature : displayFeatures) {
                        if (feature instanceof FoldingFeature2) {
                            arrayList.add(feature);
                        }
                    }
                    FoldingFeature2 foldingFeature = (FoldingFeature2) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
                    // The binding must already be set, which means the view was created. Otherwise
                    // an uninitialized property exception is thrown.
                    ContentSelectorBinding contentSelectorBinding = identityTabletHostFragment.binding;
                    if (contentSelectorBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View root = contentSelectorBinding.rootLayout;
                    // The guideline is updated at once only when the root is laid out with no
                    // layout pending. Otherwise the update waits for a layout change, so it works
                    // on measured bounds.
                    if (root.isLaidOut() && !root.isLayoutRequested()) {
                        IdentityTabletHostFragment.updateGuideline(identityTabletHostFragment, foldingFeature);
                    } else {
                        root.addOnLayoutChangeListener(new LayoutChangeDispatcher(1, identityTabletHostFragment, foldingFeature));
                    }
                    return unit;
                }
                case 7: {
                    UnlockEvent unlockEvent = (UnlockEvent) obj;
                    LockActivity lockActivity = (LockActivity) this.target;
                    // Both handled outcomes clear UnlockPostProcessor's pendingState and
                    // pendingCallback before the activity continues.
                    if (unlockEvent instanceof UnlockSuccess) {
                        UnlockPostProcessor unlockPostProcessor = UnlockPostProcessor.INSTANCE;
                        UnlockPostProcessor.pendingState.h(null);
                        UnlockPostProcessor.pendingCallback = null;
                        BiometricAvailability.get().setEnabled(false);
                        UnlockSuccess success = (UnlockSuccess) unlockEvent;
                        boolean restoreRequested = success.restoreRequested;
                        if (restoreRequested) {
                            boolean isShowing = LockActivity.isShowing;
                            ((NewLoginViewModel) lockActivity.setupViewModel$delegate.getValue()).restoreMode = true;
                        }
                        // True when forceNewLogin or restoreRequested is set. For example, both
                        // false gives false, while restoreRequested alone gives true after restore
                        // mode was also set on the setup view model.
                        boolean showNewLogin = true;
                        if (!success.forceNewLogin && !restoreRequested) {
                            showNewLogin = false;
                        }
                        lockActivity.showNewLoginFragment(showNewLogin);
                        lockActivity.setLockState(false);
                    } else if (unlockEvent instanceof FallbackInstance) {
                        UnlockPostProcessor unlockPostProcessor = UnlockPostProcessor.INSTANCE;
                        UnlockPostProcessor.pendingState.h(null);
                        UnlockPostProcessor.pendingCallback = null;
                        lockActivity.handleSecureProtectionDone();
                    } else if (unlockEvent != null) {
                        Unreachable.fail();
                        return null;
                    }
                    return unit;
                }
                case 8: {
                    String name = (String) obj;
                    // A null or empty name leaves the stored username unchanged.
                    if (name != null && name.length() != 0) {
                        ((NewLoginViewModel$AndroidStorage) this.target).username = name;
                    }
                    return unit;
                }
                case 9:
                    ((NotificationFeatureSource) this.target).refresh();
                    return unit;
                case 10:
                    ((PreferencesDataStoreRuntimeCache) this.target).publish((PreferenceSnapshot) obj);
                    return unit;
                case 11: {
                    WebViewUpdateEvent updateEvent = (WebViewUpdateEvent) obj;
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) this.target;
                    Set authIntentActions = ProtectedFragmentsActivity.authIntentActions;
                    // The message text comes from the event's resource id. The Update action hands
                    // the activity and the event to a ClickDispatcher.
                    MessageBar messageBar = MessageBar.make(protectedFragmentsActivity.findViewById(android.R.id.content), protectedFragmentsActivity.getString(updateEvent.getResId()), -2);
                    messageBar.setAction("Update", new ClickDispatcher(29, protectedFragmentsActivity, updateEvent));
                    messageBar.show();
                    return unit;
                }
                case 12: {
                    Iterable iterable = (Iterable) ((WindowFeatures) obj).displayFeatures;
                    // True when any display feature is a FoldingFeature2. An empty collection
                    // skips iteration, and a full scan that finds none sets false.
                    boolean hasFoldingFeature = true;
                    if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                        hasFoldingFeature = false;
                    } else {
                        Iterator iterator = iterable.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                hasFoldingFeature = false;
                                break;
                            }
                            if (iterator.next() instanceof FoldingFeature2) {
                                break;
                            }
                        }
                    }
                    RFWebView rfWebView = (RFWebView) this.target;
                    // changed is true on the first emission, while hasPendingStop is still false,
                    // or whenever folding presence differs from the last value. For example, two
                    // emissions of false call ensurePreDrawListener only for the first.
                    boolean changed = !rfWebView.hasPendingStop || rfWebView.desktopFoldableObserved != hasFoldingFeature;
                    rfWebView.hasPendingStop = true;
                    rfWebView.desktopFoldableObserved = hasFoldingFeature;
                    if (changed) {
                        rfWebView.ensurePreDrawListener();
                    }
                    return unit;
                }
                case 13:
                    ((SettingItemsFragment) this.target).reloadItems();
                    return unit;
                case 14: {
                    SessionState sessionData = (SessionState) obj;
                    com.google.firebase.sessions.d sessions = (com.google.firebase.sessions.d) this.target;
                    SharedSessionRepositoryImpl$NotificationType notificationType = SharedSessionRepositoryImpl$NotificationType.GENERAL;
                    // The session data is stored in field h first. When flag j is set it is
                    // cleared and c() runs once before the call below. Both paths call static a
                    // with the session id and the GENERAL notification type and pass suspension
                    // through.
                    sessions.h = sessionData;
                    if (sessions.j) {
                        sessions.j = false;
                        sessions.c();
                        Object result = com.google.firebase.sessions.d.a(sessions, sessionData.sessionDetails.sessionId, notificationType, continuation);
                        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return unit;
                        }
                        return result;
                    }
                    Object result = com.google.firebase.sessions.d.a(sessions, sessionData.sessionDetails.sessionId, notificationType, continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return unit;
                    }
                    return result;
                }
                case 15: {
                    ItemsData itemsData = (ItemsData) obj;
                    SharedFilesViewHolder sharedFilesViewHolder = (SharedFilesViewHolder) this.target;
                    Context context = sharedFilesViewHolder.context;
                    SharedFileItemBinding binding = sharedFilesViewHolder.binding;
                    int ordinal = itemsData.getStatus().ordinal();
                    // Status ordinals 0 and 1 show the item count and ordinal 2 shows the unknown
                    // error title. Any other ordinal goes to Unreachable.fail().
                    if (ordinal == 0 || ordinal == 1) {
                        binding.itemsCountView.setText(context.getString(StringResourceIds2.items_count, String.valueOf(itemsData.getItems().size())));
                        return unit;
                    } else if (ordinal == 2) {
                        binding.itemsCountView.setText(context.getString(StringResourceIds2.unknown_error_title));
                        return unit;
                    } else {
                        Unreachable.fail();
                        return null;
                    }
                }
                case 16: {
                    FileItem fileItem = (FileItem) obj;
                    // A null item is ignored. Otherwise the item is opened with true as the second
                    // argument.
                    if (fileItem != null) {
                        ((StartPageHostFragment) this.target).openItem(fileItem, true);
                        return unit;
                    }
                    return unit;
                }
                case 17: {
                    StarterEvent starterEvent = (StarterEvent) obj;
                    StarterActivity starterActivity = (StarterActivity) this.target;
                    // The blocked fragment is shown only for migration or upgrade events, and only
                    // while the activity is not closing and the feature flag is enabled. All other
                    // events are ignored.
                    if ((starterEvent instanceof MigrationRequired || starterEvent instanceof UpgradeRequired) && !ActivityChecks.isClosing(starterActivity) && FeatureFlags.isEnabled()) {
                        int defaultCode = StarterActivity.defaultCode;
                        starterActivity.showBlockedFragment();
                    }
                    return unit;
                }
                default: {
                    float floatValue = ((Number) obj).floatValue();
                    ((FontScaleElement) this.target).scaleState.setScale(floatValue);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged rather than wrapping it, so callers and
            // coroutine machinery see the real exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
