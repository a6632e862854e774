/*
 * Routes a two-argument callback to one of many UI or service handlers, chosen by the integer kind
 * fixed at construction. The stored target is cast to the type the chosen branch expects, and the
 * two arguments are cast to that branch's parameter types. A kind paired with a target of the
 * wrong type fails with ClassCastException on the first cast. Most branches run side effects and
 * return kotlin.Unit. Case 1 returns a Boolean, case 16 a String, case 20 an Integer and case 27 a
 * Pair. Any kind without its own case, including 11, falls into the default passkey branch.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.material3.SheetValue;

import com.google.android.material.tabs.TabLayout;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.autofillservice.dialogs.AutofillSelectFileFieldDialog;
import com.evvitia.roboform.autofillservice.dialogs.ChooseIdentityForSaveDialog;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.fillform.login.LoginTabFragment;
import com.evvitia.roboform.listableitems.DomainEquivItem;
import com.evvitia.roboform.main.startpage.StartPageMobileDevice;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderViewModel;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.passkeyservice.fragment.PasskeyMatchFragment;
import com.evvitia.roboform.passkeyservice.vm.PasskeyAction;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.domainequive.DomainEquivEditFragment;
import com.evvitia.roboform.settings.domainequive.DomainEquivFragment;
import com.evvitia.roboform.settings.fragment.BlockedListFragment;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringByEmailFragment;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.ChromeAutofillUtils;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.download.AppDownloadForegroundService;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.rf_access.view.MatchingExternalView;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsViewModel;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataViewModel;
import com.evvitia.roboform.tools.emergencyaccess.vm.EmergencyCenterViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class DispatchLambda implements PairFunction {
    /**
     * Selects the switch branch in invoke; it stays fixed for the life of the instance, so one
     * object always runs the same handler.
     */
    public final int kind;
    /**
     * Receiver object the selected branch casts and acts on; its expected type depends entirely on
     * kind.
     */
    public final Object target;

    /**
     * The first argument is discarded; only kind and target are stored, the same as the
     * two-argument constructor.
     */
    public DispatchLambda(int ignored, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public /* synthetic */ DispatchLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Object receiver = this.target;

        switch (kind) {
            case 0: {
                AllFilesExternalFragment fragment = (AllFilesExternalFragment) receiver;
                FileItem fileItem = (FileItem) p1;
                p2.getClass();
                // The selection is cleared before the null check, so a null file item still clears
                // the selection without forwarding anything.
                fragment.clearSelection();
                if (fileItem != null) {
                    ViewCallback dataProvider = fragment.dataProvider;
                    if (dataProvider != null) dataProvider.invoke(fileItem);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                MultiTypeHandler handler = (MultiTypeHandler) receiver;
                RectF a = (RectF) p1;
                RectF b = (RectF) p2;
                OffsetPair aRect = DrawingHelper.toComposeRect(a);
                OffsetPair bRect = DrawingHelper.toComposeRect(b);
                // Handler kind 24 selects a plain overlap test; any other kind asks whether the
                // second rectangle contains the first one's center. For example, a = (0,0,10,10)
                // and b = (8,8,20,20) overlap, but b does not contain a's center (5,5), giving
                // true for kind 24 and false otherwise.
                return handler.kind == 24 ? aRect.overlaps(bRect) : bRect.contains(aRect.center());
            }
            case 2: {
                AppDownloadForegroundService service = (AppDownloadForegroundService) receiver;
                File file = (File) p1;
                long id = ((Long) p2).longValue();
                file.getClass();
                // The service instance is only null-checked; the work runs through the static
                // handleFile with the file and its id.
                service.getClass();
                AppDownloadForegroundService.handleFile(file, id);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                AutofillAllFilesFragment fragment = (AutofillAllFilesFragment) receiver;
                FileItem item = (FileItem) p1;
                p2.getClass();
                item.getClass();
                // With inline suggestions enabled, the user picks a field through a dialog;
                // otherwise the item goes straight to the view model's selected-item live data.
                if ((Boolean) fragment.isInlineSuggestionsEnabled.getValue()) {
                    androidx.fragment.app.Fragment dialog = new AutofillSelectFileFieldDialog();
                    Bundle args = new Bundle();
                    args.putParcelable("FILE_ITEM_BUNDLE", item);
                    dialog.setArguments(args);
                    androidx.fragment.app.FragmentManager activity = fragment.getChildFragmentManager();
                    activity.getClass();
                    FragmentTransactionRecord tx = new FragmentTransactionRecord(activity);
                    // Any fragment already shown under the dialog's tag is removed in the same
                    // transaction, so repeated taps leave one dialog rather than stacking copies.
                    androidx.fragment.app.Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(dialog.G0);
                    if (existing != null) {
                        tx.remove(existing);
                    }
                    tx.add(0, dialog, dialog.G0, 1);
                    tx.commitInternal(true, true);
                } else {
                    fragment.getViewModel().selectedItem.liveData.setValue(item);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                ActionDispatcher dispatcher = (ActionDispatcher) receiver;
                ActionTarget target = (ActionTarget) p1;
                long flags = ((Long) p2).longValue();
                target.getClass();
                // Forwards the target and the long flags unchanged, with the third argument fixed
                // to false for this entry point.
                dispatcher.handleAction(target, flags, false);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                BlockedListFragment fragment = (BlockedListFragment) receiver;
                Pair[] pairs = new Pair[1];
                BlockedItem item = (BlockedItem) p1;
                p2.getClass();
                item.getClass();
                BlockedListHolder holder = (BlockedListHolder) fragment.policyViewModel.getValue();
                // The tapped entry is stored in the shared view model before the dialog opens, so
                // the edit dialog can read the full item while its bundle carries just the url.
                holder.blockedPolicy = item;
                String key = "arg_entry";
                String value = item.url;
                BlockedListEditFragment dialog = new BlockedListEditFragment();
                pairs[0] = new Pair<>(key, value);
                Bundle args = BundleBuilder.build(pairs);
                dialog.setArguments(args);
                fragment.showDialog(dialog);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                ContentSlot list = (ContentSlot) receiver;
                UiComposer composer = (UiComposer) p1;
                p2.getClass();
                ContextMenuDefaults.ContextMenuNode(list, composer, ComposerFlags.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                BreachMonitoringFragment fragment = (BreachMonitoringFragment) receiver;
                RFEmailBreachesInfo breach = (RFEmailBreachesInfo) p1;
                p2.getClass();
                breach.getClass();
                String email = breach.getBreachEmail().getEmail();
                // Verified emails with a breach list open the per-email screen; verified emails
                // whose breach list is null do nothing; unverified emails that are not system
                // emails trigger a fresh load; unverified system emails do nothing.
                if (breach.getBreachEmail().statusVerified()) {
                    if (breach.getBreaches() != null) {
                        FragmentHostManager fm = fragment.requireActivity().q();
                        fm.getClass();
                        FragmentTransactionRecord tx = new FragmentTransactionRecord(fm);
                        int container = ViewIds.container;
                        long fileId = ((Number) fragment.lazyState.getValue()).longValue();
                        email.getClass();
                        androidx.fragment.app.Fragment f = new BreachMonitoringByEmailFragment();
                        // Builds the arguments bundle holding the tab id from lazyState under
                        // BUNDLE_TAB_ID and the email under BUNDLE_EMAIL.
                        Bundle args = StringFormatter.format(fileId, "BUNDLE_TAB_ID", "BUNDLE_EMAIL", email);
                        f.K0(args);
                        tx.replace(container, f, "BreachMonitoringByEmailFragment");
                        // Adding to the back stack lets Back return from the per-email screen to
                        // this list.
                        tx.addToBackStack(null);
                        tx.commit();
                    }
                } else if (!breach.getBreachEmail().isSystemEmail()) {
                    // The activity flag is set before the load starts; the observer built below
                    // with this fragment and the email receives the result.
                    fragment.setActivityFlag(true);
                    ObservableData loadLiveData = fragment.getViewModel().loadBreaches(email);
                    ViewLifecycleSource owner = fragment.getViewLifecycleOwner();
                    LambdaDispatcher dispatcher = new LambdaDispatcher(15, fragment, email);
                    loadLiveData.observe(owner, new ObserverWrapper(11, dispatcher));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                BackupCallbacks callbacks = (BackupCallbacks) receiver;
                BrowserHistoryMenuHandler menuItem = (BrowserHistoryMenuHandler) p1;
                p2.getClass();
                menuItem.getClass();
                ((MutableObservableData) callbacks.liveData).setValue(menuItem);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                ChoiceSaveFolderActivity activity = (ChoiceSaveFolderActivity) receiver;
                String path = (String) p1;
                p2.getClass();
                path.getClass();
                // Reading the lateinit property before it is set throws instead of returning null;
                // the same pattern guards foldersAdapter and the other lateinit fields below.
                RestrictionManager restrictionManager = activity.restrictionManager;
                if (restrictionManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                    throw null;
                }
                // When non-group data is disabled, only shared-group folders are accepted; a
                // non-shared folder shows a warning and leaves the current selection unchanged. A
                // failed lookup is logged, and its boolean result still decides the outcome.
                if (restrictionManager.getDisabledNonGroupData()) {
                    SibErrorInfo errorInfo = new SibErrorInfo();
                    RFlib lib = RFlib.INSTANCE;
                    boolean isShared = lib.GetSharedGroup(path, errorInfo);
                    if (!errorInfo.isSuccess()) {
                        RfLogger.logWithFlags(12, "FileItemInfoHelper",
                                HashUtils2.concat("FileItemInfoHelper::isSharedGroup: result:", isShared, "  error:", errorInfo));
                    }
                    if (!isShared) {
                        ToastHelper.showWarning(activity, StringResourceIds2.error_choose_another_folder);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                ChoiceSaveFolderViewModel vm = activity.getViewModel();
                BaseRecyclerAdapter adapter = activity.foldersAdapter;
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
                // indexOf yields -1 when the path is not among the adapter items, and that value
                // is then stored as the selected position.
                vm.selectedPosition = kotlin.collections.CollectionsKt.indexOf(adapter.items, path);
                FolderSelectAdapter folderAdapter = activity.foldersAdapter;
                if (folderAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
                ChoiceSaveFolderViewModel vm2 = activity.getViewModel();
                int selectedPos = vm2.selectedPosition;
                // Both the old and the new rows are refreshed so the old highlight is cleared and
                // the new one drawn; e.g. moving from 2 to 5 redraws rows 2 and 5 only.
                int previousPos = folderAdapter.position;
                folderAdapter.position = selectedPos;
                folderAdapter.refreshItem(previousPos);
                folderAdapter.refreshItem(folderAdapter.position);
                ChoiceSaveFolderViewModel vm3 = activity.getViewModel();
                FolderSelectAdapter fsa3 = activity.foldersAdapter;
                if (fsa3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
                // The folder name is taken from the adapter after its position is updated, so the
                // view model's prompt text reflects the new choice.
                vm3.folderName = fsa3.getCurrentName();
                ScreenActionBar actionBar = activity.t();
                if (actionBar != null) {
                    ChoiceSaveFolderViewModel buildVm = activity.getViewModel();
                    String promptText = buildVm.buildPrompt();
                    actionBar.setTitle(promptText);
                }
                // Rebuilds the options menu so its items can follow the new selection.
                activity.invalidateOptionsMenu();
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                ChooseIdentityForSaveDialog dialog = (ChooseIdentityForSaveDialog) receiver;
                String identityPath = (String) p1;
                p2.getClass();
                identityPath.getClass();
                // The identity is built from the chosen path and decoded before any merge, so its
                // existing instances are visible to findEnabledInstance below.
                Identity identity = IdentityUtils.createIdentity(identityPath);
                String empty = "";
                identity.decode(identity.rawData, empty);
                try {
                    // Kotlin callees don't declare the checked exceptions caught below
                    if (false) {
                        throw (SibErrorInfo) null;
                    }
                    IdentityDataSet savedDataSet = dialog.dataSet;
                    if (savedDataSet != null) {
                        // Saves the pending data set into the chosen identity first; the info
                        // toast appears only when saveIdentity reports a change.
                        boolean updated = IdentityHelper.saveIdentity(identity, savedDataSet);
                        if (updated) {
                            ToastHelper.showInfo(dialog.getActivity(), StringResourceIds2.data_is_saved);
                        }
                    }
                    IdentityEditor editor = new IdentityEditor(identity);
                    Identity sourceIdentity = dialog.existingIdentity;
                    // The field merge below runs only when the dialog holds an existing source
                    // identity; without one, only the data-set save above takes place.
                    if (sourceIdentity != null) {
                        BaseBundle args = dialog.m0;
                        String instanceName;
                        // The instance name comes from the dialog argument
                        // EXTRA_IDENTITY_INSTANCE_NAME when present, otherwise from the default
                        // name for the credit-card group.
                        if (args == null || (instanceName = args.getString("EXTRA_IDENTITY_INSTANCE_NAME")) == null) {
                            GroupType ct = GroupType.CREDIT_CARD;
                            instanceName = IdentityUtils.defaultInstanceName(ct.getGroupName());
                        }
                        GroupType ct = GroupType.CREDIT_CARD;
                        // Reuses an enabled credit-card instance if one exists, renaming it to the
                        // chosen name; otherwise a new instance is created under that name.
                        IdentityInstance targetInstance = IdentityHelper.findEnabledInstance(identity, ct.getGroupName());
                        if (targetInstance == null) {
                            // Keeps calling createInstance until it yields an instance; a
                            // duplicate or empty name is logged and rethrown as SibErrorInfo,
                            // which ends the loop and reaches the outer handler.
                            while (targetInstance == null) {
                                try {
                                    if (false) {
                                        throw (InstanceNameAlreadyExistException) null;
                                    }
                                    if (false) {
                                        throw (EmptyInstanceNameException) null;
                                    }
                                    GroupType ct2 = GroupType.CREDIT_CARD;
                                    targetInstance = editor.createInstance(ct2.getGroupName(), instanceName);
                                } catch (InstanceNameAlreadyExistException e) {
                                    RfLogger.logError("c", e);
                                    throw new SibErrorInfo();
                                } catch (EmptyInstanceNameException e) {
                                    RfLogger.logError("c", e);
                                    throw new SibErrorInfo();
                                }
                            }
                        } else {
                            targetInstance.caption = instanceName;
                        }
                        // Walks every group, instance and field of the source identity, copying
                        // each non-empty value into the target instance under the source group
                        // name. For example, a source field with value "" is skipped, while "4111"
                        // is written to the target instance's field of the same name.
                        ArrayList groups = sourceIdentity.fieldSet.valuesByGroup;
                        int groupCount = groups.size();
                        int i = 0;
                        while (i < groupCount) {
                            IdentityGroup group = (IdentityGroup) groups.get(i);
                            ArrayList instances = group.instances;
                            int instCount = instances.size();
                            String groupName = group.groupName;
                            int j = 0;
                            while (j < instCount) {
                                IdentityInstance instance = (IdentityInstance) instances.get(j);
                                ArrayList fields = instance.fields;
                                int fieldCount = fields.size();
                                int k = 0;
                                while (k < fieldCount) {
                                    IdentityField field = (IdentityField) fields.get(k);
                                    String value = field.getValue();
                                    if (value.length() > 0) {
                                        editor.updateFieldInInstance(groupName, targetInstance.caption, field.getName(), value);
                                    }
                                    k++;
                                }
                                j++;
                            }
                            i++;
                        }
                        // Persists the merged identity once, after every field has been applied.
                        editor.saveExistingIdentity();
                    }
                } catch (SibErrorInfo e) {
                    RfLogger.logError("c", e);
                    ToastHelper.showError(dialog.getActivity(), StringResourceIds2.error_save);
                }
                // The dialog is dismissed whether the save succeeded or a SibErrorInfo was caught
                // and reported.
                dialog.dismissDialog();
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                ConsumerSink sink = (ConsumerSink) receiver;
                ((Integer) p1).getClass();
                if (p2 instanceof SelectionListener) {
                    SelectionListener listener = (SelectionListener) p2;
                    // The consumer is created lazily on the first listener and stored back on the
                    // sink, so later listeners reuse the same instance.
                    ItemConsumer consumer = (ItemConsumer) sink.consumer;
                    if (consumer == null) {
                        ItemConsumer emptyConsumer = EmptyConsumers.INSTANCE;
                        consumer = new ItemConsumer();
                        sink.consumer = consumer;
                    }
                    consumer.add(listener);
                    ListenerVector list = (ListenerVector) sink.listeners;
                    list.add(listener);
                }
                // The three type checks are independent, so an object implementing several of
                // these types is handled by each matching block in turn.
                if (p2 instanceof ViewEvent) {
                    ViewEvent symlinkInfo = (ViewEvent) p2;
                    sink.handleEvent(symlinkInfo);
                }
                if (p2 instanceof RecomposeHandle) {
                    RecomposeHandle scope = (RecomposeHandle) p2;
                    scope.invalidate();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                ConfirmationFragment fragment = (ConfirmationFragment) receiver;
                // Passes both integers straight to the fragment; unboxing throws
                // NullPointerException if either is null.
                fragment.handlePositions((Integer) p1, (Integer) p2);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.foundation.text.selection.f selectionManager = (androidx.compose.foundation.text.selection.f) receiver;
                UiComposer composer = (UiComposer) p1;
                p2.getClass();
                // Invokes the composable with the selection manager and composer, plus the flag
                // value produced by updateChangedFlags(1).
                androidx.compose.foundation.text.c.d(selectionManager, composer, ComposerFlags.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                IdentityGroupDialog dialog = (IdentityGroupDialog) receiver;
                GroupSelection selection = (GroupSelection) p1;
                p2.getClass();
                selection.getClass();
                // The isLoaded guard makes the result below go out at most once per dialog
                // instance, so repeated selections are ignored.
                if (dialog.isLoaded) {
                    return kotlin.Unit.INSTANCE;
                }
                dialog.isLoaded = true;
                androidx.fragment.app.FragmentManager activity = dialog.getParentFragmentManager();
                Bundle extras = new Bundle();
                BaseBundle fragmentArgs = dialog.m0;
                // Missing dialog arguments fall back to a null identity path and to false for
                // require_decoded_identity.
                String identityPath = null;
                if (fragmentArgs != null) {
                    identityPath = fragmentArgs.getString("identity_path");
                }
                extras.putString("identity_path", identityPath);
                boolean requireDecoded = false;
                BaseBundle args2 = dialog.m0;
                if (args2 != null) {
                    requireDecoded = args2.getBoolean("require_decoded_identity");
                }
                extras.putBoolean("require_decoded_identity", requireDecoded);
                String groupName = selection.group.groupName;
                extras.putString("group_name", groupName);
                // Hands the bundle, including the chosen group name, to the parent fragment
                // manager's k0 under the key create_identity_instance, after which d1 is called on
                // the dialog.
                activity.k0(extras, "create_identity_instance");
                dialog.d1();
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                TextContextMenuItem hContext = (TextContextMenuItem) receiver;
                UiComposer composer = (UiComposer) p1;
                p2.getClass();
                // The replace group is opened and closed around reading the label, so the
                // composer's group structure stays balanced for this call.
                composer.startReplaceGroup(666084174);
                String label = hContext.label;
                composer.endGroup(false);
                return label;
            }
            case 17: {
                DomainEquivFragment fragment = (DomainEquivFragment) receiver;
                DomainEquivItem equivItem = (DomainEquivItem) p1;
                p2.getClass();
                equivItem.getClass();
                // Opening the group is left entirely to the fragment; this branch only checks its
                // arguments for null.
                fragment.openGroup(equivItem);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                EmergencyAddCompanyContactsViewModel vm = (EmergencyAddCompanyContactsViewModel) receiver;
                EmergencySuggestedContactItem contact = (EmergencySuggestedContactItem) p1;
                Integer index = (Integer) p2;
                index.getClass();
                contact.getClass();
                // Flips the contact's selection in place, then emits its index so observers of
                // contactsStateSource can refresh that contact.
                contact.selected = !contact.selected;
                vm.contactsStateSource.setValue(index);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                EmergencyStateHolder stateHolder = ((EmergencyCenterViewModel) receiver).mutableUiState;
                EmergencyItem emergencyItem = (EmergencyItem) p1;
                p2.getClass();
                emergencyItem.getClass();
                EmergencyDataItem dataItem = emergencyItem.dataItem;
                // Type ordinal 0 publishes the data item to stateA and ordinal 1 to stateB; any
                // other ordinal reaches throwNoBranchMatched.
                int typeOrdinal = emergencyItem.type.ordinal();
                if (typeOrdinal == 0) {
                    MutableObservableData liveData = (MutableObservableData) stateHolder.stateA;
                    liveData.setValue(dataItem);
                } else if (typeOrdinal == 1) {
                    MutableObservableData liveData = (MutableObservableData) stateHolder.stateB;
                    liveData.setValue(dataItem);
                } else {
                    ThrowHelpers2.throwNoBranchMatched();
                    return null;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                EmergencyDownloadTestatorDataViewModel vm = (EmergencyDownloadTestatorDataViewModel) receiver;
                EmergencyDownloadTestatorDataItem item1 = (EmergencyDownloadTestatorDataItem) p1;
                EmergencyDownloadTestatorDataItem item2 = (EmergencyDownloadTestatorDataItem) p2;
                Comparator comparator = vm.fileItemComparator;
                if (comparator == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItemComparator");
                    throw null;
                }
                // Orders the two download items by their file items using the view model's
                // comparator, which must be set before the first comparison.
                return Integer.valueOf(
                        comparator.compare(
                                (Object) item1.fileItem,
                                (Object) item2.fileItem
                        )
                );
            }
            case 21: {
                ImportTutorialFragment fragment = (ImportTutorialFragment) receiver;
                ((Integer) p1).getClass();
                int position = (Integer) p2;
                TutorialViewBinding binding = fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TabLayout tabLayout = binding.tabLayout;
                // getTabAt returns null for a position outside the tab range, and that null is
                // then passed on to selectTab.
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                LoginTabFragment fragment = (LoginTabFragment) receiver;
                FileItemPath filePath = (FileItemPath) p1;
                p2.getClass();
                filePath.getClass();
                MatchingViewModel vm = (MatchingViewModel) fragment.matchingViewModel.getValue();
                String urlStr = filePath.path;
                // Wraps the file item's path in a new UrlHolder and pushes it into the matching
                // view model's URL state.
                vm.urlState.setValue(new UrlHolder(urlStr));
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                PointerInputReceiver inputReceiver = (PointerInputReceiver) receiver;
                PointerChange inputChange = (PointerChange) p1;
                PointerOffset offset = (PointerOffset) p2;
                // Only the packed offset value is forwarded to the receiver; the pointer change is
                // cast but not used.
                inputReceiver.dispatch(offset.packedValue);
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                MainActivity activity = (MainActivity) receiver;
                Integer height = (Integer) p1;
                Integer width = (Integer) p2;
                int flags = MainActivity.NO_FLAGS;
                // Sizes of 0 or 1 are ignored, so layout passes before real measurement do not
                // trigger window classification.
                if (height > 1 && width > 1) {
                    WindowSizeDp metrics = WindowSizeUtils.computeWindowSize(activity);
                    activity.windowMetrics = metrics;
                    // The first measured pass sets the initial device type; later passes compare
                    // against it and may recreate the activity.
                    if (!activity.wasPausedBefore) {
                        activity.wasPausedBefore = true;
                        PendingRef stableRef = activity.deviceTypeState;
                        int width2 = metrics.width;
                        int height2 = metrics.height;
                        // Tablet means width at least 600 and height at least 480. For example,
                        // 800 by 400 is classed as Phone, yet wasTablet becomes true because it
                        // checks width alone.
                        boolean boolResult = width2 > 0 && height2 > 0 && width2 >= 600 && height2 >= 480;
                        StartPageMobileDevice tablet = boolResult ? StartPageMobileDevice.Tablet : StartPageMobileDevice.Phone;
                        boolean isTabletState = tablet == StartPageMobileDevice.Tablet;
                        stableRef.value = isTabletState;
                        activity.wasTablet = width2 >= 600;
                        activity.lastScreenWidth = width2;
                    } else {
                        // Recreation is skipped while the activity is finishing, destroyed or
                        // already recreating, so one change cannot start a second recreation.
                        boolean isFinishing = activity.isFinishing();
                        if (!isFinishing) {
                            boolean isDestroyed = activity.isDestroyed();
                            if (!isDestroyed) {
                                boolean isRecreating = activity.isRecreating;
                                if (!isRecreating) {
                                    boolean isLayoutChanged = activity.isTabletLayoutChanged(metrics);
                                    boolean isDeviceTypeChanged = activity.isDeviceTypeChanged(metrics);
                                    if (isDeviceTypeChanged || isLayoutChanged) {
                                        activity.recreateForTabletLayoutModeChange("rootBoundsChanged");
                                    }
                                }
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                MatchingExternalView view = (MatchingExternalView) receiver;
                FileItem fileItem = (FileItem) p1;
                p2.getClass();
                fileItem.getClass();
                // The callback is read again after dismiss, so it is invoked only if it is still
                // set once the view is dismissed.
                ViewCallback callback = view.onCreateLoginCallback;
                if (callback != null) {
                    view.dismiss();
                    callback = view.onCreateLoginCallback;
                    if (callback != null) {
                        callback.invoke(fileItem);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                ComposeHostView composeHostView = (ComposeHostView) receiver;
                UiComposer composer = (UiComposer) p1;
                p2.getClass();

                // Renders the host view's content with the given composer and the flag value from
                // updateChangedFlags(1).
                composeHostView.content(ComposerFlags.updateChangedFlags(1), composer);

                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                androidx.compose.material3.k sheet = (androidx.compose.material3.k) receiver;
                SheetAnchorParams params = (SheetAnchorParams) p1;
                // Builds the sheet's anchors from the maximum height: Hidden sits at the full
                // height, with other states at smaller offsets.
                float maxHeightValue = DpValue.toFloat(((DpValue) p2).value);
                Map mutableAnchors = new LinkedHashMap<>();
                SheetValue selectedState = SheetValue.Hidden;
                mutableAnchors.put(selectedState, maxHeightValue);
                // Takes the low 32 bits of the packed peekHeight field as an integer height and
                // compares it with half the maximum height.
                float peekHeightFloat = (int) (params.peekHeight & 0xFFFFFFFFL);
                float halfHeight = maxHeightValue / 2.0f;
                // A partial anchor at half height is added only when the peek height exceeds that
                // half and sheet.a is false. With maximum 1000 and peek 600 this adds 500; with
                // peek 400 it adds nothing.
                if (peekHeightFloat > halfHeight && !sheet.a) {
                    mutableAnchors.put(SheetValue.PartiallyExpanded, halfHeight);
                }

                int peekHeightInt2 = (int) (params.peekHeight & 0xFFFFFFFFL);
                if (peekHeightInt2 != 0) {
                    // A non-zero peek height adds the Expanded anchor at maximum minus peek,
                    // clamped at 0; e.g. 1000 minus 600 gives 400, and 1200 on 1000 gives 0.
                    mutableAnchors.put(SheetValue.Expanded, Math.max(0.0f, maxHeightValue - peekHeightInt2));
                }

                AnchorMap anchorMapResult = new AnchorMap(mutableAnchors);
                // Picks the target state from the current state's ordinal, falling back to Hidden
                // whenever the preferred anchor is absent from the new map.
                int currentSheetState = ((SheetValue) sheet.d.h.getValue()).ordinal();

                switch (currentSheetState) {
                    case 0:
                        break;
                    // Ordinal 1 moves to Expanded only if that anchor exists; ordinal 0 keeps
                    // Hidden.
                    case 1:
                        if (mutableAnchors.containsKey(SheetValue.Expanded)) {
                            selectedState = SheetValue.Expanded;
                        }
                        break;
                    case 2:
                        // Ordinal 2 prefers PartiallyExpanded, then Expanded, and otherwise stays
                        // Hidden.
                        if (mutableAnchors.containsKey(SheetValue.PartiallyExpanded)) {
                            selectedState = SheetValue.PartiallyExpanded;
                        } else if (mutableAnchors.containsKey(SheetValue.Expanded)) {
                            selectedState = SheetValue.Expanded;
                        }
                        break;
                    default:
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                }

                // Returns the new anchors together with the state the sheet should settle on.
                return new Pair<>(anchorMapResult, selectedState);
            }
            case 28: {
                NavigatorItemViewHolder holder = (NavigatorItemViewHolder) receiver;
                String diffKeyValue = (String) p1;
                p2.getClass();
                diffKeyValue.getClass();
                // Stores the diff key in the holder's state so whatever observes diffState can
                // react to the new value.
                holder.diffState.setValue(diffKeyValue);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PasskeyMatchFragment fragment = (PasskeyMatchFragment) receiver;
                FileItem passkey = (FileItem) p1;
                p2.getClass();
                passkey.getClass();
                // When the passkey screen is creating a password and the chosen entry already
                // holds a non-empty password, the user must confirm overwriting it. Otherwise the
                // entry is selected at once.
                if (fragment.getViewModel().getPasskeyAction() == PasskeyAction.CREATE_PASSWORD) {
                    String password = passkey.getSirObject().password;
                    if (password != null && password.length() > 0) {
                        Context ctx = fragment.getContext();
                        // Without a context no dialog can be built, so the branch returns without
                        // selecting the item.
                        if (ctx == null) return kotlin.Unit.INSTANCE;

                        SaveDialogBuilder dialogBuilder = new SaveDialogBuilder(ctx, StyleIds.SaveDialogStyle);
                        String title = ctx.getString(StringResourceIds2.password);
                        String message = fragment.getString(StringResourceIds2.replace_dialog_body, title);
                        ((DialogParams) dialogBuilder.params).message = message;
                        int cancelDismiss = 10;
                        dialogBuilder.setNegative(StringResourceIds2.cancel, new DismissClickListener(cancelDismiss));
                        // The positive button's handler receives the fragment and the passkey, so
                        // confirming the overwrite can act on this item, while Cancel gets a
                        // separate dismiss listener.
                        DialogClickHandler clickHandler = new DialogClickHandler(1, fragment, passkey);
                        dialogBuilder.setPositive(StringResourceIds2.overwrite, clickHandler);
                        dialogBuilder.create().show();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Reached when the action is not CREATE_PASSWORD or the entry has no password, and
                // the item is selected directly.
                fragment.selectItem(passkey);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
