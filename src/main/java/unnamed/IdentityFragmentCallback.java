/*
 * Dispatches fragment events for an identity screen through a single Function1 whose callbackId,
 * fixed at construction, picks the branch in invoke and so also the type the argument must have.
 * The branches react to a decode result, a read error, new group item lists, a rename result and a
 * tab reselection, and they open the country dialog or the move and save folder pickers. Every
 * branch works on the one IdentityFragment held here, reading and changing its view model, adapter
 * (swipeAnimation), binding and result launcher in place. Ids 0 to 7 have their own branches, and
 * any other id launches the save-folder picker.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityScrollRunnable;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * One callback type serves several fragment events, chosen by callbackId. The type of the invoked
 * value depends on the id, and every branch returns kotlin.Unit or null.
 */
public final class IdentityFragmentCallback implements Function1 {
    /**
     * Chooses the invoke branch. Values outside 0 to 7 fall through the switch to the save-folder
     * picker.
     */
    public final int callbackId;
    public final IdentityFragment fragment;

    /**
     * Stores the id and fragment without checks. A mismatched id only shows up when invoke casts a
     * non-null argument to the wrong type and throws ClassCastException.
     */
    public IdentityFragmentCallback(IdentityFragment identityFragment, int i) {
        this.callbackId = i;
        this.fragment = identityFragment;
    }

    /**
     * Casts value to the type its branch expects: DecodeResult, List, FileRenameResult or TabType.
     * The branches for ids 1, 6 and 7 and the fall-through save branch ignore value.
     */
    @Override
    public final Object invoke(final Object value) {
        Object result = kotlin.Unit.INSTANCE;
        IdentityFragment identityFragment = this.fragment;
        switch (this.callbackId) {
            case 0:
                final PasscardDataCommon.DecodeResult decodeResult = (PasscardDataCommon.DecodeResult) value;
                // The switch map turns the enum ordinal into 1, 2 or 3. A null result maps to -1
                // and, like any unmapped ordinal, takes the default branch.
                switch (decodeResult == null ? -1 : DecodeResultSwitchMap.$SwitchMap$com$evvitia$roboform$rffs$PasscardDataCommon$DecodeResult[decodeResult.ordinal()]) {
                    default:
                        // Outside tab mode an unhandled decode result closes the host activity. In
                        // tab mode, or with no attached activity, nothing happens.
                        if (!identityFragment.getViewModel().isTabMode()) {
                            Activity hostActivity = identityFragment.getActivity();
                            if (hostActivity != null) {
                                hostActivity.finish();
                                break;
                            }
                        }
                        break;
                    case 1:
                        // Branch 1 resets the search and create flags and copies the file item's
                        // custom flag onto the decoded identity. It then builds a fresh adapter
                        // and reloads the groups.
                        identityFragment.isSearching = false;
                        identityFragment.isCreateMode = false;
                        IdentityViewModel identityViewModel = identityFragment.getViewModel();
                        identityViewModel.identity.isCustom = identityViewModel.fileItem.isCustom;
                        androidx.fragment.app.FragmentActivity hostActivity2 = identityFragment.getActivity();
                        // With no attached activity the adapter becomes null and the recycler view
                        // is left without one. Later setItems calls in branch 3 are then skipped
                        // by their null checks.
                        identityFragment.swipeAnimation = hostActivity2 != null ? new IdentityItemsAdapter(hostActivity2, identityFragment, identityFragment.isSelectionMode()) : null;
                        BaseRecyclerView recyclerView = identityFragment.getBinding().recyclerView;
                        recyclerView.setAdapter(identityFragment.swipeAnimation);
                        identityFragment.getViewModel().refreshGroups();
                        break;
                    case 2:
                        // Branches 2 and 3 differ only in the label passed to showSearchField. The
                        // wrong-password toast appears only when showingDefault is already set.
                        if (identityFragment.showingDefault) {
                            ToastHelper.showShortRes(identityFragment.getContext(), StringResourceIds2.wrong_password_error);
                        }
                        String password = identityFragment.getString(StringResourceIds2.password);
                        // getClass() acts as a null check. A null string throws
                        // NullPointerException here instead of inside showSearchField.
                        password.getClass();
                        identityFragment.showSearchField(password);
                        break;
                    case 3:
                        if (identityFragment.showingDefault) {
                            ToastHelper.showShortRes(identityFragment.getContext(), StringResourceIds2.wrong_password_error);
                        }
                        String dualPassword = identityFragment.getString(StringResourceIds2.dual_password);
                        dualPassword.getClass();
                        identityFragment.showSearchField(dualPassword);
                        break;
                }

                return result;
            case 1:
                // Shows the file-read error toast whatever value holds.
                ToastHelper.showErrorRes(identityFragment.getActivity(), StringResourceIds2.error_file_read);
                return result;
            case 2:
                List newItems = (List) value;
                // Only the new list is null-checked. The view model's current group items may be
                // null and are passed to updateSecurityWarning as they are.
                List currentItems = (List) identityFragment.getViewModel().groupItemsAlias.getValue();
                newItems.getClass();
                identityFragment.updateSecurityWarning(currentItems, newItems);
                return result;
            case 3:
                Lazy eventViewModelLazy = identityFragment.eventViewModelLazy;
                List<GroupItemBase> itemsList = (List) value;
                // A restore-backup host gets only non-empty entries. It skips selection, breach
                // checks and the custom-group filter, but still reaches the progress and scroll
                // steps at the end.
                if (identityFragment.getActivity() instanceof RestoreBackupActivity) {
                    List<GroupItemBase> restoredItems = new ArrayList<>();
                    itemsList.getClass();
                    for (GroupItemBase backupItem : itemsList) {
                        // Keeps a single item if its instance is non-empty, and a group if its
                        // first item exists and is non-empty. Items of any other kind are dropped
                        // without notice.
                        if ((backupItem instanceof InstanceItem) && !((InstanceItem) backupItem).instance.isEmpty()) {
                            restoredItems.add(backupItem);
                        } else if (backupItem instanceof IdentityGroupInstancesItem) {
                            InstanceItem firstItem = ((IdentityGroupInstancesItem) backupItem).getFirstItem();
                            if (firstItem != null && !firstItem.instance.isEmpty()) {
                                restoredItems.add(backupItem);
                            }
                        }
                    }
                    BaseRecyclerAdapter restoreAdapter = identityFragment.swipeAnimation;
                    if (restoreAdapter != null) {
                        restoreAdapter.setItems(restoredItems);
                    }
                } else {
                    itemsList.getClass();
                    Iterable iterable = (Iterable) itemsList;
                    List<GroupItemBase> filteredItems = new ArrayList<>();
                    Iterator itemIterator = iterable.iterator();
                    while (itemIterator.hasNext()) {
                        GroupItemBase groupItem = (GroupItemBase) itemIterator.next();
                        IdentityGroupInstancesItem groupInstancesItem = groupItem instanceof IdentityGroupInstancesItem ? (IdentityGroupInstancesItem) groupItem : null;
                        // first() throws NoSuchElementException when a group's items list is
                        // empty. Single items give null here.
                        InstanceItem firstInGroup = groupInstancesItem != null ? (InstanceItem) kotlin.collections.CollectionsKt.first(groupInstancesItem.items) : null;
                        // Custom groups whose first entry is empty are left out
                        if (kotlin.jvm.internal.Intrinsics.areEqual(firstInGroup != null ? firstInGroup.instance.groupName : null, GroupType.CUSTOM.getGroupName()) && firstInGroup.instance.isEmpty()) {
                            continue;
                        }
                        filteredItems.add(groupItem);
                    }
                    // Selection mode restores the remembered choice. All items are deselected and
                    // groups collapsed, then the stored group and instance names are searched,
                    // with a fallback to the first available instance.
                    if (identityFragment.isSelectionMode()) {
                        // May be null, in which case the name search is skipped and the fallback
                        // below runs.
                        Pair<String, String> selectedPaths = identityFragment.getViewModel().getServices().getNavigator().getPathState().getPaths(identityFragment.getViewModel().identityPath);
                        for (GroupItemBase listItem : filteredItems) {
                            if (listItem instanceof InstanceItem) {
                                ((InstanceItem) listItem).selected = false;
                            } else if (listItem instanceof IdentityGroupInstancesItem) {
                                IdentityGroupInstancesItem groupInstances = (IdentityGroupInstancesItem) listItem;
                                groupInstances.isExpanded = false;
                                for (InstanceItem instanceItem : groupInstances.items) {
                                    instanceItem.selected = false;
                                }
                            } else {
                                // Any other item kind reaches throwNoWhenBranchMatched and returns
                                // null.
                                Exceptions.throwNoWhenBranchMatched();
                                return null;
                            }
                        }

                        // The first item matching the stored group and instance names
                        InstanceItem currentSelection = null;
                        if (selectedPaths != null) {
                            String groupName = selectedPaths.first;
                            String instanceName = selectedPaths.second;
                            // Example: with stored pair (G, I) and items [single (G, J), group
                            // holding (H, K) and (G, I)], the single item does not match, the
                            // group scan finds (G, I), and the loop stops with that entry.
                            for (GroupItemBase listItem : filteredItems) {
                                if (listItem instanceof InstanceItem) {
                                    IdentityInstance identityInstance = ((InstanceItem) listItem).instance;
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(identityInstance.groupName, groupName) && kotlin.jvm.internal.Intrinsics.areEqual(identityInstance.instanceName, instanceName)) {
                                        // A single item resets the candidate when it does not
                                        // match, so only a match ends the outer loop.
                                        currentSelection = (InstanceItem) listItem;
                                    } else {
                                        currentSelection = null;
                                    }
                                } else if (listItem instanceof IdentityGroupInstancesItem) {
                                    currentSelection = null;
                                    for (InstanceItem instanceItem : ((IdentityGroupInstancesItem) listItem).items) {
                                        IdentityInstance groupInstance = instanceItem.instance;
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(groupInstance.groupName, groupName) && kotlin.jvm.internal.Intrinsics.areEqual(groupInstance.instanceName, instanceName)) {
                                            currentSelection = instanceItem;
                                            break;
                                        }
                                    }
                                } else {
                                    Exceptions.throwNoWhenBranchMatched();
                                    return null;
                                }
                                if (currentSelection != null) {
                                    break;
                                }
                            }
                        }

                        Object identityStateTransition;
                        // A found entry is marked selected and becomes a UserSelection. Otherwise
                        // the first non-null instance, taken from a single item or from a group's
                        // first item, becomes a DefaultPreviewState, and when none is found the
                        // result is NoneState.
                        if (currentSelection != null) {
                            currentSelection.selected = true;
                            identityStateTransition = new UserSelection(currentSelection.instance);
                        } else {
                            IdentityInstance firstInstance = null;
                            for (GroupItemBase listItem : filteredItems) {
                                if (listItem instanceof InstanceItem) {
                                    firstInstance = ((InstanceItem) listItem).instance;
                                } else if (listItem instanceof IdentityGroupInstancesItem) {
                                    InstanceItem firstGroupItem = ((IdentityGroupInstancesItem) listItem).getFirstItem();
                                    firstInstance = firstGroupItem != null ? firstGroupItem.instance : null;
                                } else {
                                    Exceptions.throwNoWhenBranchMatched();
                                    return null;
                                }
                                if (firstInstance != null) {
                                    break;
                                }
                            }
                            identityStateTransition = firstInstance != null ? new DefaultPreviewState(firstInstance) : NoneState.INSTANCE;
                        }
                        // A user selection writes the names back to the path state and sends a
                        // navigation event. A default preview only posts an instance update and
                        // leaves the stored paths untouched.
                        if (identityStateTransition instanceof UserSelection) {
                            NavigatorPathState pathState = identityFragment.getViewModel().getServices().getNavigator().getPathState();
                            String identityPath = identityFragment.getViewModel().identityPath;
                            IdentityInstance selectedInstance = ((UserSelection) identityStateTransition).instance;
                            pathState.setPaths(identityPath, selectedInstance.groupName, selectedInstance.instanceName);
                            ((IdentityEventViewModel) eventViewModelLazy.getValue()).sendNavigationEvent(new IdentityNavigationEvent(selectedInstance, identityFragment.getViewModel().identityPath));
                        } else if (identityStateTransition instanceof DefaultPreviewState) {
                            ((IdentityEventViewModel) eventViewModelLazy.getValue()).instanceUpdates.j(new InstanceUpdateEvent(((DefaultPreviewState) identityStateTransition).instance, identityFragment.getViewModel().identityPath));
                        } else if (!identityStateTransition.equals(NoneState.INSTANCE)) {
                            Exceptions.throwNoWhenBranchMatched();
                            return null;
                        }
                    }

                    BaseRecyclerAdapter adapterToClear = identityFragment.swipeAnimation;
                    if (adapterToClear != null) {
                        adapterToClear.setItems(EmptyList.INSTANCE);
                    }
                    BaseRecyclerAdapter adapterToFill = identityFragment.swipeAnimation;
                    if (adapterToFill != null) {
                        adapterToFill.setItems(filteredItems);
                    }
                    // breachMonitor is required here. When it is null, Kotlin's
                    // uninitialized-property exception is thrown before any breach work.
                    BreachMonitoringService breachMonitoringService = identityFragment.getViewModel().breachMonitor;
                    if (breachMonitoringService == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("breachMonitoringService");
                        throw null;
                    }
                    // Both the warning and the breach refresh use the unfiltered itemsList, so
                    // custom groups dropped from the adapter still count.
                    identityFragment.updateSecurityWarning(itemsList, breachMonitoringService.getBreaches());
                    identityFragment.getViewModel().refreshIdentityBreaches(IdentityFragment.collectIdentities(itemsList));
                }
                // Runs on both the restore path and the normal path. It notifies the fragment,
                // hides progress, then schedules IdentityScrollRunnable for the recycler view's
                // next pre-draw.
                identityFragment.onItemsUpdated();
                identityFragment.showProgress(false);
                BaseRecyclerView itemsRecyclerView = identityFragment.getBinding().recyclerView;
                itemsRecyclerView.getClass();
                ViewUtils2.runOnPreDraw(itemsRecyclerView, new IdentityScrollRunnable(itemsRecyclerView, identityFragment));
                return result;
            case 4:
                FileRenameResult res = (FileRenameResult) value;
                IdentityViewModel renameViewModel = identityFragment.getViewModel();
                res.getClass();
                renameViewModel.getClass();
                // Picks the path now shown: the current file item's path in tab mode, otherwise
                // identityPath. The rename is applied only when that path equals originalPath.
                boolean tabMode = renameViewModel.isTabMode();
                String currentPath;
                if (tabMode) {
                    FileItem currentItem = renameViewModel.getCurrentFileItem();
                    // In tab mode a missing file item or path ends the branch with no change.
                    if (currentItem == null) {
                        return result;
                    }
                    currentPath = currentItem.path;
                    if (currentPath == null) {
                        return result;
                    }
                } else {
                    currentPath = renameViewModel.identityPath;
                }

                currentPath.getClass();
                String renamed = res.renamedPath;
                // Example: with current path P, a result with originalPath P and renamedPath Q
                // gives renamed = Q. With originalPath R the result concerns another file, renamed
                // becomes null and nothing changes.
                if (!currentPath.equals(res.originalPath)) {
                    renamed = null;
                }

                if (renamed != null) {
                    // Only the name that FileItemInfoHelper.getFileName derives from the new path
                    // is applied.
                    String fileName = FileItemInfoHelper.getFileName(renamed);
                    if (tabMode) {
                        // Empty default, used when the controller item or its path is null. It is
                        // then looked up in the path list like any other path.
                        String itemPath = "";
                        if (renameViewModel instanceof ContactViewModel) {
                            IdentityTabController contactController = renameViewModel.getTabController();
                            String message = "change contact name ".concat(fileName);
                            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                            AuthLog.logVerbose("IdentityTabController", message);
                            FileItem contactItem = contactController.contactItem;
                            Iterable contacts = (Iterable) contactController.contactList;
                            // collectionSizeOrDefault presizes the list to the collection's size,
                            // or to 10 when the Iterable is not a Collection.
                            List<String> contactPaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
                            for (PasscardDataItem dataItem : (Iterable<PasscardDataItem>) contacts) {
                                contactPaths.add(dataItem.getPath());
                            }
                            String contactPath;
                            if (contactItem != null && (contactPath = contactItem.path) != null) {
                                itemPath = contactPath;
                            }
                            // The contact item gets the new name here only if its path appears in
                            // the controller's contact list. It is then renamed again without that
                            // check and passed back to setContact.
                            FileItem renamedContact = contactPaths.contains(itemPath) ? contactItem : null;
                            if (renamedContact != null) {
                                renamedContact.setName(fileName);
                            }
                            FileItem currentContact = contactController.contactItem;
                            if (currentContact != null) {
                                currentContact.setName(fileName);
                            }
                            FileItem contact = contactController.contactItem;
                            if (contact != null) {
                                contactController.setContact(contact);
                            }
                        } else {
                            // Same steps as the contact branch, but on identityItem, identityList
                            // and setIdentity.
                            IdentityTabController identityController = renameViewModel.getTabController();
                            String message = "change identity name ".concat(fileName);
                            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                            AuthLog.logVerbose("IdentityTabController", message);
                            FileItem identityItem = identityController.identityItem;
                            Iterable identities = (Iterable) identityController.identityList;
                            List<String> identityPaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identities, 10));
                            for (PasscardDataItem dataItem : (Iterable<PasscardDataItem>) identities) {
                                identityPaths.add(dataItem.getPath());
                            }
                            String identityItemPath;
                            if (identityItem != null && (identityItemPath = identityItem.path) != null) {
                                itemPath = identityItemPath;
                            }
                            FileItem renamedIdentity = identityPaths.contains(itemPath) ? identityItem : null;
                            if (renamedIdentity != null) {
                                renamedIdentity.setName(fileName);
                            }
                            FileItem currentIdentity = identityController.identityItem;
                            if (currentIdentity != null) {
                                currentIdentity.setName(fileName);
                            }
                            FileItem identity = identityController.identityItem;
                            if (identity != null) {
                                identityController.setIdentity(identity);
                            }
                        }
                    } else {
                        // Outside tab mode the view model's file item is renamed, stored back, and
                        // its path copied to identityPath before onFileItemRenamed. Later rename
                        // results therefore compare against the updated path.
                        FileItem renamedFileItem = renameViewModel.fileItem;
                        renamedFileItem.setName(fileName);
                        renameViewModel.fileItem = renamedFileItem;
                        renameViewModel.identityPath = renamedFileItem.path;
                        renameViewModel.onFileItemRenamed();
                    }
                }
                return result;
            case 5:
                TabType tabType = (TabType) value;
                // Reselection is forwarded only when the reselected tab is this fragment's tab and
                // the view model is in tab mode. Otherwise the event is ignored.
                if (tabType == identityFragment.getTabType() && identityFragment.getViewModel().isTabMode()) {
                    identityFragment.onTabReselected();
                }
                return result;
            case 6:
                androidx.fragment.app.FragmentManager fragmentManager = identityFragment.getChildFragmentManager();
                // Adds the country dialog through the child fragment manager, so the dialog
                // belongs to this fragment, with reordering allowed.
                PendingTransaction transaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                transaction.reorderingAllowed = true;
                String identityData = identityFragment.getViewModel().identity.serializedData;
                // The serialized identity must be non-null. It is handed to the dialog under the
                // key identity_bundle.
                identityData.getClass();
                androidx.fragment.app.Fragment countryDialog = new ChangeIdentityCountryDialog();
                Bundle arguments = new Bundle();
                arguments.putString("identity_bundle", identityData);
                countryDialog.setArguments(arguments);
                // The dialog is registered under the tag ChangeIdentityCountryDialog, so it can be
                // found later through the same manager.
                transaction.addOperation(0, countryDialog, "ChangeIdentityCountryDialog", 1);
                transaction.commit(true, true);
                return result;
            case 7:
                // The move and save branches build a folder-picker intent for the current file
                // item. They differ only in the factory used and the requestCode extra: 300 here
                // and 301 in the save branch.
                int moveMarker = ChoiceSaveFolderActivity.COMPANION_MARKER;
                Intent moveIntent = ClipboardHelper.createMoveFolderIntent$default(identityFragment.getContext(), identityFragment.getViewModel().fileItem, null, 4);
                moveIntent.putExtra("requestCode", 300);
                ActivityResultLauncher moveLauncher = identityFragment.startForResult;
                // startForResult must be assigned before this runs. A null launcher throws
                // Kotlin's uninitialized-property exception.
                if (moveLauncher == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                    throw null;
                }
                moveLauncher.launch(moveIntent);
                return result;
        }
        // Reached by every callbackId outside 0 to 7, and launches the save-folder picker.
        int saveMarker = ChoiceSaveFolderActivity.COMPANION_MARKER;
        Intent saveIntent = ClipboardHelper.createSaveFolderIntent$default(identityFragment.getContext(), identityFragment.getViewModel().fileItem, null, 4);
        saveIntent.putExtra("requestCode", 301);
        ActivityResultLauncher saveLauncher = identityFragment.startForResult;
        if (saveLauncher == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
            throw null;
        }
        saveLauncher.launch(saveIntent);
        return result;
    }
}
