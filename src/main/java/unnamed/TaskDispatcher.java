/*
 * Packs many small no-argument tasks into one NoArgFunction. The kind fixed at construction
 * selects a branch of invoke, and target is cast to whatever type that branch needs, so a
 * mismatched pair fails with ClassCastException when invoked. Branches build lazy biometric
 * queries, read an accessibility delegate by reflection, create view-model factories, read
 * autofill ids from intents, release network leases, run a guarded cleanup and set up overlay
 * views. Cases 3 and 4 wrap new dispatchers of kind 1 and 2, so this class also supplies the
 * queries it hands to LazyFactory.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Network;
import android.view.View;
import android.view.autofill.AutofillId;
import android.widget.ImageView;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.camera.iris.SemIrisManager;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillCreateLoginFileActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillScanCardActivity;
import com.evvitia.roboform.dialog.settings.ChooseStartingTabDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.filesfragment.AllItemsFragment;
import com.evvitia.roboform.main.ui.filesfragment.BookmarksFragment;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment;
import com.evvitia.roboform.web.download.AppDownloadDb_Impl;
import com.evvitia.roboform.web.download.AppDownloadNetworkMonitor;

import dev.tornelor.biometric.compat.utils.activityView.WindowForegroundBlurring$IconStates;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.collections.EmptyList;

public final class TaskDispatcher implements NoArgFunction {
    /**
     * Kinds 0 to 28 have their own cases in invoke. Any other value falls through to the clipboard
     * lookup in the default branch.
     */
    public final int kind;
    /**
     * The object the selected branch casts and works on. Its runtime type must match what that
     * kind expects.
     */
    public final Object target;

    /**
     * Always sets kind 10, so invoke returns the config held by the given holder.
     */
    public TaskDispatcher(ConfigHolder configHolder, long j) {
        this.kind = 10;
        this.target = configHolder;
    }

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Cursor position used by case 6 when the server value is null.
        int emptyLength = 0;
        SettingItemsFragment settingItemsFragment = null;
        // Stays null in most branches, so a branch that returns it after a failed check yields
        // null. Cases 27 and 28 reuse it to hold their factory or the found fragment.
        Object result = null;
        switch (this.kind) {
            case 0:
                {
                    FingerprintModule fingerprintModule = (FingerprintModule) this.target;
                    ConcurrentHashMap cache = FingerprintSupport.cache;
                    FingerprintManager fingerprintManager = fingerprintModule.fingerprintManager;
                    // Wraps a fingerprint query over the module's manager, passing
                    // FallbackSupplier(7) as the second argument to LazyFactory.
                    return LazyFactory.create(new FingerprintQuery(0, fingerprintManager), new FallbackSupplier(7));
                }
            case 1:
                // Target must be the face manager, as case 3 passes it. Case 2 likewise expects
                // the iris manager from case 4.
                return queryFaceManager();
            case 2:
                return queryIrisManager();
            case 3:
                {
                    SemBioFaceManager semBioFaceManager = ((FaceModule) this.target).faceManager;
                    // Hands LazyFactory a kind 1 dispatcher over the same face manager, so the
                    // enrolled-face lookup happens whenever that dispatcher is invoked.
                    return LazyFactory.create(new TaskDispatcher(1, semBioFaceManager), new FaceSupplier());
                }
            case 4:
                {
                    SemIrisManager semIrisManager = ((IrisModule) this.target).irisManager;
                    return LazyFactory.create(new TaskDispatcher(2, semIrisManager), new IrisSupplier());
                }
            case 5:
                {
                    View view = (View) this.target;
                    ReadyValue readyValue = AccessibilityAccess.fieldLazy;
                    view.getClass();
                    Object obj2;
                    // Any throwable from the reflective read is caught and kept as a
                    // Result.Failure instead of propagating.
                    try {
                        Field field = (Field) AccessibilityAccess.fieldLazy.getValue();
                        Object obj;
                        // A null field from the lazy lookup gives a null delegate without any
                        // error.
                        if (field != null) {
                            obj = field.get(view);
                        } else {
                            obj = null;
                        }
                        // A value that is not an AccessibilityDelegate, including null, becomes
                        // null.
                        if (obj instanceof View.AccessibilityDelegate) {
                            obj2 = (View.AccessibilityDelegate) obj;
                        } else {
                            obj2 = null;
                        }
                    } catch (Throwable th) {
                        obj2 = new Result.Failure(th);
                    }
                    // A non-null error from Result.a is logged under the BiometricLogging tag, and
                    // only while LoggingConfig.enabled is set.
                    Throwable error = Result.a(obj2);
                    if (error != null) {
                        Object[] objArr = {"AccessibilityDelegateAccess.Legacy"};
                        if (LoggingConfig.enabled) {
                            Logger2.logError(objArr, 1, "BiometricLogging", error);
                        }
                    }
                    // A failure returns null, so callers cannot tell a failed read from a missing
                    // delegate.
                    return (View.AccessibilityDelegate) (!(obj2 instanceof Result.Failure) ? obj2 : result);
                }
            case 6:
                {
                    AdvancedSetupDialog advancedSetupDialog = (AdvancedSetupDialog) this.target;
                    // Shows the stored server value as a toast, copies it into the server field
                    // and places the cursor at its end. For example, "abc" puts the cursor at 3,
                    // and null puts it at 0.
                    String value = SettingsProvider.get().value;
                    ToastHelper.showShortToast(advancedSetupDialog.getContext(), value);
                    AdvancedSetupBinding advancedSetupBinding = advancedSetupDialog.viewBinding;
                    // Reading viewBinding before it is assigned throws the Kotlin
                    // uninitialized-property exception, so the following throw null is never
                    // reached.
                    if (advancedSetupBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    advancedSetupBinding.serverField.setText(value);
                    AdvancedSetupBinding advancedSetupBinding2 = advancedSetupDialog.viewBinding;
                    if (advancedSetupBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    advancedSetupBinding2.serverField.setSelection(value != null ? value.length() : emptyLength);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    AllItemsFragment allItemsFragment = (AllItemsFragment) this.target;
                    Activity hostActivity = allItemsFragment.getActivity();
                    // Both the host activity and its application must be present. Otherwise
                    // throwUnchecked is called with the message, and null is returned if it comes
                    // back.
                    if (hostActivity != null) {
                        Application application = hostActivity.getApplication();
                        if (application != null) {
                            NavigatorPageInfo pageInfo = allItemsFragment.pageInfo;
                            long folderId = allItemsFragment.folderId;
                            TabType tabType = TabType.ALL_ITEMS;
                            // The factory is tied to the ALL_ITEMS tab and carries the fragment's
                            // page info and folder id.
                            return new NavigatorViewModelFactory(application, pageInfo, folderId, tabType);
                        }
                    }
                    ThrowHelpers2.throwUnchecked("activity cannot be null");
                    return result;
                }
            case 8:
                // Every side-effect branch returns Unit, so invoke always has a value to hand
                // back.
                Invalidator.invalidate((HostRippleNode) this.target);
                return kotlin.Unit.INSTANCE;
            case 9:
                return ((TimestampSource) this.target).getRegistry();
            case 10:
                // Pairs with the two-argument constructor. The holder must be a ConfigHolderImpl
                // or the cast fails.
                return ((ConfigHolderImpl) (ConfigHolder) this.target).config;
            case 11:
                ((RunnableHolder) this.target).runnable.run();
                return kotlin.Unit.INSTANCE;
            case 12:
                ((DispatchRunnable4) ((RunnableHolder2) this.target).task).run();
                return kotlin.Unit.INSTANCE;
            case 13:
                {
                    AppDownloadDb_Impl appDownloadDb_Impl = (AppDownloadDb_Impl) this.target;
                    // Creates a new DAO over the given database on every call, and nothing is
                    // cached here.
                    return new AppDownloadDaoImpl(appDownloadDb_Impl);
                }
            case 14:
                {
                    AppDownloadNetworkMonitor appDownloadNetworkMonitor = (AppDownloadNetworkMonitor) this.target;
                    List list;
                    // State is read and changed under the monitor's lock. The leases are completed
                    // only after the lock is released, so their completion code runs without
                    // holding it.
                    synchronized (appDownloadNetworkMonitor.lock) {
                        // A closed monitor yields no leases and leaves all state untouched.
                        if (appDownloadNetworkMonitor.closed) {
                            list = EmptyList.INSTANCE;
                        } else {
                            kotlinx.coroutines.flow.MutableStateFlow cellularAvailable = appDownloadNetworkMonitor.cellularAvailable;
                            Network network = appDownloadNetworkMonitor.cellularState.network;
                            // Publishes the cellular network only while cellular use is allowed,
                            // and publishes null otherwise.
                            cellularAvailable.h(appDownloadNetworkMonitor.canUseCellular() ? network : result);
                            appDownloadNetworkMonitor.publishState();
                            // Copies the pending leases while the lock is held, so the loop below
                            // never iterates the shared collection. When cellular use is not
                            // allowed, the list is empty.
                            list = appDownloadNetworkMonitor.canUseCellular() ? kotlin.collections.CollectionsKt.toList(appDownloadNetworkMonitor.pendingLeases) : EmptyList.INSTANCE;
                        }
                    }
                    // Each copied lease is completed with TRUE.
                    for (PendingLease pendingLease : (List<PendingLease>) list) {
                        Boolean available = Boolean.TRUE;
                        ((PendingLeaseImpl) pendingLease).complete(available);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 15:
                // Converts the target array into a list through ArrayHelper.
                return ArrayHelper.toList((Object[]) this.target);
            case 16:
                {
                    GuardedAction guardedAction = (GuardedAction) this.target;
                    NoArgFunction function0;
                    // Sets running and reads the cancel hook in one locked step, so the hook used
                    // is the one present when running became true.
                    synchronized (guardedAction) {
                        guardedAction.running = true;
                        function0 = (NoArgFunction) guardedAction.cancelHook;
                    }
                    // The action runs only when predicate returns true. Otherwise neither the hook
                    // nor onFinish is called.
                    if ((Boolean) ((DeferredAction2) guardedAction.predicate).invoke()) {
                        try {
                            ((BiometricCleanupRunnable) guardedAction.action).invoke();
                        } finally {
                            // This finally block runs even if the action throws. When
                            // checkPredicate is true, the hook runs if it is set, then onFinish
                            // runs. If the hook throws, onFinish still runs before the throwable
                            // is rethrown.
                            if ((Boolean) ((ConditionCheck) guardedAction.checkPredicate).invoke()) {
                                if (function0 != null) {
                                    try {
                                        function0.invoke();
                                    } catch (Throwable th) {
                                        ((FinishAction) guardedAction.onFinish).invoke();
                                        throw th;
                                    }
                                }
                                ((FinishAction) guardedAction.onFinish).invoke();
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 17:
                {
                    // Reads the focused autofill id from the extra_focused_id extra of the
                    // launching intent. Cases 18 and 19 do the same for their own activities.
                    Activity activity = (AutofillAuthActivity) this.target;
                    int stable = AutofillAuthActivity.$stable;
                    Intent intent = activity.getIntent();
                    // getClass acts as a null check, so a null intent throws NullPointerException
                    // here.
                    intent.getClass();
                    return (AutofillId) IntentExtras.getParcelableExtraCompat(intent, "extra_focused_id", AutofillId.class);
                }
            case 18:
                {
                    Activity activity2 = (AutofillCreateLoginFileActivity) this.target;
                    int stable2 = AutofillCreateLoginFileActivity.$stable;
                    Intent intent2 = activity2.getIntent();
                    intent2.getClass();
                    return (AutofillId) IntentExtras.getParcelableExtraCompat(intent2, "extra_focused_id", AutofillId.class);
                }
            case 19:
                {
                    Activity activity3 = (AutofillScanCardActivity) this.target;
                    int stable3 = AutofillScanCardActivity.$stable;
                    Intent intent3 = activity3.getIntent();
                    intent3.getClass();
                    return (AutofillId) IntentExtras.getParcelableExtraCompat(intent3, "extra_focused_id", AutofillId.class);
                }
            case 20:
                {
                    dev.tornelor.biometric.compat.impl.c biometricImpl = (dev.tornelor.biometric.compat.impl.c) this.target;
                    // Passes any pending r0 runnable to a.d, then clears r0 so that a second call
                    // finds nothing to pass.
                    SwitchRunnable3 switchRunnable3 = biometricImpl.r0;
                    if (switchRunnable3 != null) {
                        dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.a_2;
                        dev.tornelor.common.misc.a.d(switchRunnable3);
                    }
                    biometricImpl.r0 = null;
                    return kotlin.Unit.INSTANCE;
                }
            case 21:
                {
                    dev.tornelor.biometric.compat.utils.activityView.a overlayHost = (dev.tornelor.biometric.compat.utils.activityView.a) this.target;
                    // A null host skips all setup and still returns Unit.
                    if (overlayHost != null) {
                        Object[] objArr = {dev.tornelor.biometric.compat.utils.activityView.a.class.getName()
                                .concat(".setupListeners")};
                        if (LoggingConfig.enabled) {
                            Logger2.log(1, "BiometricLogging", objArr);
                        }
                        // Each overlay entry is set up at most once. initialized is set before any
                        // work, so an entry whose setup throws is not retried on a later call.
                        for (OverlayEntry overlayEntry : (ArrayList<OverlayEntry>) overlayHost.f) {
                            if (overlayEntry.initialized) {
                                continue;
                            }
                            overlayEntry.initialized = true;
                            overlayEntry.registry = new ViewObserverRegistry();
                            try {
                                // When b.b() is false, the content view is added directly and the
                                // entry is shown. When it is true, attachModern(null) takes over.
                                if (!dev.tornelor.common.misc.b.b()) {
                                    View contentView = overlayEntry.contentView;
                                    if (contentView != null) {
                                        // only views without a parent are added
                                        if (contentView.getParent() != null) {
                                            contentView = null;
                                        }
                                        if (contentView != null) {
                                            overlayEntry.container.addView(contentView);
                                        }
                                    }
                                    // attached is set even when no content view was added.
                                    overlayEntry.attached = true;
                                    overlayEntry.show();
                                } else {
                                    overlayEntry.attachModern(null);
                                }
                                // The lazy attach listener is registered only once. If the view is
                                // already attached, onViewAttachedToWindow is called directly,
                                // because the listener only hears future attach events.
                                ViewAttachEvents$addListener$1 viewAttachEvents$addListener$1 = (ViewAttachEvents$addListener$1) overlayEntry.lazyListener.getValue();
                                View view2 = viewAttachEvents$addListener$1.view;
                                if (!viewAttachEvents$addListener$1.attached) {
                                    viewAttachEvents$addListener$1.attached = true;
                                    view2.addOnAttachStateChangeListener(viewAttachEvents$addListener$1);
                                    WeakHashMap views = ViewWeakMaps.views;
                                    if (view2.isAttachedToWindow()) {
                                        viewAttachEvents$addListener$1.onViewAttachedToWindow(view2);
                                    }
                                }
                            } catch (Throwable th3) {
                                // Any failure is logged with its message, and the loop moves on to
                                // the next entry.
                                Object[] objArr2 = {th3.getMessage()};
                                if (LoggingConfig.enabled) {
                                    Logger2.logError(objArr2, 1, "BiometricLogging", th3);
                                }
                            }
                            // The completion log is written even when setup failed.
                            Object[] objArr2 = {OverlayEntry.class.getName().concat(".setupListeners")};
                            if (LoggingConfig.enabled) {
                                LogWriter.write(1, "BiometricLogging", objArr2);
                            }
                        }
                        BlurOverlay blurOverlay = overlayHost.e;
                        // The blur overlay follows the same run-once rule through setupDone.
                        if (blurOverlay != null && !blurOverlay.setupDone) {
                            blurOverlay.setupDone = true;
                            blurOverlay.registry = new ViewObserverRegistry();
                            Collection values = blurOverlay.icons.values();
                            values.getClass();
                            for (ImageView imageView : (Collection<ImageView>) values) {
                                // Every icon is tagged WAITING before the overlay is attached.
                                imageView.setTag(WindowForegroundBlurring$IconStates.WAITING);
                            }
                            try {
                                View view3 = blurOverlay.anchor;
                                if (view3 != null) {
                                    // Adds the anchor to the container and starts the animator if
                                    // there is one. addRunnable is then posted to run on the
                                    // anchor's UI thread after the current work.
                                    blurOverlay.container.addView(view3);
                                    OverlayAnimator animator = blurOverlay.animator;
                                    if (animator != null) {
                                        animator.start();
                                    }
                                    view3.post(blurOverlay.addRunnable);
                                }
                                // Uses the same switch as the entries: a direct attach when b.b()
                                // is false, or prepare now and post attachRunnable on the anchor
                                // when it is true.
                                if (!dev.tornelor.common.misc.b.b()) {
                                    blurOverlay.attached = true;
                                    blurOverlay.attach();
                                } else {
                                    blurOverlay.prepare();
                                    View view4 = blurOverlay.anchor;
                                    if (view4 != null) {
                                        view4.post(blurOverlay.attachRunnable);
                                    }
                                }
                                dev.tornelor.biometric.compat.utils.activityView.c viewRegistry = dev.tornelor.biometric.compat.utils.activityView.d.a_2;
                                // The shared registry stays locked while it checks and inserts, so
                                // each overlay gets at most one CallbackRegistry.
                                synchronized (viewRegistry) {
                                    if (!viewRegistry.d.containsKey(blurOverlay)) {
                                        viewRegistry.d.put(blurOverlay, new CallbackRegistry(blurOverlay));
                                    }
                                }
                                // Registers the attach listener once, exactly as done for the
                                // entries.
                                ViewAttachEvents$addListener$1 viewAttachEvents$addListener$12 = (ViewAttachEvents$addListener$1) blurOverlay.lazyListener.getValue();
                                View view5 = viewAttachEvents$addListener$12.view;
                                if (!viewAttachEvents$addListener$12.attached) {
                                    viewAttachEvents$addListener$12.attached = true;
                                    view5.addOnAttachStateChangeListener(viewAttachEvents$addListener$12);
                                    WeakHashMap views = ViewWeakMaps.views;
                                    if (view5.isAttachedToWindow()) {
                                        viewAttachEvents$addListener$12.onViewAttachedToWindow(view5);
                                    }
                                }
                            } catch (Throwable th4) {
                                Object[] objArr3 = new Object[1];
                                objArr3[0] = th4.getMessage();
                                if (LoggingConfig.enabled) {
                                    Logger2.logError(objArr3, 1, "BiometricLogging", th4);
                                }
                            }
                            Object[] objArr3 = {BlurOverlay.class.getName().concat(".setupListeners")};
                            if (LoggingConfig.enabled) {
                                LogWriter.write(1, "BiometricLogging", objArr3);
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 22:
                {
                    ((BiometricPromptHost) this.target).cancelCallback.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 23:
                {
                    BookmarksFragment bookmarksFragment = (BookmarksFragment) this.target;
                    Activity hostActivity2 = bookmarksFragment.getActivity();
                    if (hostActivity2 != null) {
                        Application application2 = hostActivity2.getApplication();
                        if (application2 != null) {
                            NavigatorPageInfo pageInfo2 = bookmarksFragment.pageInfo;
                            long folderId2 = bookmarksFragment.folderId;
                            // Same as case 7, but tied to the BOOKMARKS tab.
                            TabType tabType2 = TabType.BOOKMARKS;
                            return new NavigatorViewModelFactory(application2, pageInfo2, folderId2, tabType2);
                        }
                    }
                    ThrowHelpers2.throwUnchecked("activity cannot be null");
                    return result;
                }
            case 24:
                // Reads the BUNDLE_TAB_ID entry from the fragment's m0 through BundleHelper.
                return BundleHelper.getValue(((BreachMonitoringFragment) this.target).m0, "BUNDLE_TAB_ID");
            case 25:
                // Returns the target itself, cast to ProvidedValue.
                return (ProvidedValue) this.target;
            case 26:
                {
                    Fragment changeIdentityCountryDialog = (ChangeIdentityCountryDialog) this.target;
                    Activity hostActivity3 = changeIdentityCountryDialog.getActivity();
                    if (hostActivity3 != null) {
                        Application application3 = hostActivity3.getApplication();
                        if (application3 != null) {
                            // Passes the identity_bundle string read from m0 to the factory,
                            // together with the constant 0.
                            String identity = BundleHelper.getString(changeIdentityCountryDialog.m0, "identity_bundle");
                            return new ViewModelFactory2(application3, identity, 0);
                        }
                    }
                    ThrowHelpers2.throwUnchecked("activity cannot be null");
                    return result;
                }
            case 27:
                {
                    Activity choiceSaveFolderActivity = (ChoiceSaveFolderActivity) this.target;
                    int stable4 = ChoiceSaveFolderActivity.$stable;
                    Application application4 = choiceSaveFolderActivity.getApplication();
                    if (application4 != null) {
                        // Only the application is checked here, because the target is itself the
                        // activity.
                        result = new ViewModelFactory5(application4, 0);
                    } else {
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                    }
                    return result;
                }
            case 28:
                {
                    Fragment findFragmentByTag = ((ChooseStartingTabDialog) this.target).Q()
                            .findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag");
                    // Reloads the settings items only when the tagged fragment exists and is a
                    // SettingItemsFragment. A missing fragment, or one of another type, leaves
                    // everything unchanged.
                    if (findFragmentByTag instanceof SettingItemsFragment) {
                        settingItemsFragment = (SettingItemsFragment) findFragmentByTag;
                        result = settingItemsFragment;
                    }
                    if (result != null) {
                        settingItemsFragment.reloadItems();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Any kind without its own case lands here. A null context gives null, and any
                    // other context gives its clipboard service.
                    Context context = (Context) ((ContextHolder) this.target).context;
                    return (ClipboardManager) (context != null ? context.getSystemService("clipboard") : result);
                }
        }
    }

    private final Object queryFaceManager() {
        // Target must be the face manager passed in by case 3, or the cast fails.
        return BiometricUtils.enrolledFaces((SemBioFaceManager) this.target);
    }

    private final Object queryIrisManager() {
        return BiometricUtils.enrolledIrises((SemIrisManager) this.target);
    }
}
