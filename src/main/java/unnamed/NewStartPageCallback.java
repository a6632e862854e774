/*
 * Dispatches start-page callbacks to one NewStartPageFragment. actionId is fixed at construction
 * and picks one branch of invoke, which casts the argument to that branch's type and acts on the
 * fragment. invoke returns VoidResult.INSTANCE, a label string for branches 0 and 12, or null on
 * two early exits. Two branches hand new callbacks to dialogs, so a later event returns through
 * another branch: new-folder dialogs call back with id 2 and identity dialogs with id 4. Branches
 * 15 and 17 share the fragment's pendingTotpImport flag, and branch 18 sets pendingCreateAction.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.startpage.StartPageWebView;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.search.SearchActivity;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.otpmanager.OtpManagerViewModel;
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel$TOTPAction;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.web.BrowserTab;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Triple;

public final class NewStartPageCallback implements Callback4 {
    /**
     * Selects the branch of invoke. Ids 0 to 28 have their own cases, and any other value runs the
     * default update branch.
     */
    public final int actionId;
    public final NewStartPageFragment fragment;

    /**
     * This constructor ignores stateHolders and always fixes the id to 18, the intent-launch
     * branch.
     */
    public NewStartPageCallback(StateHolders stateHolders, NewStartPageFragment newStartPageFragment) {
        this.actionId = 18;
        this.fragment = newStartPageFragment;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                // Returns the label for a selection toggle: true gives the deselect-all string,
                // false the select-all string.
                String selectionTitle = this.fragment.getString(((Boolean) obj).booleanValue() ? StringResourceIds.cm_Cmd_DeselectAll : StringResourceIds.cm_Mac_Menu_Edit_SelectAll);
                selectionTitle.getClass();
                return selectionTitle;
            case 1:
                StartPageEntry entry = (StartPageEntry) obj;
                entry.getClass();
                // Only create-type entries reach handleStartPageAction, and only while this
                // fragment's tab is active; any other entry is ignored.
                if (this.fragment.isActiveTab() && ((entry instanceof CreateBookmarkAction) || (entry instanceof CreateContactAction) || (entry instanceof CreateFolderAction) || (entry instanceof CreateGroupAction) || (entry instanceof CreateIdentityAction) || (entry instanceof CreateLoginAction) || (entry instanceof CreateSafeNoteAction) || (entry instanceof CreateEntryAction))) {
                    this.fragment.handleStartPageAction(entry, null, null);
                }
                return VoidResult.INSTANCE;
            case 2:
                Pair[] pairArr = new Pair[3];
                String folderPath = (String) obj;
                folderPath.getClass();
                // Branch 2 is the new-folder callback set in branch 20. It reports one event map
                // holding event 5, the folder path and the folder file type.
                pairArr[0] = new Pair("event", 5);
                pairArr[1] = new Pair("path", folderPath);
                pairArr[2] = new Pair("type", FileType.FOLDER.value());
                this.fragment.sendEvents(CollectionsKt.listOf(kotlin.collections.MapsKt.mapOf(pairArr)));
                return VoidResult.INSTANCE;
            case 3:
                ToolsActivity.ToolFragment toolType = (ToolsActivity.ToolFragment) obj;
                toolType.getClass();
                // Under a restricted subscription, breach monitoring shows the license dialog
                // instead of opening the tool. Every other tool, or any tool with an unrestricted
                // subscription, starts in this tab.
                if (toolType == ToolsActivity.ToolFragment.BREACH_MONITORING && this.fragment.getSubscriptionState().isRestricted()) {
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) this.fragment.getHostActivity();
                    if (protectedFragmentsActivity != null) {
                        protectedFragmentsActivity.showLicenseDialog();
                    }
                } else {
                    this.fragment.startToolFragment(toolType, this.fragment.getTabId(), null);
                }
                return VoidResult.INSTANCE;
            case 4:
                Identity identity = (Identity) obj;
                identity.getClass();
                // Branch 4 receives identities from the dialog built in branch 24. The fragment is
                // told of the new path before the identity is added to the view model.
                this.fragment.onItemCreated(identity.getPath(), "identityCreated");
                this.fragment.getIdentityViewModel().addIdentity(identity);
                return VoidResult.INSTANCE;
            case 5:
                String body = (String) obj;
                body.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("title", this.fragment.getString(StringResourceIds.network_error_title));
                bundle.putString("message", body);
                ToastHelper.showError(this.fragment.getHostContext(), body);
                return VoidResult.INSTANCE;
            case 6:
                Resource resource = (Resource) obj;
                // Only a successful resource acts. Data equal to TRUE posts StartPageTask 0 to the
                // content view, while false, null or any other data refreshes the start page;
                // other statuses do nothing.
                if (resource.status == Status.SUCCESS) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(resource.data, Boolean.TRUE)) {
                        this.fragment.refreshStartPage();
                    } else {
                        DataBindingBase binding = this.fragment.binding;
                        if (binding != null) {
                            binding.contentView.post(new StartPageTask(this.fragment, 0));
                        } else {
                            // An unset binding throws rather than being skipped.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return VoidResult.INSTANCE;
            case 7:
                ((PageRestoreState) obj).getClass();
                StartPageWebView startPageWebView = this.fragment.startPageWebView;
                if (startPageWebView != null) {
                    // Tears the web view down in this order: release the native bridge, clear the
                    // restored state, remove and destroy the view, drop this tab's cache entry,
                    // clear the field, then record the telemetry feature.
                    startPageWebView.releaseNativeBridge("recreateWebView");
                }
                this.fragment.restoredState = null;
                this.fragment.removeWebView();
                this.fragment.destroyWebView();
                WebViewCache webViewCache = WebViewStore.cache;
                long tabId = this.fragment.getTabId();
                WebViewStore.cache.remove(tabId);
                this.fragment.startPageWebView = null;
                ClientTelemetry.addTelemetryFeature(this.fragment.getStartPageViewModel().uiState.feature);
                return VoidResult.INSTANCE;
            case 8:
                ((VoidResult) obj).getClass();
                TabHostFragmentHolder tabHostFragmentHolder = this.fragment.navigationComponents;
                // navigationComponents must be initialized and throws when unset, while a missing
                // tab host fragment is simply skipped.
                if (tabHostFragmentHolder == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationComponents");
                    throw null;
                }
                TabHostFragment tabHostFragment = tabHostFragmentHolder.tabHostFragment;
                if (tabHostFragment != null) {
                    tabHostFragment.openHomeTab();
                }
                return VoidResult.INSTANCE;
            case 9:
                ShowIdentityInstanceKey showIdentityInstanceKey = (ShowIdentityInstanceKey) obj;
                NewStartPageFragment startPage = this.fragment;
                // Runs only on the active tab. In both modes the tab's path manager and the
                // identity event view model are updated before the picker check.
                if (startPage.isActiveTab()) {
                    if (!(showIdentityInstanceKey instanceof ShowIdentityInstanceKey)) {
                        Logger.throwNoBranchMatched();
                        return null;
                    }
                    String path = showIdentityInstanceKey.path;
                    IdentityInstance identityInstance = showIdentityInstanceKey.identityInstance;
                    IdentityPath pm = new IdentityPath(path, identityInstance.groupName, identityInstance.instanceName);
                    startPage.prepareForNavigation();
                    BrowserTab tabById = startPage.getTabManager().getTab(startPage.getTabId());
                    TabPathManager pathManager = tabById.getPathManager();
                    pathManager.setIdentityPath(path, identityInstance.groupName, identityInstance.instanceName);
                    ((IdentityEventViewModel) startPage.identityEventViewModel.getValue()).sendEvent(new IdentityNavigationEvent(identityInstance, path));
                    // Outside picker mode, the identity instance is pushed onto the tab and its
                    // path is opened. In picker mode, the IdentityPath built above is selected
                    // through a FileSelectCallback instead.
                    if (!startPage.isPickerMode()) {
                        tabById.pushIdentityInstance(identityInstance.groupName, identityInstance.instanceName, path);
                        NewStartPageFragment.openPath(startPage, path, null, identityInstance.groupName, identityInstance.instanceName, 66);
                    } else {
                        NewStartPageFragment.selectItem(startPage, pm, null, new FileSelectCallback(15, startPage, pm), 2);
                    }
                }
                return VoidResult.INSTANCE;
            case 10:
                IdentityNavigationEvent identityNavigationEvent = (IdentityNavigationEvent) obj;
                // A null event, an inactive tab or picker mode makes this a no-op; otherwise
                // StartPageTask 1 is posted to the content view.
                if (this.fragment.isActiveTab() && identityNavigationEvent != null && !this.fragment.isPickerMode()) {
                    DataBindingBase identityBinding = this.fragment.binding;
                    if (identityBinding != null) {
                        identityBinding.contentView.post(new StartPageTask(this.fragment, 1));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return VoidResult.INSTANCE;
            case 11:
                Boolean showSearch = (Boolean) obj;
                // Search launches only for a true value on an attached fragment, and this tab's ID
                // is passed under SearchActivity_TAB_ID. Afterwards the application view model's
                // flag is reset to false, a value this branch ignores, so one request opens search
                // once.
                if (this.fragment.isAttached() && showSearch.booleanValue()) {
                    AppLogger.logMethodEnter();
                    this.fragment.prepareForNavigation();
                    ActivityLauncher activityLauncher = this.fragment.activityLauncher;
                    int requestCode = SearchActivity.REQUEST_CODE;
                    ActivityHost searchHost = this.fragment.getHostActivity();
                    long searchTabId = this.fragment.getTabId();
                    Intent intent = new Intent(searchHost, SearchActivity.class);
                    intent.putExtra("SearchActivity_TAB_ID", searchTabId);
                    activityLauncher.launch(intent);
                    ((ApplicationViewModel) this.fragment.applicationViewModel.getValue()).mutableStore.setValue(Boolean.FALSE);
                }
                return VoidResult.INSTANCE;
            case 12:
                TabType type = (TabType) obj;
                type.getClass();
                // Returns the string for the tab type's titleRes.
                String tabTitle = this.fragment.getString(type.titleRes);
                tabTitle.getClass();
                return tabTitle;
            case 13:
                Boolean isUnlocked = (Boolean) obj;
                isUnlocked.getClass();
                // Pushes the unlock state into the start page view model's UI state; a null value
                // throws at getClass first.
                this.fragment.getStartPageViewModel().uiState.unlocked.setValue(isUnlocked);
                return VoidResult.INSTANCE;
            case 14:
                String input = (String) obj;
                input.getClass();
                // prepareForNavigation runs before the path is opened, as in branches 9 and 11.
                this.fragment.prepareForNavigation();
                // Opens the input relative to the path in the view model's current state.
                this.fragment.pathHandler.open(this.fragment.getStartPageViewModel().getState().path, input);
                return VoidResult.INSTANCE;
            case 15:
                List<? extends TotpItem2> list = (List) obj;
                if (!list.isEmpty()) {
                    // An empty list does nothing. A single item shows TotpMatchAllLoginsDialog
                    // when pendingTotpImport is set or when its action is NONE; any other action,
                    // such as MATCHED, creates or updates passcards. More than one item shows
                    // TotpResolvingDialog.
                    if (list.size() == 1) {
                        if (this.fragment.pendingTotpImport) {
                            // The flag is cleared first, so a pending import shows the match
                            // dialog once, even for a MATCHED item.
                            this.fragment.pendingTotpImport = false;
                            ActivityHost lookupHost = this.fragment.getHostActivity();
                            androidx.fragment.app.FragmentManager fragmentManager;
                            androidx.fragment.app.Fragment findFragmentByTag;
                            if (lookupHost != null && (fragmentManager = lookupHost.getHostFragmentManager()) != null) {
                                findFragmentByTag = fragmentManager.F("TotpMatchAllLoginsDialog");
                            } else {
                                findFragmentByTag = null;
                            }
                            // A new dialog is added only when F returns null for the dialog's tag
                            // and the host is a MainActivity; the same rule holds on the NONE path
                            // below. With no host or no fragment manager, the result counts as
                            // null.
                            if (findFragmentByTag == null) {
                                ActivityHost host = this.fragment.getHostActivity();
                                MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
                                if (activity != null) {
                                    // The dialog gets the first item's match parameters as a
                                    // serializable argument.
                                    TotpParameters totpParameters = ((TotpItem2) kotlin.collections.CollectionsKt.first(list)).match.parameters;
                                    totpParameters.getClass();
                                    TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = new TotpMatchAllLoginsDialog();
                                    Bundle matchBundle = new Bundle();
                                    matchBundle.putSerializable("totpParameters", totpParameters);
                                    totpMatchAllLoginsDialog.setArguments(matchBundle);
                                    ProtectedFragmentsActivity.addFragment(activity, totpMatchAllLoginsDialog, 0, 6);
                                }
                            }
                        } else if (((TotpItem2) kotlin.collections.CollectionsKt.first(list)).action != TotpManagerViewModel$TOTPAction.NONE) {
                            this.fragment.getTotpViewModel().createOrUpdatePasscards();
                        } else {
                            ActivityHost retryLookupHost = this.fragment.getHostActivity();
                            androidx.fragment.app.FragmentManager retryFragmentManager;
                            androidx.fragment.app.Fragment existingDialog;
                            if (retryLookupHost != null && (retryFragmentManager = retryLookupHost.getHostFragmentManager()) != null) {
                                existingDialog = retryFragmentManager.F("TotpMatchAllLoginsDialog");
                            } else {
                                existingDialog = null;
                            }
                            if (existingDialog == null) {
                                ActivityHost retryHost = this.fragment.getHostActivity();
                                MainActivity retryActivity = retryHost instanceof MainActivity ? (MainActivity) retryHost : null;
                                if (retryActivity != null) {
                                    TotpParameters retryParameters = ((TotpItem2) kotlin.collections.CollectionsKt.first(list)).match.parameters;
                                    retryParameters.getClass();
                                    TotpMatchAllLoginsDialog retryDialog = new TotpMatchAllLoginsDialog();
                                    Bundle retryBundle = new Bundle();
                                    retryBundle.putSerializable("totpParameters", retryParameters);
                                    retryDialog.setArguments(retryBundle);
                                    ProtectedFragmentsActivity.addFragment(retryActivity, retryDialog, 0, 6);
                                }
                            }
                        }
                    } else {
                        // Several items end any pending import and show the resolving dialog,
                        // under the same null-result and MainActivity conditions.
                        this.fragment.pendingTotpImport = false;
                        ActivityHost resolvingLookupHost = this.fragment.getHostActivity();
                        MainActivity mainActivity = resolvingLookupHost instanceof MainActivity ? (MainActivity) resolvingLookupHost : null;
                        androidx.fragment.app.FragmentManager resolvingFragmentManager;
                        androidx.fragment.app.Fragment resolvingDialog;
                        if (mainActivity != null && (resolvingFragmentManager = mainActivity.getHostFragmentManager()) != null) {
                            resolvingDialog = resolvingFragmentManager.F("TotpResolvingDialog");
                        } else {
                            resolvingDialog = null;
                        }
                        if (resolvingDialog == null) {
                            ActivityHost resolvingHost = this.fragment.getHostActivity();
                            MainActivity resolvingActivity = resolvingHost instanceof MainActivity ? (MainActivity) resolvingHost : null;
                            if (resolvingActivity != null) {
                                ProtectedFragmentsActivity.addFragment(resolvingActivity, new TotpResolvingDialog(), 0, 6);
                            }
                        }
                    }
                }
                return VoidResult.INSTANCE;
            case 16:
                MatchesResult matchesResult = (MatchesResult) obj;
                if (matchesResult != null) {
                    List<FileItem> fileItems = matchesResult.files;
                    // MATCHED is chosen only for exactly one file whose name equals the
                    // parameters' name and which is not a folder, and it carries that file. For
                    // example, two files, a different name or a folder give NONE with no file. A
                    // null result is ignored.
                    if (fileItems.size() != 1 || !kotlin.jvm.internal.Intrinsics.areEqual(fileItems.get(0).getFileInfo().name, matchesResult.parameters.name) || fileItems.get(0).isFolder()) {
                        this.fragment.getTotpViewModel().actionsLiveData.setValue(CollectionsKt.listOf(new TotpItem2(TotpManagerViewModel$TOTPAction.NONE, matchesResult, null)));
                    } else {
                        this.fragment.getTotpViewModel().actionsLiveData.setValue(CollectionsKt.listOf(new TotpItem2(TotpManagerViewModel$TOTPAction.MATCHED, matchesResult, fileItems.get(0))));
                    }
                }
                return VoidResult.INSTANCE;
            case 17:
                String totpKey = (String) obj;
                totpKey.getClass();
                // The parent manager goes back before the key is checked, so an empty key only
                // closes the current screen.
                this.fragment.getParentManager().goBack();
                if (totpKey.length() != 0) {
                    TotpManager totpManager = TotpManager.instance;
                    // With no TotpManager instance, this calls Logger.throwIllegalArgumentMessage
                    // and returns null instead of VoidResult.
                    if (totpManager == null) {
                        Logger.throwIllegalArgumentMessage("Context for initialization is NULL");
                        return null;
                    }
                    TotpParameters totpParametersOrDefault = TotpManager.getParametersOrDefault(totpManager, totpKey, "", 24);
                    // Parsed parameters set pendingTotpImport, the flag branch 15 checks, before
                    // they are imported. A key that yields no parameters shows the wrong-key toast
                    // instead.
                    if (totpParametersOrDefault != null) {
                        this.fragment.pendingTotpImport = true;
                        this.fragment.importTotpParameters(CollectionsKt.listOf(totpParametersOrDefault));
                    } else {
                        ToastHelper.showShortRes(this.fragment.getHostActivity(), StringResourceIds.cm_Login_OneTimeCode_WrongTOTPKey_Error);
                    }
                }
                return VoidResult.INSTANCE;
            case 18:
                Intent launchIntent = (Intent) obj;
                NewStartPageFragment hostFragment = this.fragment;
                try {
                    launchIntent.getClass();
                    ComponentName component = launchIntent.getComponent();
                    String className = component == null ? null : component.getClassName();
                    // pendingCreateAction is set before launching. A new-file intent for
                    // LoginFileActivity gives "createLoginOrBookmark" and one for
                    // SafenoteFileActivity gives "createSafenote". Any other intent, including one
                    // without the new_file_extra flag or without a component, gives null.
                    hostFragment.pendingCreateAction = (kotlin.jvm.internal.Intrinsics.areEqual(className, LoginFileActivity.class.getName()) && launchIntent.getBooleanExtra("new_file_extra", false)) ? "createLoginOrBookmark" : (kotlin.jvm.internal.Intrinsics.areEqual(className, SafenoteFileActivity.class.getName()) && launchIntent.getBooleanExtra("new_file_extra", false)) ? "createSafenote" : null;
                    hostFragment.activityLauncher.launch(launchIntent);
                    obj = VoidResult.INSTANCE;
                } catch (Throwable throwable) {
                    obj = new Result.Failure(throwable);
                }
                Throwable error = Result.a(obj);
                // On failure the pending create action is cleared and the error is logged; the
                // branch still returns VoidResult.
                if (error != null) {
                    if (hostFragment.pendingCreateAction != null) {
                        hostFragment.pendingCreateAction = null;
                    }
                    Logger6.logErrorDetail("NewStartPageFragment", error);
                }
                return VoidResult.INSTANCE;
            case 19:
                // Shows the string argument as an error toast.
                ToastHelper.showError(this.fragment.getHostContext(), (String) obj);
                return VoidResult.INSTANCE;
            case 20:
                BaseDialog baseDialog = (BaseDialog) obj;
                // New-folder dialogs get a branch-2 callback before being shown. A null dialog
                // fails the instanceof test and then throws at getClass.
                if (baseDialog instanceof CreateNewFolderDialog) {
                    ((CreateNewFolderDialog) baseDialog).onFolderCreated = new NewStartPageCallback(this.fragment, 2);
                }
                baseDialog.getClass();
                this.fragment.showDialog(baseDialog);
                return VoidResult.INSTANCE;
            case 21:
                Integer resourceId = (Integer) obj;
                resourceId.getClass();
                NewStartPageFragment dialogHost = this.fragment;
                PurchaseDialogFragment purchaseDialogFragment = new PurchaseDialogFragment();
                Bundle purchaseBundle = new Bundle();
                // The purchase dialog receives the integer under the resource_bundle key.
                purchaseBundle.putInt("resource_bundle", resourceId.intValue());
                purchaseDialogFragment.setArguments(purchaseBundle);
                dialogHost.showDialog(purchaseDialogFragment);
                return VoidResult.INSTANCE;
            case 22:
                Integer dialogId = (Integer) obj;
                dialogId.getClass();
                this.fragment.showDialogById(dialogId.intValue());
                return VoidResult.INSTANCE;
            case 23:
                VoidResult refreshSignal = (VoidResult) obj;
                // Refresh, reload and update branches only forward to the fragment; their
                // VoidResult argument is not inspected.
                this.fragment.handleRefresh();
                return VoidResult.INSTANCE;
            case 24:
                Triple triple = (Triple) obj;
                String identityPath = (String) triple.b;
                boolean pinned = ((Boolean) triple.s).booleanValue();
                boolean contact = ((Boolean) triple.X).booleanValue();
                long identityTabId = this.fragment.getTabId();
                identityPath.getClass();
                NewStartPageFragment identityHost = this.fragment;
                // Builds a CreateIdentityDialog whose bundle holds this tab's ID, the path and the
                // pinned and contact flags. Its branch-4 callback adds the created identity to the
                // start page.
                CreateIdentityDialog createIdentityDialog = new CreateIdentityDialog();
                Bundle identityBundle = BundleUtils.createTabPathBundle(identityTabId, "tab_id_bundle", "path_bundle", identityPath);
                identityBundle.putBoolean("pinned_bundle", pinned);
                identityBundle.putBoolean("contact_bundle", contact);
                createIdentityDialog.setArguments(identityBundle);
                createIdentityDialog.toolbarBinding = new NewStartPageCallback(identityHost, 4);
                createIdentityDialog.show(identityHost.getDialogManager(), "CreateIdentityDialog");
                return VoidResult.INSTANCE;
            case 25:
                ItemsData data = (ItemsData) obj;
                // itemsLoaded is set before updateContent runs; the loaded data itself is not read
                // here.
                this.fragment.itemsLoaded = true;
                this.fragment.updateContent();
                return VoidResult.INSTANCE;
            case 26:
                VoidResult resumeSignal = (VoidResult) obj;
                // Resumes the delivery queue only if the config holder has one.
                DeliveryQueue queue = this.fragment.getConfigHolder().deliveryQueue;
                if (queue != null) {
                    queue.resume();
                }
                return VoidResult.INSTANCE;
            case 27:
                Boolean didCrash = (Boolean) obj;
                ConfigHolder configHolder = this.fragment.getConfigHolder();
                didCrash.getClass();
                // If a queue exists, it is restarted with this crash flag.
                boolean crashed = didCrash.booleanValue();
                DeliveryQueue renderQueue = configHolder.deliveryQueue;
                if (renderQueue != null) {
                    DeliveryQueue.restart(renderQueue, crashed);
                }
                WebViewRestoreState webViewRestoreState = WebViewRestoreState.INSTANCE;
                // compareAndSet consumes an expected-restart mark: when the mark was true it is
                // reset to false and no toast appears, so one mark silences one restart. Otherwise
                // the toast says whether the renderer crashed or was killed.
                if (!WebViewRestoreState.expectedRestart.compareAndSet(true, false)) {
                    ToastHelper.showInfo(this.fragment.getHostContext(), this.fragment.getString(StringResourceIds.webview_render_placeholder, this.fragment.getString(didCrash.booleanValue() ? StringResourceIds.webview_render_crashed : StringResourceIds.webview_render_killed)));
                }
                return VoidResult.INSTANCE;
            case 28:
                VoidResult reloadSignal = (VoidResult) obj;
                this.fragment.reload(true);
                return VoidResult.INSTANCE;
            // Id 29 and any unlisted id end here and call handleUpdate.
            default:
                VoidResult updateSignal = (VoidResult) obj;
                this.fragment.handleUpdate();
                return VoidResult.INSTANCE;
        }
    }

    /**
     * Builds a callback for a chosen branch, as branches 20 and 24 do; the id is not checked
     * against the cases.
     */
    public NewStartPageCallback(NewStartPageFragment newStartPageFragment, int i) {
        this.actionId = i;
        this.fragment = newStartPageFragment;
    }
}
