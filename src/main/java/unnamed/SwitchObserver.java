/*
 * Routes change notifications from observed sources to one of many unrelated handlers, picked by
 * the integer type fixed at construction. Each branch casts the stored target and the incoming
 * value to the classes it expects, so a type paired with the wrong target or value fails with
 * ClassCastException. Most branches either forward the value to a method on the target or turn a
 * status into updates of the target's observable fields, while several ignore the value and only
 * trigger a refresh, reattach or flush. Any type without its own case, including negative ones,
 * falls to the tab counter branch.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel;
import com.evvitia.roboform.autofillservice.vm.FilesWithMatching;
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.features.FeatureController;
import com.evvitia.roboform.filefragments.base.FileBaseViewModel;
import com.evvitia.roboform.filefragments.identity.EmptyState;
import com.evvitia.roboform.filefragments.identity.IdentityState;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filefragments.identity.ProgressState;
import com.evvitia.roboform.filefragments.identity.TabState;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;
import com.evvitia.roboform.filefragments.safenote.vm.SafenoteFileViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.fillform.MatchingRepository;
import com.evvitia.roboform.fillform.login.dialog.ShowAllLoginsViewModel;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.startpage.StartPageWebView;
import com.evvitia.roboform.main.ui.tabselect.TabSelectViewModel;
import com.evvitia.roboform.main.vm.TabHostViewModel;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.recryptdata.fragment.AddPasswordToDecryptFragment;
import com.evvitia.roboform.recryptdata.fragment.NotDecryptedDataFragment;
import com.evvitia.roboform.settings.data.SettingItem;
import com.evvitia.roboform.settings.data.SettingsGroup;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.sync.SyncRouter;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.TabsSelectButton;
import com.evvitia.roboform.web.UrlUtils;
import com.evvitia.roboform.web.download.AppDownloadForegroundService;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class SwitchObserver implements ChangeListener {
    /**
     * Selects the branch in onChanged; being final, it means one instance always runs the same
     * handler.
     */
    public final int type;
    /**
     * Receiver of the selected branch; its runtime class must match the cast that branch performs,
     * and type 16 explicitly tolerates null.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched type and target only surfaces when onChanged casts
     * them.
     */
    public SwitchObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Dispatches the observed value to the handler selected by type
    @Override
    public final void onChanged(Object p0) {
        // Shared payload-free signal posted into event-style fields such as the empty-result,
        // empty and message events.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Scratch slot used by the type 19 settings search; no other branch reads or writes it.
        Object localState = null;
        switch (type) {

            case 0: {
                AutofillAllFilesViewModel viewModel = (AutofillAllFilesViewModel) target;
                StateHolders uiState = viewModel.uiState;
                Resource res = (Resource) p0;
                // Branches on the status ordinal: 0 publishes search matches, 1 shows loading, 2
                // stops loading and signals an empty result while a query is active; any other
                // ordinal goes to throwNoBranchMatched.
                int ordinal = res.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Loading is cleared before the query check, so the spinner stops even
                            // when no empty event is sent.
                            viewModel.setLoading(false);
                            if (viewModel.hasQuery) {
                                uiState.emptyResult.setValue(unit);
                            }
                        } else {
                            ThrowHelpers2.throwNoBranchMatched();
                        }
                    } else {
                        viewModel.setLoading(true);
                    }
                } else {
                    viewModel.setLoading(false);
                    SearchResult searchResult = (SearchResult) res.data;
                    // A success status without search data is handed to throwIllegalState rather
                    // than treated as an empty result.
                    if (searchResult != null) {
                        // Results are published only while the view model has an active query;
                        // without one the success is dropped after loading is cleared.
                        if (viewModel.hasQuery) {
                            Iterable localList = (Iterable) searchResult.items;
                            ArrayList results = new ArrayList<>();
                            // Collects the URI path of each LoginSuggestion in search order,
                            // skipping other suggestion kinds and suggestions whose path is null.
                            for (SuggestionItem item : (Iterable<SuggestionItem>) localList) {
                                LoginSuggestion localListener;
                                if (item instanceof LoginSuggestion) {
                                    localListener = (LoginSuggestion) item;
                                } else {
                                    localListener = null;
                                }
                                String fsPath;
                                if (localListener != null) {
                                    fsPath = localListener.uri.getPath();
                                } else {
                                    fsPath = null;
                                }
                                if (fsPath != null) {
                                    results.add(fsPath);
                                }
                            }
                            // Keeps the filter entries that also appear among the result paths, in
                            // filter order. Example: paths [/a, /b, /c] and filter [/b, /d] give
                            // matched [/b].
                            Iterable val = viewModel.filterItems;
                            List tmp;
                            if (val != null) {
                                ArrayList matched = new ArrayList<>();
                                tmp = matched;
                                for (Object element : val) {
                                    String retItem = (String) element;
                                    if (results.contains(retItem)) {
                                        matched.add(element);
                                    }
                                }
                            } else {
                                // With no filter list, the match list is empty rather than null,
                                // so the set conversion below still works.
                                tmp = EmptyList.INSTANCE;
                            }
                            // The first argument comes from kotlin.collections.a.X applied to all
                            // result paths and the matched paths as a set; the second is the
                            // matched list itself.
                            uiState.filesWithMatching.setValue(new FilesWithMatching(
                                    kotlin.collections.a.X(results,
                                            (Iterable) kotlin.collections.CollectionsKt.toSet((Iterable) tmp)),
                                    tmp
                            ));
                        }
                    } else {
                        MultiTypeHandler.throwIllegalState();
                    }
                }
                break;
            }

            case 1: {
                AppDownloadForegroundService service = (AppDownloadForegroundService) target;
                Activity activity = (Activity) p0;
                // Acts only when the observed activity becomes null; a non-null activity leaves
                // the download running.
                if (activity == null) {
                    // Downloads may continue without an activity only when the foreground-service
                    // permission is held and both app notifications and the downloads channel are
                    // enabled.
                    boolean val = FeatureFlags2.hasPermissions(new String[]{"android.permission.FOREGROUND_SERVICE"})
                            && FeatureFlags2.areNotificationsEnabled()
                            && FeatureFlags2.isChannelEnabled("DOWNLOADS_NOTIFICATION_CHANNEL_ID");
                    boolean resumed = ActivityLifecycleTracker.isActivityResumed();
                    // Pauses only when those notification conditions fail and no activity is
                    // resumed; either one being satisfied keeps the download going.
                    if (!val && !resumed) {
                        service.pauseWithMessage("Download paused until RoboForm is active");
                    }
                }
                break;
            }

            case 2: {
                com.evvitia.roboform.update.AppUpdater updater = (com.evvitia.roboform.update.AppUpdater) target;
                // Unboxing means a null value throws NullPointerException here.
                boolean localObj = (Boolean) p0;
                Reference ref = updater.getActivityRef();
                // The activity reference may be absent or already cleared; in either case the
                // update is dropped.
                if (ref != null) {
                    Activity localActivity = (ProtectedFragmentsActivity) ref.get();
                    // Skips activities that are finishing or destroyed, then hands the activity
                    // and flag to SwitchRunnable type 0 on the UI thread.
                    if (localActivity != null && !localActivity.isFinishing() && !localActivity.isDestroyed()) {
                        localActivity.runOnUiThread(new SwitchRunnable(0, localActivity, localObj));
                    }
                }
                break;
            }

            case 3: {
                PromptColorState apiSpec = (PromptColorState) target;
                Activity activity = (Activity) p0;
                // Snapshots the window's navigation bar, status bar and divider colors into the
                // shared color state; a null activity or window changes nothing.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        apiSpec.navigationBarColor = window.getNavigationBarColor();
                        apiSpec.statusBarColor = activity.getWindow().getStatusBarColor();
                        apiSpec.navigationBarDividerColor = activity.getWindow().getNavigationBarDividerColor();
                        // The layout task is scheduled only when colors are enabled, and only
                        // after the colors are stored, so the task is created with the state
                        // already holding the new values.
                        if (apiSpec.colorsEnabled.get()) {
                            dev.tornelor.common.misc.a.b(new PromptLayoutTask(apiSpec, 2));
                        }
                    }
                }
                break;
            }

            case 4: {
                CreateNewFolderDialog createdFolder = (CreateNewFolderDialog) target;
                ItemsData res2 = (ItemsData) p0;
                // On success clears the name error and appends the name of each existing folder
                // path to folderNames without clearing it first; on error shows the file system's
                // last error under the name field; other statuses are ignored.
                if (res2.getStatus() == Status.SUCCESS) {
                    NameFolderBinding fBinding = createdFolder.viewBinding;
                    List folders = createdFolder.folderNames;
                    fBinding.nameEditLayout.setError(null);
                    Iterator it = res2.getItems().iterator();
                    while (it.hasNext()) {
                        Object element = it.next();
                        folders.add(FileItemInfoHelper.getFileName((String) element));
                    }
                    // The collected names are logged in full after the loop, once per success
                    // update.
                    AuthLog.logVerbose("CreateNewFolderDialog", "Exist folders: " + folders);
                } else if (res2.getStatus() == Status.ERROR) {
                    NameFolderBinding fBinding = createdFolder.viewBinding;
                    TextInputLayout layout = fBinding.nameEditLayout;
                    FileSystemProvider localProv = createdFolder.fileSystemProvider;
                    layout.setError(localProv.dataSet.lastError.getMessage());
                }
                break;
            }

            case 5: {
                EmergencyTestatorViewModel emergencyVM = (EmergencyTestatorViewModel) target;
                EmergencyDataItem item = (EmergencyDataItem) p0;
                // A null item records the accept state as a telemetry feature and skips all state
                // updates.
                if (item == null) {
                    ClientTelemetry.addTelemetryFeature(emergencyVM.acceptState);
                    break;
                }
                // Progress is published for every non-null item before the status branches run.
                emergencyVM.revokeState.setValue(item.progress);
                // Status ordinal 1 branches on access status; ordinals 0 and 2 both reach the
                // invitation update below; any other ordinal goes to throwNoBranchMatched.
                int i = item.getStatus().ordinal();
                if (i != 0) {
                    if (i == 1) {
                        // Access ordinal 0 publishes the testator name, 1 the name with remaining
                        // time text, 2 an email contact; any other access ordinal publishes
                        // nothing.
                        int i2 = item.getAccessStatus().ordinal();
                        if (i2 != 0) {
                            if (i2 != 1) {
                                if (i2 == 2) {
                                    emergencyVM.accessState.setValue(new EmailContact(item.email, item.getDisplayName()));
                                }
                                break;
                            }
                            String timeText = item.getRemainingTimeText(emergencyVM.application);
                            emergencyVM.contactState.setValue(new ContactTimeInfo(item.getDisplayName(), timeText));
                            break;
                        }
                        emergencyVM.testatorState.setValue(item.getDisplayName());
                        break;
                    }
                    if (i != 2) {
                        ThrowHelpers2.throwNoBranchMatched();
                        break;
                    }
                }
                emergencyVM.invitationStateSource.setValue(item.getDisplayName());
                break;
            }

            case 6: {
                FeatureController controller = (FeatureController) target;
                List list = (List) p0;
                String str = "featureObserver " + list;
                AuthLog.logVerbose("FeatureController", str);
                // Items are stored on the controller even when no adapter is attached.
                controller.items = list;
                BaseRecyclerAdapter adapter = controller.adapter;
                if (adapter != null) {
                    // The diff is computed from the adapter's current items before replaceItems
                    // swaps them and dispatched afterwards, so the change notifications describe
                    // the old-to-new difference against the data the adapter now holds.
                    DiffResultComputer result = DiffAlgorithm.computeDiff(new DiffCallback(adapter.items, list, 0));
                    adapter.replaceItems(list);
                    result.dispatchUpdatesTo(adapter);
                }
                break;
            }

            case 7:
                ((ChannelBackedFlow) ((AppCoroutineScope) target)).send(p0);
                break;

            case 8:
                ((RefreshTrigger) target).refresh();
                break;

            case 9: {
                // Only the view model's root state is touched by this branch.
                IdentityNotReadyState rootState = ((IdentityNotReadyViewMod) target).rootState;
                TabState localState2 = (TabState) p0;
                String str2 = "next state " + localState2;
                AuthLog.logVerbose("IdentityNotReadyViewMod", str2);
                // EmptyState fires the empty event and ProgressState sets progress true; other
                // states are only logged, and this branch never sets progress back to false.
                if (localState2 instanceof EmptyState) {
                    rootState.emptyEvent.setValue(unit);
                } else if (localState2 instanceof ProgressState) {
                    rootState.progress.setValue(Boolean.TRUE);
                }
                break;
            }

            case 10: {
                IdentityTabController controller2 = (IdentityTabController) target;
                IdentityInfoData data = (IdentityInfoData) p0;
                // Identities are applied before contacts; any Throwable from either is logged and
                // swallowed, so a failure in the first skips the second.
                try {
                    AuthLog.logVerbose("IdentityTabController", "identityListObserver " + data);
                    controller2.onIdentitiesLoaded(data);
                    controller2.onContactsLoaded(data);
                } catch (Throwable e) {
                    RfLogger.logErrorDetail("IdentityTabController", e);
                }
                break;
            }

            case 11: {
                IdentityViewModel model = (IdentityViewModel) target;
                TabState tabState = (TabState) p0;
                // Reacts only to IdentityState while not creating, on the current page and with an
                // active tab control; a null tab file item also stops it.
                if (!model.isCreating && model.isOnCurrentPage() && model.getTabControl().isActive()
                        && (tabState instanceof IdentityState)) {
                    FileItem tItem = model.getTabFileItem();
                    if (tItem != null) {
                        FileItem fItem = tItem;
                        // The item and path are stored before reloadIdentity runs; the data set's
                        // current path is moved only when the page check still passes.
                        model.fileItem = fItem;
                        model.identityPath = fItem.path;
                        if (model.isOnCurrentPage()) {
                            FileSystemControl fSystem = model.getTabControl().getFileSystemControl();
                            DataSet sysData = fSystem.getDataSet();
                            sysData.setCurrentPath(model.fileItem.path);
                        }
                        model.reloadIdentity();
                    }
                }
                break;
            }

            case 12:
                // The value must be a String or the cast fails before the engine's static handler
                // runs.
                JSRoboFormEngine.handleStateUpdate((JSRoboFormEngine) target, (String) p0);
                break;

            case 13: {
                FileViewModel DownVM = (FileViewModel) target;
                // The value is ignored; any change refreshes the downloads.
                DownVM.refreshDownloads();
                break;
            }

            case 14:
                ((SwitchInvokeFunction) target).invoke(p0);
                break;

            case 15: {
                MatchingRepository repository = (MatchingRepository) target;
                UrlUpdate location = (UrlUpdate) p0;
                String encodedURL = location.url;
                boolean isMatching = location.matching;
                AuthLog.logVerbose("MatchingRepository", "setUrl " + encodedURL + " && " + isMatching);
                // Deduplication compares the normalized URL, while lastQuery and callMatching
                // receive the raw one.
                String localUrl = UrlUtils.normalizeUrl(encodedURL);
                // Skips empty normalized URLs and repeats where both the normalized URL and the
                // matching flag equal the last accepted request. Example: the same URL twice with
                // matching true runs once; sending it again with false runs again.
                if (localUrl.length() != 0
                        && (!kotlin.jvm.internal.Intrinsics.areEqual(repository.pendingQuery, localUrl) || repository.matchingActive != isMatching)) {
                    repository.matchingActive = isMatching;
                    repository.pendingQuery = localUrl;
                    repository.lastQuery = encodedURL;
                    repository.callMatching(encodedURL, false);
                }
                break;
            }

            case 16: {
                MutableEntryList scope = (ObjectWrapper2) target;
                ObservedState obj = (ObservedState) p0;
                // A null target silently drops the value.
                if (scope != null) {
                    scope.setValue(obj);
                }
                break;
            }

            case 17: {
                RecryptDataActivity activity2 = (RecryptDataActivity) target;
                Resource resource = (Resource) p0;
                Bundle bundle = (Bundle) resource.data;
                // Nothing happens without a bundle. Status ordinal 0 acts on it, 1 and 2 are
                // ignored, and any other ordinal goes to throwNoBranchMatched.
                if (bundle != null) {
                    int operationToUse = resource.status.ordinal();
                    if (operationToUse != 0) {
                        if (operationToUse != 1 && operationToUse != 2) {
                            ThrowHelpers2.throwNoBranchMatched();
                        }
                    } else if (bundle.getBoolean("RecryptDataViewModel.BUNDLE_PASSWORD_TRANSITION_PENDING", false)) {
                        activity2.finish();
                    } else {
                        // A missing operation name leaves the current fragment in place.
                        String bundleOperation = bundle.getString("RecryptDataViewModel.BUNDLE_OPERATION");
                        if (bundleOperation != null) {
                            // The name must match a RecryptDataViewModel.OPERATION constant or
                            // valueOf throws IllegalArgumentException; ordinals 3 to 8 each swap
                            // in a fragment and any other ordinal leaves the screen as is.
                            switch (RecryptDataViewModel.OPERATION.valueOf(bundleOperation).ordinal()) {
                                case 3:
                                    activity2.replaceFragment(new OperationProgressFragment());
                                    break;
                                case 4:
                                    activity2.replaceFragment(new CollectingResultFragment());
                                    break;
                                case 5: {
                                    // Missing email or error values default to empty strings
                                    // before being copied under the ConvertCredentialsFragment
                                    // keys.
                                    String exBundleEmail = bundle.getString("RecryptDataViewModel.BUNDLE_EMAIL", "");
                                    String exBundleError = bundle.getString("RecryptDataViewModel.BUNDLE_ERROR_MESSAGE", "");
                                    Bundle convertFrBundle = new Bundle();
                                    convertFrBundle.putString("ConvertCredentialsFragment.BUNDLE_EMAIL", exBundleEmail);
                                    convertFrBundle.putString("ConvertCredentialsFragment.BUNDLE_ERROR", exBundleError);
                                    ConvertCredentialsFragment convertFragment = new ConvertCredentialsFragment();
                                    convertFragment.setArguments(convertFrBundle);
                                    activity2.replaceFragment(convertFragment);
                                    break;
                                }
                                case 6: {
                                    String path = bundle.getString("RecryptDataViewModel.BUNDLE_PATH", "");
                                    String oldPasswordError = bundle.getString("RecryptDataViewModel.BUNDLE_ERROR_MESSAGE", "");
                                    Bundle exBundle = TypeBuilder.bundleOf("AddPasswordToDecryptFragment.bundle_path", path);
                                    // The error argument is added only when non-empty, so without
                                    // a previous error the fragment receives just the path.
                                    if (oldPasswordError.length() > 0) {
                                        exBundle.putString("AddPasswordToDecryptFragment.bundle_error", oldPasswordError);
                                    }
                                    AddPasswordToDecryptFragment addPasswordFragment = new AddPasswordToDecryptFragment();
                                    addPasswordFragment.setArguments(exBundle);
                                    activity2.replaceFragment(addPasswordFragment);
                                    break;
                                }
                                case 7: {
                                    String existPassword = bundle.getString("RecryptDataViewModel.BUNDLE_PASSWORD", null);
                                    SetPasswordForRecryptFragment setPasswordFragment = new SetPasswordForRecryptFragment();
                                    // The existing-password argument is set only when one was
                                    // supplied; otherwise the fragment gets no arguments at all.
                                    if (existPassword != null) {
                                        final Bundle exBundle2 = new Bundle();
                                        exBundle2.putString("SetPasswordForRecryptFragment.bundle_exist_password", existPassword);
                                        setPasswordFragment.setArguments(exBundle2);
                                    }
                                    activity2.replaceFragment(setPasswordFragment);
                                    break;
                                }
                                case 8:
                                    activity2.replaceFragment(new NotDecryptedDataFragment());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            }

            case 18: {
                FileBaseViewModel modelSearch = (SafenoteFileViewModel) target;
                SearchModel searchModel = (SearchModel) p0;
                // Writes the search model into the query field of the view model's search state.
                modelSearch.searchState.query.setValue(searchModel);
                break;
            }

            case 19: {
                SettingItemsFragment settingsBaseFragment = (SettingItemsFragment) target;
                Resource data2 = (Resource) p0;
                SettingItem emailSetting = null;
                SettingItem nonCriticalSetting = null;
                SettingsGroup settingsGroup = settingsBaseFragment.settingsGroup;
                // Finds the first item titled as email breach alerts; a missing group, item list
                // or match leaves it null.
                if (settingsGroup != null) {
                    List allItems = settingsGroup.getItems();
                    if (allItems != null) {
                        Iterator iterator = allItems.iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (((SettingItem) element).titleId == StringResourceIds2.cm_Mobile_BreachMon_EmailAlerts) {
                                localState = element;
                                break;
                            }
                        }
                        SettingItem localObject = (SettingItem) localState;
                        emailSetting = localObject;
                    }
                }
                SettingsGroup settingsGroup2 = settingsBaseFragment.settingsGroup;
                if (settingsGroup2 != null) {
                    // localState is reset so a failed second search cannot reuse the email alerts
                    // match.
                    localState = null;
                    List allItems2 = settingsGroup2.getItems();
                    if (allItems2 != null) {
                        Iterator iterator = allItems2.iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (((SettingItem) element).titleId == StringResourceIds2.cm_Mobile_BreachMon_NonCriticalAlerts) {
                                localState = element;
                                break;
                            }
                        }
                        SettingItem localObject = (SettingItem) localState;
                        nonCriticalSetting = localObject;
                    }
                }
                BreachNotificationLevel nLevel = null;
                Status status = data2.status;
                // While loading, both switches are disabled and the list is not reloaded.
                if (status == Status.LOADING) {
                    if (emailSetting != null) {
                        emailSetting.enabled = false;
                    }
                    if (nonCriticalSetting != null) {
                        nonCriticalSetting.enabled = false;
                    }
                } else {
                    // An error shows a toast with the error message, which may be null, and still
                    // goes on to apply the level.
                    if (status == Status.ERROR) {
                        Context context = settingsBaseFragment.getContext();
                        Throwable error = data2.error;
                        ToastHelper.showShortToast(context, error != null ? error.getMessage() : null);
                    }
                    // Missing level data counts as DISABLED.
                    nLevel = (BreachNotificationLevel) data2.data;
                    if (nLevel == null) {
                        nLevel = BreachNotificationLevel.DISABLED;
                    }
                    if (emailSetting != null) {
                        emailSetting.enabled = true;
                        // Example: DISABLED leaves email unchecked and non-critical disabled and
                        // unchecked; ENABLED checks both and enables non-critical; any other level
                        // checks email and enables non-critical but leaves it unchecked.
                        emailSetting.checked = nLevel != BreachNotificationLevel.DISABLED;
                    }
                    if (nonCriticalSetting != null) {
                        nonCriticalSetting.enabled = nLevel != BreachNotificationLevel.DISABLED;
                        nonCriticalSetting.checked = nLevel == BreachNotificationLevel.ENABLED;
                    }
                    // The reload runs only outside loading, after both items have been updated.
                    settingsBaseFragment.reloadItems();
                }
                break;
            }

            case 20: {
                SpanOwner dialog = (SpanOwner) target;
                List tagsList = (List) p0;
                // A new adapter is built from the incoming tags on every change and installed on
                // the tags view.
                ArrayAdapter lAdapter = new ArrayAdapter(
                        dialog.binding.root.getContext(),
                        LayoutIds.v_spinner_dropdown_item,
                        tagsList);
                dialog.binding.tagsView.setAdapter(lAdapter);
                lAdapter.notifyDataSetChanged();
                break;
            }

            case 21: {
                ShowAllLoginsViewModel itemsModel = (ShowAllLoginsViewModel) target;
                ObservableLiveData localMessage = itemsModel.mutableMessage;
                MutableEntryList localModel = itemsModel.mutableItems;
                ItemsData dataItems = (ItemsData) p0;
                // Status ordinal 0 loads non-empty items or signals a message when empty; 1 does
                // the same only while initialized, flagging an empty list with mutableItems TRUE;
                // 2 sets mutableItems FALSE, publishes the last error message as the open event
                // and signals the message; any other ordinal goes to throwNoBranchMatched.
                int i = dataItems.getStatus().ordinal();

                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            localModel.setValue(Boolean.FALSE);
                            ObservableLiveData mutOpenEvent = itemsModel.mutableOpenEvent;
                            FileSystemProvider fileProvider = itemsModel.fileProvider;
                            mutOpenEvent.setValue(fileProvider.dataSet.lastError.getMessage());
                            localMessage.setValue(unit);
                        } else {
                            ThrowHelpers2.throwNoBranchMatched();
                        }
                    } else if (itemsModel.initialized) {
                        if (dataItems.getItems().isEmpty()) {
                            localModel.setValue(Boolean.TRUE);
                        } else {
                            // Clearing initialized makes later ordinal-1 updates no-ops, so this
                            // path loads items at most once.
                            itemsModel.initialized = false;
                            itemsModel.loadItems(dataItems.getItems());
                        }
                    }
                } else if (dataItems.getItems().isEmpty()) {
                    localMessage.setValue(unit);
                } else {
                    itemsModel.initialized = false;
                    itemsModel.loadItems(dataItems.getItems());
                }
                break;
            }

            case 22:
                // The value is ignored; only the target is handed to the static helper.
                LifecycleAwareLiveData.reattachObserver((LifecycleAwareLiveData) target);
                break;

            case 23:
                // The value is ignored; only the target is handed to the static helper.
                ObservableLiveData.flushPending((ObservableLiveData) target);
                break;

            case 24: {
                StartPageWebView web = (StartPageWebView) target;
                Resource localRes = (Resource) p0;
                AuthLog.logVerbose("StartPageWebView", "lockStateObserver=" + localRes);
                // Only a successful lock state with a JS engine present is posted, as
                // SwitchRunnable2 type 27, onto the view's message queue.
                if (web.jsEngine != null && localRes.status == Status.SUCCESS) {
                    web.post(new SwitchRunnable2(27, localRes, web));
                }
                break;
            }

            case 25:
                ((SyncRouter) target).handleSyncEvent((SyncEvent) p0);
                break;

            case 26: {
                TabHostViewModel viewModel3 = (TabHostViewModel) target;
                ShareInfo shareInfo = (ShareInfo) p0;
                // A null share info is ignored; otherwise a sharing-start action is emitted.
                if (shareInfo != null) {
                    viewModel3.actionEvents.setValue(new StartSharingActivity(shareInfo));
                }
                break;
            }

            case 27: {
                TabSelectViewModel view = (TabSelectViewModel) target;
                List list2 = (List) p0;
                // Publishes the tab list unchanged.
                view.publishTabs(list2);
                break;
            }

            default:
                // Every type without its own case lands here, so the target must be a
                // TabsSelectButton and the value an Integer.
                TabsSelectButton.setCounterText((TabsSelectButton) target, (Integer) p0);
                break;
        }
    }
}
