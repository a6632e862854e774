/*
 * Runs one of twenty-nine numbered actions, or a fallback for any other number, against a single
 * target object. The kind fixed at construction picks the branch, and that branch casts target to
 * the type it needs. Many branches build a view-model factory from a fragment's host Application
 * plus a tab id, file item or tab read from the fragment, and fail when no activity is available.
 * Others look up tabs, wire lifecycle or indication state, drain pending callbacks under a lock,
 * cancel a biometric authentication, validate system biometric dialog layouts into a
 * DialogLayoutSpec, or bump preference counters. Nothing is cached between calls, so each invoke
 * reads the target afresh, and any Throwable raised inside escapes with its original type.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Shader;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.roboform.filefragments.identity.dialogs.SelectIdentityBottomSheetDialogFragment;
import com.evvitia.roboform.filefragments.identity.fragments.ScanCardByNfcFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.fillform.login.dialog.ShowAllLoginsDialog;
import com.evvitia.roboform.main.startpage.StartPageNativeBridgeManager;
import com.evvitia.roboform.main.ui.StartPageFragment;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sharing.SharingFileFragment;
import com.evvitia.roboform.sharing.SharingFolderFragment;
import com.evvitia.roboform.tools.securecenter.ui.all.SecurityCenterAllTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.compromised.SecurityCenterCompromisedTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.excluded.SecurityCenterExcludedTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.reused.SecurityCenterReusedTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.weak.SecurityCenterWeakTabFragment;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment;
import com.evvitia.roboform.tools.sharingcenter.viewmodel.SharingCenterTabViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog;

import dev.tornelor.biometric.compat.custom.SoftwareBiometricTerminalState;
import dev.tornelor.biometric.compat.impl.dialogs.e;

import java.util.LinkedHashMap;
import java.util.concurrent.Semaphore;

import kotlin.text.Regex;

import lens24.intent.ScanCardIntent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pairs an integer selector with an untyped target so one class can stand in for many small
 * closures; a kind whose branch expects a different target type fails with ClassCastException at
 * invoke time, not at construction.
 */
public final class SwitchInvoker2 implements Invokable {
    /**
     * Branch selector: 0 to 28 pick a dedicated case, and every other value, negative ones
     * included, falls to the default branch, which expects a TabHostFragment.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; it is cast on every invoke and never replaced, so its type
     * must match kind for the object's whole life.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; a mismatched kind and target only surface when invoke
     * runs.
     */
    public SwitchInvoker2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Each branch returns a value or kotlin.Unit.INSTANCE. Every Throwable, checked ones included,
     * leaves through rethrow, so callers get it unwrapped.
     */
    @Override
    public final Object invoke() {
        // The try spans the whole switch so that every exit by exception, including the checked
        // Exception in case 15, is funnelled through rethrow.
        try {
            // Fallback tab id for cases 14 and 15 when the fragment's m0 bundle is null; a
            // non-null bundle that lacks the key yields 0 from getLong instead, so -1 means there
            // was no bundle at all.
            long defaultId = -1L;
            // No case falls through: every branch ends in a return or a throw.
            switch (kind) {
                case 0:
                    // Returns whatever ViewModelCreator.create builds from the spec, with no
                    // wrapping or null check here.
                    return ViewModelCreator.create((ViewModelSpec) target);
                case 1:
                    {
                        LifecycleProvider owner = (LifecycleAwareComponent) target;
                        // A fresh LifecycleCallback is built on every invoke with 0 and the owner
                        // as arguments, so each call hands the lifecycle another observer
                        // instance.
                        owner.getLifecycle().addObserver(new LifecycleCallback(0, owner));
                        return kotlin.Unit.INSTANCE;
                    }
                case 2:
                    {
                        ScanCardByNfcFragment fragment = (ScanCardByNfcFragment) target;
                        androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                        Intent intent = new ScanCardIntent.Builder(hostActivity).build();
                        // The intent is only launched here; any scan result arrives through
                        // whatever callback scanCardLauncher was registered with, and this branch
                        // returns Unit right after the launch.
                        fragment.scanCardLauncher.launch(intent);
                        return kotlin.Unit.INSTANCE;
                    }
                case 3:
                    {
                        IndicationNode updateInputTextImeNodes = (IndicationNode) target;
                        // Resolves the config from the node's scope with ScopeKeys.KEY; a null
                        // result is an expected outcome and clears the derived node below.
                        IndicationConfig focusManager = (IndicationConfig) ScopeHelper.resolve(updateInputTextImeNodes, ScopeKeys.KEY);
                        // currentLocal and reverseIndicationNode are both written on every call,
                        // so the stored config and the object built from its context, scheme,
                        // color and padding fields stay in step; a null config leaves both null.
                        updateInputTextImeNodes.currentLocal = focusManager;
                        androidx.compose.foundation.c reverse;
                        if (focusManager != null) {
                            Context context = focusManager.context;
                            ThemeScheme scheme = focusManager.scheme;
                            long color = focusManager.color;
                            PaddingSpec paddingValues = focusManager.paddingValues;
                            reverse = new androidx.compose.foundation.c(context, scheme, color, paddingValues);
                        } else {
                            reverse = null;
                        }
                        updateInputTextImeNodes.reverseIndicationNode = reverse;
                        return kotlin.Unit.INSTANCE;
                    }
                case 4:
                    {
                        // Cases 4 to 9 share one shape: get the activity through the tab
                        // fragment's L(), then its Application, and build a
                        // SecurityCenterViewModelFactory with the tab's own constant, 1 here and
                        // rising to 6 for the weak tab in case order.
                        Activity activity = ((SecurityCenterAllTabFragment) this.target).L();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                return new SecurityCenterViewModelFactory(application, 1);
                            }
                        }
                        // Reached when the activity or its Application is null; if throwUnchecked
                        // returns normally, the branch yields null.
                        ThrowHelpers2.throwUnchecked("activity is null");
                        return null;
                    }
                case 5:
                    {
                        Activity activity = ((SecurityCenterCompromisedTabFragment) this.target).L();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                return new SecurityCenterViewModelFactory(application, 2);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity is null");
                        return null;
                    }
                case 6:
                    {
                        Activity activity = ((SecurityCenterDuplicateTabFragment) this.target).L();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                return new SecurityCenterViewModelFactory(application, 3);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity is null");
                        return null;
                    }
                case 7:
                    {
                        Activity activity = ((SecurityCenterExcludedTabFragment) this.target).L();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                return new SecurityCenterViewModelFactory(application, 4);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity is null");
                        return null;
                    }
                case 8:
                    {
                        Activity activity = ((SecurityCenterReusedTabFragment) this.target).L();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                return new SecurityCenterViewModelFactory(application, 5);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity is null");
                        return null;
                    }
                case 9:
                    {
                        Activity activity = ((SecurityCenterWeakTabFragment) this.target).L();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                return new SecurityCenterViewModelFactory(application, 6);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity is null");
                        return null;
                    }
                case 10:
                    {
                        // Held as its base Fragment type so the activity and the m0 bundle can be
                        // read directly.
                        androidx.fragment.app.Fragment identityBottomSheetDialogFragment = (SelectIdentityBottomSheetDialogFragment) this.target;
                        Activity activity = identityBottomSheetDialogFragment.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                // The tab id is read from the m0 bundle's tab_id_bundle entry
                                // through BundleHelper.readLong, unlike cases 14 and 15, which
                                // read the bundle inline with a -1 fallback.
                                long tabId = BundleHelper.readLong(identityBottomSheetDialogFragment.m0, "tab_id_bundle");
                                // Factory tag 3 here; cases 15, 20 and 21 build the same factory
                                // type with tags 4, 5 and 6.
                                return new TabIdViewModelFactory(application, tabId, 3);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                        return null;
                    }
                case 11:
                    {
                        DescriptorNode descriptorNode = (DescriptorNode) this.target;
                        // Hashes the node together with its own type parameter descriptors; both
                        // come from the same target, so the result depends only on that node's
                        // current state.
                        return PatternUtils.hashDescriptor(descriptorNode, descriptorNode.typeParameterDescriptors);
                    }
                case 12:
                    {
                        ShaderHolder shaderHolder = (ShaderHolder) target;
                        StateHolder size = shaderHolder.sizeState;
                        Shader value;
                        // Yields no shader when the packed size held in sizeState equals the
                        // constant on the left or PackedSize.isEmpty reports it empty; the size is
                        // fetched again through getValue for each test rather than being held in a
                        // local.
                        if (((PackedSize) ((ValueState) size).getValue()).packedValue == 9205357640488583168L
                                || PackedSize.isEmpty(((PackedSize) ((ValueState) size).getValue()).packedValue)) {
                            value = null;
                        } else {
                            ShaderData shaderData = shaderHolder.shaderData;
                            long packedSize = ((PackedSize) ((ValueState) size).getValue()).packedValue;
                            // The held shader is returned only once the size has passed both
                            // tests.
                            value = shaderData.shader;
                        }
                        return value;
                    }
                case 13:
                    // Hands back the target itself as a byte array; a target of any other type
                    // fails the cast, while a null target is returned as null.
                    return (byte[]) target;
                case 14:
                    {
                        SharingCenterFragment sharingCenterFragment = (SharingCenterFragment) this.target;
                        TabControl tabControl = sharingCenterFragment.tabControl;
                        // tabControl is a late-initialised property; reading it before assignment
                        // raises UninitializedPropertyAccessException, and the throw null after
                        // the call is never reached.
                        if (tabControl == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                            throw null;
                        }
                        BaseBundle arguments = sharingCenterFragment.m0;
                        // Worked example: with m0 null the lookup uses id -1; with a bundle
                        // holding BUNDLE_TAB_ID 42 it uses 42; with a bundle lacking that key
                        // getLong gives 0.
                        return tabControl.findTab(arguments != null ? arguments.getLong("BUNDLE_TAB_ID") : defaultId);
                    }
                case 15:
                    {
                        androidx.fragment.app.Fragment sharingCenterTabFragment = (SharingCenterTabFragment) this.target;
                        Activity activity = sharingCenterTabFragment.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                BaseBundle arguments = sharingCenterTabFragment.m0;
                                // Same id rule as case 14 but with the tab_id_bundle key, the key
                                // name case 10 also reads.
                                long tabId = arguments != null ? arguments.getLong("tab_id_bundle") : defaultId;
                                return new TabIdViewModelFactory(application, tabId, 4);
                            }
                        }
                        // Unlike its neighbours, this branch throws a bare checked Exception with
                        // no message; rethrow lets it reach the caller as itself even though
                        // invoke declares no checked exceptions.
                        throw new Exception();
                    }
                case 16:
                    {
                        SharingCenterTabViewModel sharingCenterTabViewModel = (SharingCenterTabViewModel) this.target;
                        TabControl tabControl = sharingCenterTabViewModel.tabControl;
                        if (tabControl == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                            throw null;
                        }
                        // The id comes from the view model's own tabId field rather than from a
                        // bundle, so the lookup uses whatever that field holds at call time.
                        return tabControl.findTab(sharingCenterTabViewModel.tabId);
                    }
                case 17:
                    {
                        androidx.fragment.app.Fragment sharingFileFragment = (SharingFileFragment) this.target;
                        Activity activity = sharingFileFragment.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                Bundle arguments = sharingFileFragment.m0;
                                // The file item is read from the
                                // SharingFileFragment.file_item_bundle key; when the bundle is
                                // missing, a null item is still passed on to the factory.
                                FileItem fileItem = arguments != null
                                        ? (FileItem) arguments.getParcelable("SharingFileFragment.file_item_bundle") : null;
                                return new ItemViewModelFactory(application, fileItem, 2);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                        return null;
                    }
                case 18:
                    {
                        SharingFolderFragment sharingFolderFragment = (SharingFolderFragment) this.target;
                        Activity activity = sharingFolderFragment.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                FileItem fileItem = sharingFolderFragment.fileItem;
                                // fileItem must already be assigned; this check runs only after
                                // the activity and Application are found, so a missing activity is
                                // reported first.
                                if (fileItem == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                                    throw null;
                                }
                                BaseBundle arguments = sharingFolderFragment.m0;
                                // The enterprise flag is false both when the bundle is null and
                                // when the key is absent.
                                boolean isEnterpriseGroup = arguments != null
                                        ? arguments.getBoolean("SharingActivity.is_enterprise_sharing_group", false) : false;
                                return new FileItemViewModelFactory(application, fileItem, isEnterpriseGroup);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                        return null;
                    }
                case 19:
                    return ((androidx.compose.material3.k) this.target).c;
                case 20:
                    {
                        ShowAllLoginsDialog showAllLoginsDialog = (ShowAllLoginsDialog) this.target;
                        Activity activity = showAllLoginsDialog.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                // Cases 20 and 21 take the tab id from the dialog's own tabId
                                // field and use factory tags 5 and 6 respectively.
                                long tabId = showAllLoginsDialog.tabId;
                                return new TabIdViewModelFactory(application, tabId, 5);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                        return null;
                    }
                case 21:
                    {
                        ShowHistoryDialog showHistoryDialog = (ShowHistoryDialog) this.target;
                        Activity activity = showHistoryDialog.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                long tabId = showHistoryDialog.tabId;
                                return new TabIdViewModelFactory(application, tabId, 6);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                        return null;
                    }
                case 22:
                    {
                        // Drains the queue's pending callbacks: each PendingCallback pairs a
                        // consumer, whose slot table is scanned, with a callback that receives
                        // every occupied element, after which the consumer is cleared.
                        DispatchQueue dispatchQueue = (DispatchQueue) this.target;
                        // The outer loop repeats while hasPendingWork reports more to do, so work
                        // added during or after a pass gets another pass; the lock is released
                        // between passes.
                        do {
                            synchronized (dispatchQueue.lock) {
                                // The dispatching flag stops nested passes: Java monitors are
                                // reentrant, so a callback that calls back in on the same thread
                                // gets past synchronized but finds the flag set and skips the
                                // body.
                                if (!dispatchQueue.dispatching) {
                                    dispatchQueue.dispatching = true;
                                    try {
                                        CallbackVector pending = dispatchQueue.pending;
                                        Object[] content = pending.content;
                                        // size is read once, so entries appended to pending during
                                        // this pass are not visited until the outer loop runs
                                        // again.
                                        int size = pending.size;
                                        for (int index = 0; index < size; index++) {
                                            PendingCallback it = (PendingCallback) content[index];
                                            ItemConsumer consumer = it.consumer;
                                            ItemCallback callback = it.callback;
                                            Object[] elements = consumer.elements;
                                            long[] metadata = consumer.metadata;
                                            // metadata holds one long per group of eight control
                                            // bytes; lastGroup is its length minus two, so with a
                                            // single long lastGroup is -1 and no group is scanned.
                                            int lastGroup = metadata.length - 2;
                                            // Walks the control bytes in groups of eight and hands every occupied slot to the callback
                                            if (lastGroup >= 0) {
                                                int group = 0;
                                                while (true) {
                                                    long word = metadata[group];
                                                    // Each byte contributes its top bit to the mask only
                                                    // when its bit 7 is set and its bit 0 is clear; the
                                                    // right-hand constant is 0x8080808080808080 written
                                                    // as a signed long, so a group is skipped only when
                                                    // all eight bytes qualify.
                                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                        // slots is 8 for every group before the last and 7
                                                        // for the last: with lastGroup 2, group 0 gives
                                                        // ~(-2) = 1, which shifts to 0, so 8; group 2 gives
                                                        // ~0 = -1, which shifts to 1, so 7.
                                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                                        for (int slot = 0; slot < slots; slot++) {
                                                            // The low byte is the current slot's control byte;
                                                            // below 128 means its top bit is clear, which marks
                                                            // the slot as occupied, so only those elements reach
                                                            // the callback.
                                                            if ((word & 0xffL) < 128L) {
                                                                // The element index is group times eight plus slot;
                                                                // group 1, slot 3 reads elements[11].
                                                                callback.invoke(elements[(group << 3) + slot]);
                                                            }
                                                            // A signed shift suffices because only the low byte
                                                            // is tested after each shift.
                                                            word >>= 8;
                                                        }
                                                        // Only the last group has fewer than 8 slots, so
                                                        // this break ends the scan after it; a last group
                                                        // skipped by the mask test ends through the group ==
                                                        // lastGroup check instead.
                                                        if (slots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (group == lastGroup) {
                                                        break;
                                                    }
                                                    group++;
                                                }
                                            }
                                            // The consumer is cleared after delivery even when no
                                            // slot was occupied, but only if every callback
                                            // returned; an exception from a callback skips the
                                            // clear and propagates.
                                            consumer.clear();
                                        }
                                    } finally {
                                        // Reset in finally so a throwing callback does not leave
                                        // the queue marked as dispatching, which would make every
                                        // later pass skip its body.
                                        dispatchQueue.dispatching = false;
                                    }
                                }
                            }
                        } while (dispatchQueue.hasPendingWork());
                        return kotlin.Unit.INSTANCE;
                    }
                case 23:
                    {
                        CancelAction cancelAction = (CancelAction) this.target;
                        // onCancel runs unconditionally and before the state change, so it fires
                        // even when the gate later refuses the transition.
                        cancelAction.onCancel.invoke();
                        dev.tornelor.biometric.compat.engine.internal.b authentication = cancelAction.authentication;
                        StateGate gate = authentication.a;
                        SoftwareBiometricTerminalState state = SoftwareBiometricTerminalState.CANCELLED;
                        ResultCallback resultCallback = authentication.b;
                        // The result callback fires only when the gate is active and the handler
                        // accepts CANCELLED for the gate's key; when setTerminalState returns
                        // false, resultCallback is never called.
                        if (gate.isActive() && ((TerminalStateHandler) gate.handler).setTerminalState(gate.key, state)) {
                            resultCallback.invoke();
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 24:
                    {
                        StartPageFragment startPageFragment = (StartPageFragment) this.target;
                        boolean isOwnToolbar;
                        // Answers whether this start page currently owns the activity's toolbar:
                        // d0() must hold, this fragment's tab must be the selected one, and the
                        // host's toolbar must be the very instance in the binding.
                        if (startPageFragment.d0() && startPageFragment.getTabId() == startPageFragment.getTabControl().selectedTabId) {
                            // A null activity gives a null toolbar, and therefore false unless the
                            // binding's toolbar is also null; an activity of another type fails
                            // the cast.
                            ProtectedFragmentsActivity host = (ProtectedFragmentsActivity) startPageFragment.getActivity();
                            Toolbar toolbar = host != null ? host.toolbar : null;
                            FragmentTabsBinding fragmentTabsBinding = startPageFragment.binding;
                            if (fragmentTabsBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Identity comparison: two distinct Toolbar objects never match here.
                            isOwnToolbar = toolbar == fragmentTabsBinding.toolbar;
                        } else {
                            isOwnToolbar = false;
                        }
                        // Autoboxed to Boolean because invoke returns Object.
                        return isOwnToolbar;
                    }
                case 25:
                    {
                        StartPageHostFragment startPageHostFragment = (StartPageHostFragment) this.target;
                        Activity activity = startPageHostFragment.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            if (application != null) {
                                // The tab found for the fragment's tab id goes to the factory
                                // as-is with tag 3; case 17 uses the same factory type with tag 2
                                // and a file item.
                                Tab tab = startPageHostFragment.getTabControl().findTab(startPageHostFragment.getTabId());
                                return new ItemViewModelFactory(application, tab, 3);
                            }
                        }
                        ThrowHelpers2.throwUnchecked("activity cannot be null");
                        return null;
                    }
                case 26:
                    return ((StartPageNativeBridgeManager) this.target).scope;
                case 27:
                    {
                        JSONObject json = (JSONObject) this.target;
                        Semaphore rsaGenerationLock = NativeCrypto.rsaGenerationLock;
                        // Only the first entry of the optional args array is used:
                        // {"args":["x","y"]} runs with x, and with no args array the operation
                        // receives an empty string.
                        JSONArray optJSONArray = json.optJSONArray("args");
                        String firstArg;
                        if (optJSONArray != null) {
                            firstArg = optJSONArray.optString(0);
                        } else {
                            firstArg = null;
                        }
                        return NativeCrypto.runOperation(firstArg == null ? "" : firstArg);
                    }
                case 28:
                    {
                        // Accepts the system biometric dialog layouts only when their structure is the expected one
                        e dialogs = (e) this.target;
                        // d and b_2 supply the resources and package name that every later lookup
                        // uses, so all identifiers and layouts come from that one package.
                        Resources resources = dialogs.d;
                        String packageName = dialogs.b_2;
                        // getIdentifier returns 0 when no such resource exists, so a non-zero id
                        // selects the prefixed layout family; every later resource and layout name
                        // is built by putting prefix in front.
                        boolean isOplus = resources.getIdentifier("oplus_auth_container_view", "layout", packageName) != 0;
                        String prefix;
                        if (isOplus) {
                            prefix = "oplus_";
                        } else {
                            prefix = "";
                        }
                        // Each failed check below calls e.l with a short label, often followed by
                        // the offending value, and returns null, so a null result means the layout
                        // did not match.
                        ViewLayout container = dialogs.h(prefix.concat("auth_container_view"));
                        if (container == null) {
                            e.l("container");
                            return null;
                        }
                        LinkedHashMap elements = container.elements;
                        String containerClass = container.className;
                        Regex pattern = LayoutPatterns.pattern;
                        // The conditional binds looser than &&, so the unprefixed family rejects
                        // only a class that is neither AuthContainerView nor FrameLayout, while
                        // the prefixed family needs its one exact class name.
                        if (isOplus ? !containerClass.equals("com.oplus.systemui.biometrics.OplusAuthContainerView")
                                : !containerClass.equals("com.android.systemui.biometrics.AuthContainerView")
                                && !containerClass.equals("FrameLayout")) {
                            e.l("container=".concat(containerClass));
                            return null;
                        }
                        ViewLayout fingerprint = dialogs.h(prefix.concat("auth_biometric_fingerprint_view"));
                        if (fingerprint == null) {
                            e.l("fingerprint layout");
                            return null;
                        }
                        String fingerprintClass = fingerprint.className;
                        // The fingerprint view's class must match the family chosen above; the
                        // prefixed family cannot fall back to the stock class.
                        if (!fingerprintClass.equals(isOplus
                                ? "com.oplus.systemui.biometrics.OplusAuthBiometricFingerprintView"
                                : "com.android.systemui.biometrics.AuthBiometricFingerprintView")) {
                            e.l("fingerprint=".concat(fingerprintClass));
                            return null;
                        }
                        int contentsId = resources.getIdentifier(prefix.concat("auth_biometric_contents"), "layout", packageName);
                        // The contents layout must exist and its id must appear in the fingerprint
                        // layout's ids, which ties the two layouts together before the contents
                        // layout is read.
                        if (contentsId == 0 || !fingerprint.ids.contains(contentsId)) {
                            e.l("contents include");
                            return null;
                        }
                        ViewLayout contents = dialogs.h(prefix.concat("auth_biometric_contents"));
                        if (contents == null) {
                            e.l("contents layout");
                            return null;
                        }
                        String contentsClass = contents.className;
                        // Contents must be a merge layout; note that the scroll view is then
                        // looked up among the container's elements, not the contents'.
                        if (!contentsClass.equals("merge")) {
                            e.l("contents=".concat(contentsClass));
                            return null;
                        }
                        ViewElement scrollView = (ViewElement) elements.get("biometric_scrollview");
                        if (scrollView == null) {
                            e.l("scroll view");
                            return null;
                        }
                        Integer scrollWidth = scrollView.width;
                        Integer scrollHeight;
                        // The scroll view needs the tag ScrollView and a height of exactly -2; the
                        // assignment inside the condition captures the height only after the tag
                        // test passes.
                        if (!scrollView.tag.equals("ScrollView") || (scrollHeight = scrollView.height) == null
                                || scrollHeight.intValue() != -2) {
                            e.l("scroll=" + scrollView);
                            return null;
                        }
                        // Accepted widths are -2, -1 or positive; null, 0 and anything below -2
                        // fail. A width of 320 passes and is kept, while -1 passes but later
                        // becomes null.
                        if (scrollWidth == null || scrollWidth.intValue() == 0 || scrollWidth.intValue() < -2) {
                            e.l("width=" + scrollWidth);
                            return null;
                        }
                        // Only the FrameLayout container gets these extra structural checks; the
                        // two named container classes skip them.
                        if (containerClass.equals("FrameLayout")) {
                            ViewElement scrollParent = scrollView.parent;
                            if (scrollParent == null) {
                                e.l("scroll parent");
                                return null;
                            }
                            ViewElement panel = (ViewElement) elements.get("panel");
                            if (panel == null) {
                                e.l("panel");
                                return null;
                            }
                            ViewElement background = (ViewElement) elements.get("background");
                            if (background == null) {
                                e.l("background");
                                return null;
                            }
                            // The scroll view's parent must be a root FrameLayout sized -1 by -1,
                            // with panel as a View and background as an ImageView among its direct
                            // children, both also -1 by -1.
                            boolean frameMatches = scrollParent.parent == null && scrollParent.tag.equals("FrameLayout")
                                    && scrollParent.width != null && scrollParent.width.intValue() == -1
                                    && scrollParent.height != null && scrollParent.height.intValue() == -1
                                    && panel.tag.equals("View") && panel.parent == scrollParent
                                    && panel.width != null && panel.width.intValue() == -1
                                    && panel.height != null && panel.height.intValue() == -1
                                    && background.tag.equals("ImageView") && background.parent == scrollParent
                                    && background.width != null && background.width.intValue() == -1
                                    && background.height != null && background.height.intValue() == -1;
                            if (!frameMatches) {
                                e.l("frame container structure");
                                return null;
                            }
                        }
                        LinkedHashMap contentElements = contents.elements;
                        // From here on, a missing element returns null without calling e.l, unlike
                        // the checks above.
                        ViewElement title = (ViewElement) contentElements.get("title");
                        if (title == null) {
                            return null;
                        }
                        ViewElement subtitle = (ViewElement) contentElements.get("subtitle");
                        if (subtitle == null) {
                            return null;
                        }
                        ViewElement description = (ViewElement) contentElements.get("description");
                        if (description == null) {
                            return null;
                        }
                        ViewElement buttonNegative = (ViewElement) contentElements.get("button_negative");
                        if (buttonNegative == null) {
                            return null;
                        }
                        NativeTextStyle negativeText = buttonNegative.text;
                        ViewElement icon = (ViewElement) contentElements.get("biometric_icon");
                        if (icon == null) {
                            return null;
                        }
                        // icon.text.padding is read without a null check, so the icon element must
                        // carry a text style with padding.
                        Spacing iconPadding = icon.text.padding;
                        ViewElement buttonBar = (ViewElement) contentElements.get(isOplus ? "oplus_button_bar" : "button_bar");
                        // The button bar key depends on the family, and in both families it must
                        // be a LinearLayout.
                        if (buttonBar == null || !buttonBar.tag.equals("LinearLayout")) {
                            return null;
                        }
                        if (containerClass.equals("FrameLayout")) {
                            // In the FrameLayout case, title, subtitle and description must each
                            // pass e.g, and the button and icon rules just below must also hold.
                            if (!e.g(title) || !e.g(subtitle) || !e.g(description)) {
                                e.l("frame contents structure");
                                return null;
                            }
                            String buttonClass = buttonNegative.tag;
                            // The negative button must sit directly in the button bar and be
                            // Button or a class ending in .Button; the case-sensitive suffix test
                            // accepts a.b.Button but rejects a.b.MaterialButton. The icon must
                            // carry one of the two listed tags.
                            boolean isButton = buttonClass.equals("Button") || kotlin.text.StringsKt.endsWith(buttonClass, ".Button", false);
                            if (!isButton || buttonNegative.parent != buttonBar
                                    || !ArrayHelper.listOf(new String[]{"ImageView",
                                    "com.airbnb.lottie.LottieAnimationView"}).contains(icon.tag)) {
                                e.l("frame contents structure");
                                return null;
                            }
                        }
                        Spacing margins = scrollView.text.margins;
                        int marginStart = margins.start;
                        // All four scroll view margins must be equal; 24 on every side passes,
                        // while 24, 24, 16, 16 fails, and the single value then becomes the spec's
                        // margin.
                        if (marginStart != margins.end || marginStart != margins.top || margins.top != margins.bottom) {
                            e.l("margins=" + margins);
                            return null;
                        }
                        // Package, slash, prefix and auth_biometric_contents joined, as in
                        // pkg/auth_biometric_contents for the unprefixed family.
                        String layoutName = TextJoin.join(packageName, "/", prefix, "auth_biometric_contents");
                        int margin = margins.start;
                        // The corner size is looked up through dialogs.a under the prefixed
                        // biometric_dialog_corner_size name; a null there returns null with no
                        // call to e.l.
                        Integer cornerSize = dialogs.a(prefix.concat("biometric_dialog_corner_size"));
                        if (cornerSize == null) {
                            return null;
                        }
                        int cornerSizeValue = cornerSize;
                        Integer layoutGravity = scrollView.layoutGravity;
                        if (layoutGravity == null) {
                            e.l("missing layout_gravity");
                            return null;
                        }
                        int layoutGravityValue = layoutGravity;
                        // Non-positive sizes become null before reaching the spec: a scroll width
                        // of -1 or -2 turns into null, and so do icon and button bar sizes of zero
                        // or below.
                        Integer positiveScrollWidth = scrollWidth.intValue() > 0 ? scrollWidth : null;
                        ViewElement indicator = (ViewElement) contentElements.get("indicator");
                        // The indicator element is optional; when absent, the spec gets a null
                        // indicator style instead of the match failing.
                        NativeTextStyle indicatorText = indicator != null ? indicator.text : null;
                        Integer iconWidth = icon.width;
                        Integer positiveIconWidth = iconWidth != null && iconWidth.intValue() > 0 ? iconWidth : null;
                        Integer iconHeight = icon.height;
                        Integer positiveIconHeight = iconHeight != null && iconHeight.intValue() > 0 ? iconHeight : null;
                        int paddingTop = iconPadding.top;
                        ViewElement spaceAbove = (ViewElement) contentElements.get("space_above_icon");
                        int spaceAboveHeight;
                        Integer spaceAboveValue;
                        if (spaceAbove == null || (spaceAboveValue = spaceAbove.height) == null
                                || (spaceAboveHeight = spaceAboveValue) < 0) {
                            spaceAboveHeight = 0;
                        }
                        // Top space is the icon's top padding plus the spacer height, with a
                        // missing, null-height or negative spacer counted as 0: padding 8 and
                        // spacer 12 give 20, padding 8 and spacer -2 give 8.
                        int topSpace = paddingTop + spaceAboveHeight;
                        int paddingBottom = iconPadding.bottom;
                        ViewElement spaceBelow = (ViewElement) contentElements.get("space_below_icon");
                        int spaceBelowHeight;
                        Integer spaceBelowValue;
                        if (spaceBelow == null || (spaceBelowValue = spaceBelow.height) == null
                                || (spaceBelowHeight = spaceBelowValue) < 0) {
                            spaceBelowHeight = 0;
                        }
                        // Bottom space follows the same rule, using the icon's bottom padding and
                        // space_below_icon.
                        int bottomSpace = paddingBottom + spaceBelowHeight;
                        boolean centeredButton;
                        Integer negativeGravity;
                        // The negative button counts as centred only in the prefixed family and
                        // only when its gravity is exactly 17; the unprefixed family always yields
                        // false.
                        if (isOplus && (negativeGravity = negativeText.gravity) != null && negativeGravity.intValue() == 17) {
                            centeredButton = true;
                        } else {
                            centeredButton = false;
                        }
                        Integer buttonBarHeight = buttonBar.height;
                        Integer positiveButtonBarHeight = buttonBarHeight != null && buttonBarHeight.intValue() > 0
                                ? buttonBarHeight : null;
                        Spacing buttonBarPadding = buttonBar.text.padding;
                        // Several spec arguments are fixed null or false values plus the trailing
                        // integer constant; only the measured values gathered above vary with the
                        // layout.
                        DialogLayoutSpec spec = new DialogLayoutSpec(layoutName, margin, cornerSizeValue, layoutGravityValue,
                                positiveScrollWidth, title.text, subtitle.text, description.text, negativeText, indicatorText,
                                positiveIconWidth, positiveIconHeight, topSpace, bottomSpace, centeredButton, null,
                                positiveButtonBarHeight, null, buttonBarPadding, false, 688128);
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        // The spec is returned only if fitsDisplay accepts it for the screen's
                        // density and scaled density; otherwise the values and both densities are
                        // passed to e.l and the branch returns null.
                        if (spec.fitsDisplay(displayMetrics.density, displayMetrics.scaledDensity)) {
                            return spec;
                        }
                        float density = displayMetrics.density;
                        float scaledDensity = displayMetrics.scaledDensity;
                        e.l("values=" + spec + " density=" + density + "/" + scaledDensity);
                        return null;
                    }
                default:
                    {
                        // Throws UninitializedPropertyAccessException if
                        // readOnlyNotificationSchedule has not been assigned yet, before any
                        // preference is touched.
                        if (((TabHostFragment) this.target).readOnlyNotificationSchedule == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("readOnlyNotificationSchedule");
                            throw null;
                        }
                        Preferences instance = Preferences.instance;
                        long currentNoDelayTime = System.currentTimeMillis();
                        SharedPreferences sharedPreferences = Preferences.sharedPreferences;
                        // The closing count starts from 0 when absent and is incremented, so a
                        // stored 2 becomes 3 and a first call stores 1.
                        int closingCount = sharedPreferences.getInt("enable_readonly_notification_closing_count_pref", 0) + 1;
                        // Count and timestamp go through two separate editors and two apply calls,
                        // so they are two independent asynchronous writes rather than one commit.
                        sharedPreferences.edit().putInt("enable_readonly_notification_closing_count_pref", closingCount).apply();
                        // The stored time is wall-clock milliseconds from
                        // System.currentTimeMillis, so changes to the device clock carry into it.
                        sharedPreferences.edit().putLong("last_enable_readonly_notification_time_pref", currentNoDelayTime).apply();
                        return kotlin.Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw in front of it tells the compiler this path ends,
            // so no return value is needed after the catch.
            throw rethrow(thrown);
        }
    }

    /**
     * Generic sneaky throw: T is erased, so the cast checks nothing and any Throwable, checked or
     * not, is thrown as itself; the RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
