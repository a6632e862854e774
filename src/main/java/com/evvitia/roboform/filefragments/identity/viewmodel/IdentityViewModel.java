/*
 * Loads one identity file, decodes it through a decode task and turns its groups and instances
 * into the list entries the screen shows. The constructor starts the first decode through
 * reloadIdentity and decodeIdentity. A successful decode stores the identity and loadedPath, then
 * refreshGroups rebuilds the list and publishes it in groupItems. identityPath, identity and
 * loadedPath are shared by these steps, and a decode result is dropped once identityPath has moved
 * to another file. Menu actions (move, clone, change country) only post events for the host; the
 * chosen folder comes back through onFolderSelected or onSaveFolderSelected, which launch
 * coroutines on the view model's scope. Two observers are registered forever in the constructor
 * and removed in onCleared.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.content.Context;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.AppState;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.features.source.NotificationFeatureSource;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.files_activities.IdentityActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.NotificationsSchedule;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.ContactViewModel;
import unnamed.CoroutineLauncher;
import unnamed.DrawableResources;
import unnamed.FileIconFactory;
import unnamed.FileNameSanitizer;
import unnamed.GroupItemBase;
import com.evvitia.roboform.filefragments.identity.data.IdentityGroupInstancesItem;
import unnamed.IdentityGroupLambda;
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem;
import unnamed.IdentityUtils;
import unnamed.LiveDataHolder;

import unnamed.Logger6;
import unnamed.MutableLiveValue;

/**
 * Serves both identities and contacts: wherever the code checks instanceof ContactViewModel, it
 * switches to the contact LiveData, item, page or icon.
 */
public class IdentityViewModel extends AndroidViewModel {
    /**
     * The list's entries in the order of their groups' types (GroupType's display order); entries
     * of one order keep the order they were added in.
     */
    public static final java.util.Comparator<Object> sortComparator = (first, second) -> Integer.compare(
            ((IdentityGroupInstancesItem) first).getGroupType().getOrder(),
            ((IdentityGroupInstancesItem) second).getGroupType().getOrder());
    /**
     * Kept for the tablet check in refreshGroups, which decides between the grouped and the flat
     * list.
     */
    public final Application application;
    /**
     * The file currently shown; openFile changes it, and a running decode compares against it to
     * drop a stale result.
     */
    public String identityPath;
    public final boolean isCreating;
    public final kotlin.Lazy lazyScope;
    /**
     * loadingState is built from this object, and the view model writes only through
     * _loadingState.loading: true when a move or clone starts, false when a decode ends.
     */
    public final IdentityLoadingState _loadingState;
    public final IdentityLoadingState loadingState;
    public int selectedIndex;
    /**
     * One hash per sorted list entry, rebuilt on every refreshGroups call in the same order as the
     * sorted entries.
     */
    public final ArrayList itemHashes;

    /**
     * Group name handed to the editor's findInstance and createInstance; starts empty.
     */
    public String instanceName;
    /**
     * Replaced by an undecoded identity for the path on each reload, then by the decoded one when
     * the decode succeeds.
     */
    public Identity identity;
    /**
     * Message of the last failed decode; a successful decode sets it back to empty.
     */
    public String errorMessage;
    /**
     * groupItems is the same object, exposed for the screen to read.
     */
    public final MutableLiveValue _groupItems;
    public final MutableLiveValue groupItems;
    public FileItem fileItem;
    /**
     * Observes the tab controller's identity state, or its contact state for a contact view model,
     * from construction until onCleared.
     */
    public final IdentityTabStateObserver identityTabObserver;
    public boolean hasUnsavedChanges;
    public boolean isLoading;
    /**
     * The passport's two date field names.
     */
    public final String[] passportDateKeys;
    /**
     * Maps each card month field name to the year field name it pairs with.
     */
    public final Map<String, String> cardExpiryKeys;
    /**
     * Each inner array holds one date's field names in month, day, year order.
     */
    public final String[][] dateFieldKeys;
    /**
     * Observes the web tab control's current tab id from construction until onCleared.
     */
    public final IdentityTabObserver tabPageObserver;
    public final LiveDataHolder _pendingTask;
    public final LiveDataHolder pendingTask;
    public final LiveDataHolder _cancelSignal;
    public final LiveDataHolder cancelSignal;
    /**
     * Runs every decode started by decodeIdentity; breachRunner is a second task of the same type
     * on the same scope.
     */
    public final IdentityDecodeTask decodeRunner;
    public final IdentityDecodeTask breachRunner;
    public final IdentityTabController identityTabController;
    public final FileSystemProvider fileSystemProviderField;
    public final TabControl webTabControl;
    public final IdentityTabEvents tabControl;
    public final IdentityListState listState;
    public final IdentitySelection selection;
    public final FileIconFactory navigatorHelper;
    public final BreachMonitoringService breachMonitor;

    /**
     * Must be assigned before getEditor, loadInstance or createUniqueInstance are used; until then
     * getEditor throws.
     */
    public IdentityEditor editor;
    /**
     * The instance open for editing; getEditableInstance throws while it is null, and resetState
     * clears it.
     */
    public IdentityInstance editableInstance;
    /**
     * Path of the last successful decode; null while a decode runs or after one fails, so
     * isLoadedFor is false in those cases.
     */
    public String loadedPath;
    /**
     * The instance editor's name of the instance as it was loaded (empty until the editor's view
     * is first built); a rename is detected and applied against it.
     */
    public String originalInstanceName = "";

    /**
     * Assigns every dependency from the app component before reloadIdentity, because the decode it
     * starts needs decodeRunner to be set already.
     */
    public IdentityViewModel(Application application, String identityPath, boolean isCreating) {
        super(application);
        this.application = application;
        this.identityPath = identityPath;
        this.isCreating = isCreating;
        // The breach list of the monitored emails, as LiveData made on first use.
        this.lazyScope = kotlin.LazyKt.lazy(() -> androidx.lifecycle.FlowLiveDataConversions.asLiveData(IdentityViewModel.this.breachMonitor.getEmailsFlow(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, 5000L));
        this._loadingState = new IdentityLoadingState();
        this.loadingState = new IdentityLoadingState(this._loadingState);
        // -1 means nothing is selected.
        this.selectedIndex = -1;
        this.itemHashes = new ArrayList<>();
        this.instanceName = "";
        LinkedHashMap groupDisplayNames = Identity.groupDisplayNames;
        // Gives identity a value for this path before the first decode replaces it.
        this.identity = IdentityUtils.createIdentity(this.identityPath);
        this.errorMessage = "";
        this._groupItems = new MutableLiveValue();
        this.groupItems = this._groupItems;
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        // The file item comes from the same path, so fileItem and identityPath start in step;
        // openFile later changes both together.
        this.fileItem = FileItemFactory.fromPath(this.identityPath);
        this.identityTabObserver = new IdentityTabStateObserver(this);
        this.passportDateKeys = new String[]{"Passport Issue Date", "Passport Expiration Date"};
        this.cardExpiryKeys = kotlin.collections.MapsKt.mapOf(new Pair<>("Card Expires Month", "Card Expires Year"), new Pair<>("Card ValidFrom Month", "Card ValidFrom Year"));
        this.dateFieldKeys = new String[][]{{"Birth Month", "Birth Day", "Birth Year"}, {"Driver License Expires Month", "Driver License Expires Day", "Driver License Expires Year"}};
        this.tabPageObserver = new IdentityTabObserver(this);
        this._pendingTask = new LiveDataHolder();
        this.pendingTask = this._pendingTask;
        this._cancelSignal = new LiveDataHolder();
        this.cancelSignal = this._cancelSignal;
        // Both tasks run on viewModelScope, so their work is cancelled when the view model is
        // cleared.
        this.decodeRunner = new IdentityDecodeTask(androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        this.breachRunner = new IdentityDecodeTask(androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        AppComponent component = AppComponentHolder.get();
        this.identityTabController = (IdentityTabController) component.identityTabControllerProvider.get();
        this.fileSystemProviderField = component.getFileSystemProviderProvider().get();
        this.webTabControl = component.getTabControlProvider().get();
        // The tab events share the loading flag, so the host can observe progress through
        // tabControl.
        this.tabControl = new IdentityTabEvents(this.loadingState.loading);
        this.listState = new IdentityListState(this.identityTabController);
        this.selection = new IdentitySelection(this);
        Context context = (Context) component.getContextProvider().get();
        java.util.Objects.requireNonNull(context);
        NotificationFeatureSource sourceFeature = new NotificationFeatureSource(context);
        sourceFeature.notificationsSchedule = (NotificationsSchedule) component.notificationsScheduleProvider.get();
        sourceFeature.accountLicenseInfoHelper = component.getAccountLicenseInfoHelperProvider().get();
        NotificationsSchedule notificationsSchedule = (NotificationsSchedule) component.notificationsScheduleProvider.get();
        this.navigatorHelper = (FileIconFactory) component.getFileImageProvider().get();
        this.breachMonitor = component.breachMonitoringServiceProvider.get();
        // Only starts the decode; the list is filled later, when the decode callback runs
        // refreshGroups.
        this.reloadIdentity();
        (this instanceof ContactViewModel ? this.getIdentityTabController().contactStateLiveData : this.getIdentityTabController().stateLiveData).observeForever(this.identityTabObserver);
        this.getWebTabControl().currentTabIdState.observeForever(this.tabPageObserver);
    }

    /**
     * Goes back in the way each host type needs; any other activity type is left as it is.
     */
    public static void closeScreen(ProtectedFragmentsActivity activity)
    {
        // The main activity goes back inside its tab host's fragment stack instead of through the
        // activity's own back handling.
        if(activity instanceof MainActivity)
        {
            ((MainActivity)activity).getTabHostFragmentManager().navigateBack();
        }

        else if(activity instanceof RestoreBackupActivity)
        {
            ((RestoreBackupActivity)activity).onBackPressed();
        }

        else if(activity instanceof IdentityActivity)
        {
            activity.onBackPressed();
        }
    }

    /**
     * Builds two lists: one entry per group with its shown instances (used on tablets) and one
     * single-instance entry per shown instance (used elsewhere). It then sorts the chosen list,
     * records the hashes, selects the first entry and publishes the result.
     */
    public final void refreshGroups()
    {
        ArrayList groupedItems = new ArrayList<>();
        ArrayList flatItems = new ArrayList<>();
        ArrayList<IdentityGroup> groups = new ArrayList<>();
        // Works on a copy of the field set's groups, leaving out CUSTOM and UNKNOWN groups.
        for(IdentityGroup group : (List<IdentityGroup>) kotlin.collections.CollectionsKt.toMutableList(this.identity.fieldSet.groups))
        {
            if(group.getGroupType() != GroupType.CUSTOM && group.getGroupType() != GroupType.UNKNOWN)
            {
                groups.add(group);
            }
        }

        // The groups are sorted with a comparator made from this list of group types.
        ArrayList groupTypeOrder = new ArrayList<>((Collection) CollectionsKt.listOf(new GroupType[]{GroupType.PERSON, GroupType.LOCATION, GroupType.CREDIT_CARD, GroupType.PASSPORT, GroupType.BUSINESS, GroupType.BANK_ACCOUNT, GroupType.CAR, GroupType.DEFAULT_PASSWORD, GroupType.CUSTOM}));
        IdentityGroupLambda orderSelector = new IdentityGroupLambda(groupTypeOrder, 0);
        kotlin.collections.CollectionsKt.sortWith(groups, (first, second) -> ((Number) orderSelector.invoke(first, second)).intValue());
        for(IdentityGroup group : groups)
        {
            ArrayList instanceItems = new ArrayList<>();
            for(IdentityInstance identityInstance : (ArrayList<IdentityInstance>) group.instances)
            {
                // An instance is hidden only when its group has several instances and it is not
                // custom, has a name and is blank. Example: a group with a blank "Home" and a
                // filled "Work" shows only "Work".
                if(group.instances.size() == 1 || identityInstance.isCustom || identityInstance.hasEmptyName || !identityInstance.isBlank())
                {
                    // An instance with an empty name takes its group's caption.
                    String caption = identityInstance.hasEmptyName ? group.caption : identityInstance.instanceName;
                    // Each shown instance gets two separate items: one in its group's list and one
                    // wrapped alone for the flat list.
                    ArrayList singleItem = new ArrayList<>();
                    singleItem.add(new IdentityInstanceItem(identityInstance, caption));
                    instanceItems.add(new IdentityInstanceItem(identityInstance, caption));
                    flatItems.add(new IdentityGroupInstancesItem(singleItem));
                }
            }

            // A group left with no shown instance gets no grouped entry.
            if(instanceItems.isEmpty())
            {
                continue;
            }

            IdentityGroupInstancesItem groupItem = new IdentityGroupInstancesItem(instanceItems);
            // Keep the expanded state of the matching group from the current list
            IdentityGroupInstancesItem previous = null;
            // Matches on group id against the list published last time; on the first build that
            // value is null and the group starts collapsed.
            List currentItems = (List) this._groupItems.getValue();
            if(currentItems != null)
            {
                for(Object current : currentItems)
                {
                    GroupItemBase item = (GroupItemBase) current;
                    if(item instanceof IdentityGroupInstancesItem && ((IdentityGroupInstancesItem) item).getGroupId() == groupItem.getGroupId())
                    {
                        previous = (IdentityGroupInstancesItem) item;
                        break;
                    }
                }
            }

            groupItem.isExpanded = previous != null && previous.isExpanded;
            groupedItems.add(groupItem);
        }

        // Each instance of the field set's currentGroup goes into the flat list only, whether or
        // not it is blank, and takes the caption of its own group.
        IdentityGroup customGroup = this.identity.fieldSet.currentGroup;
        if(customGroup != null)
        {
            ArrayList customInstances = customGroup.instances;
            if(customInstances != null)
            {
                for(IdentityInstance identityInstance : (ArrayList<IdentityInstance>) customInstances)
                {
                    IdentityGroup group = identityInstance.getGroup();
                    String caption = identityInstance.hasEmptyName ? group.caption : identityInstance.instanceName;
                    ArrayList singleItem = new ArrayList<>();
                    singleItem.add(new IdentityInstanceItem(identityInstance, caption));
                    flatItems.add(new IdentityGroupInstancesItem(singleItem));
                }
            }
        }

        // The same currentGroup contributes its default instance to the grouped list, but only
        // when that instance is not blank.
        IdentityGroup defaultGroup = this.identity.fieldSet.currentGroup;
        if(defaultGroup != null)
        {
            IdentityInstance defaultInstance = defaultGroup.getDefaultInstance();
            if(defaultInstance != null && !defaultInstance.isBlank())
            {
                IdentityGroup currentGroup = this.identity.fieldSet.currentGroup;
                // The caption is currentGroup's groupName; defaultGroup's caption is used only if
                // currentGroup reads null at this point.
                IdentityGroupInstancesItem groupItem = new IdentityGroupInstancesItem(CollectionsKt.mutableListOf(new IdentityInstanceItem(defaultInstance, currentGroup != null ? currentGroup.groupName : defaultGroup.caption)));
                IdentityGroupInstancesItem previous = null;
                List currentItems = (List) this._groupItems.getValue();
                if(currentItems != null)
                {
                    for(Object current : currentItems)
                    {
                        GroupItemBase item = (GroupItemBase) current;
                        if(item instanceof IdentityGroupInstancesItem && ((IdentityGroupInstancesItem) item).getGroupId() == groupItem.getGroupId())
                        {
                            previous = (IdentityGroupInstancesItem) item;
                            break;
                        }
                    }
                }

                // As with the other groups, the expanded state carries over from the entry with
                // the same group id.
                groupItem.isExpanded = previous != null && previous.isExpanded;
                groupedItems.add(groupItem);
            }
        }

        List sortedItems;
        // Both lists are sorted with sortComparator by group type order; entries of equal order
        // keep the order they were added in.
        if(WindowSizeUtils.isTablet(this.application))
        {
            sortedItems = kotlin.collections.CollectionsKt.sortedWith(groupedItems, sortComparator);
        }
        else
        {
            sortedItems = kotlin.collections.CollectionsKt.sortedWith(flatItems, sortComparator);
        }

        // Each hash is taken from the entry's title followed by its key, in sortedItems order. The
        // result list below can insert instance rows after the first entry, so positions in it can
        // differ from these.
        this.itemHashes.clear();
        int size = sortedItems.size();
        for(int i = 0; i < size; i++)
        {
            this.itemHashes.add(Integer.valueOf(((IdentityGroupInstancesItem) sortedItems.get(i)).getTitle().concat(((IdentityGroupInstancesItem) sortedItems.get(i)).getKey()).hashCode()));
        }

        // Example: sorted [Person (two instances), Address (one)] gives [Person expanded, its
        // first instance selected, its second instance, Address]. An empty sorted list publishes
        // an empty list.
        ArrayList result = new ArrayList<>();
        int index = 0;
        for(Object sortedItem : sortedItems)
        {
            IdentityGroupInstancesItem groupItem = (IdentityGroupInstancesItem) sortedItem;
            // The first entry starts selected; a multi-instance group is expanded with its first instance selected
            if(index == 0)
            {
                boolean single = groupItem.hasSingleInstance();
                List items = groupItem.items;
                if(single)
                {
                    groupItem.isSelected = true;
                    result.add(groupItem);
                }
                else
                {
                    groupItem.isExpanded = true;
                    IdentityInstanceItem firstItem = (IdentityInstanceItem) kotlin.collections.CollectionsKt.getOrNull(items, 0);
                    if(firstItem != null)
                    {
                        firstItem.selected = true;
                    }

                    result.add(groupItem);
                    // Only the first entry's instance rows are inserted. Later entries are added
                    // alone, even when they carry an expanded state over from before.
                    result.addAll((Collection) items);
                }
            }
            else
            {
                result.add(groupItem);
            }

            index++;
        }

        this._groupItems.setValue(result);
    }

    /** The loaded identity, whose executeOnly flag hides the modifying menu items. */
    public final Identity getFileInfo() {
        return this.identity;
    }

    public final String getIdentityPath() {
        return this.identityPath;
    }

    /** A shared group's file; the menu offers no delete for it. */
    public final boolean isGroup() {
        return this.fileItem != null && this.fileItem.isSharedGroup();
    }

    /** The menu asks the host to pick a folder to move the file to (then moveToFolder). */
    public final void moveFile() {
        this.tabControl.moveEvent.setValue(kotlin.Unit.INSTANCE);
    }

    /** The menu asks the host to pick the identity's new country. */
    public final void changeCountry() {
        this.tabControl.changeCountryEvent.setValue(kotlin.Unit.INSTANCE);
    }

    /** The menu asks the host to pick a folder for the copy (then cloneIdentity). */
    public final void cloneFile() {
        this.tabControl.cloneEvent.setValue(kotlin.Unit.INSTANCE);
    }

    /**
     * The copy reads from the path captured before any sanitizing. The target is the chosen folder
     * plus the display name as read after sanitizing, with the file's type.
     */
    public final void cloneIdentity(String path) {
        FileItem item = this.fileItem;
        String sourcePath = item.path;
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        String[] invalidFileChars = FileNameSanitizer.invalidFileChars;
        // Only a display name that RFlib rejects is passed to FileNameSanitizer.
        if(!RFlib.IsGoodFileName(this.fileItem.getDisplayName())) {
            FileNameSanitizer.sanitizeFileName(this.fileItem);
        }
        String targetPath = FileItem.buildFilePath(path, this.fileItem.getDisplayName(), this.fileItem.fileType);

        // Progress shows from here on; the copy itself runs in the coroutine launched with
        // cloneBody.
        this._loadingState.loading.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) IdentityViewModelTasks.cloneBody(this, sourcePath, targetPath), 3);
    }

    /**
     * Like cloneIdentity, but it also records whether a pinned shortcut points at the current path
     * and hands that to the move coroutine.
     */
    public final void moveToFolder(String path) {
        AppCompanion companion = App.companion;
        Context context = App.appContext;
        boolean hasShortcut;
        // Without an app context, the file is treated as having no pinned shortcut.
        if(context != null) {
            com.evvitia.roboform.util.ShortcutManager helper = com.evvitia.roboform.util.ShortcutManager.getInstance();
            // ShortcutManager must have been initialised; otherwise this throws instead of
            // reporting false.
            if(helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                throw null;
            }

            if(helper.isShortcutPinned(context, this.fileItem.path)) {
                hasShortcut = true;
            }
            else {
                hasShortcut = false;
            }
        }
        else {
            hasShortcut = false;
        }

        FileItem item = this.fileItem;
        String sourcePath = item.path;
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        String[] invalidFileChars = FileNameSanitizer.invalidFileChars;
        if(!RFlib.IsGoodFileName(this.fileItem.getDisplayName())) {
            FileNameSanitizer.sanitizeFileName(this.fileItem);
        }
        String targetPath = FileItem.buildFilePath(path, this.fileItem.getDisplayName(), this.fileItem.fileType);

        // The loading flag is raised before the coroutine starts, so progress shows while the move
        // runs. The detail of the identity that moves away is closed.
        this._loadingState.loading.setValue(Boolean.TRUE);
        this.tabControl.closeRequest.setValue(sourcePath);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) IdentityViewModelTasks.moveBody(this, sourcePath, targetPath, hasShortcut), 3);
    }

    /**
     * Nothing is launched for an empty list, or when the preference to hide compromised icons is
     * set.
     */
    public final void refreshIdentityBreaches(ArrayList instances) {
        if(!instances.isEmpty()) {
            AppPreferences preferences = AppPreferences.INSTANCE;
            if(!AppPreferences.getDontShowCompromisedIcons()) {
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) IdentityViewModelTasks.refreshBreachesBody(this, instances), 3);
            }
        }
    }

    /**
     * Replaces identity with one built for the current identityPath before decoding, so an
     * identity left over from a previous file is not kept.
     */
    public final void reloadIdentity() {
        LinkedHashMap groupDisplayNames = Identity.groupDisplayNames;
        this.identity = IdentityUtils.createIdentity(this.identityPath);
        this.decodeIdentity("");
    }

    /**
     * With createNew set, a fresh uniquely named instance is always made. Otherwise the instance
     * named by instanceName and alias is looked up in the editor's identity, and a new one is made
     * when none is found.
     */
    public final void loadInstance(String alias, boolean createNew) {
        if(createNew) {
            this.editableInstance = this.createUniqueInstance();
            return;
        }

        Identity identity = this.getEditor().identity;
        String name = this.instanceName;
        // These getClass calls are null checks: they throw if the identity or the name is null.
        identity.getClass();
        name.getClass();
        IdentityInstance instance = identity.fieldSet.findInstance(name, alias);
        if(instance == null)
        {
            instance = this.createUniqueInstance();
        }

        this.editableInstance = instance;
    }

    /**
     * The tab's title and icon are set only when a current tab exists (its id is not -1); the
     * title coroutine is launched in every case.
     */
    public final void updateTitle() {
        if(this.getWebTabControl().getCurrentTabId() != -1L) {
            Tab tab = this.getWebTabControl().getCurrentTab();
            tab.setTitle(this.fileItem.getDisplayName());
            Context app = App.appContext;
            if(app != null) {
                // Contacts get the contact icon; identities get the identity icon.
                tab.setTabIcon(ContextCompat.getDrawable(app, this instanceof ContactViewModel ? DrawableResources.ic_speed_dial_contact : DrawableResources.ic_nav_identity_black_24dp));
            }
        }

        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) IdentityViewModelTasks.setTitleBody(this), 3);
    }

    public final FileSystemProvider getFileSystemProvider() {
        FileSystemProvider provider = this.fileSystemProviderField;
        // Throws instead of returning null.
        if(provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
            throw null;
        }

        return provider;
    }

    /**
     * Tries the resolved name as alias first; each time the editor throws one of the two caught
     * exceptions, it retries with a numbered alias. Example: with "Home" taken, it tries "Home",
     * then "Home - 1", then "Home - 2". Any other exception leaves this method.
     */
    public final IdentityInstance createUniqueInstance() {
        LinkedHashMap groupDisplayNames = Identity.groupDisplayNames;
        String name = IdentityUtils.resolveAlias(this.instanceName);
        int i = 1;
        IdentityInstance instance = null;
        String alias = name;
        while(instance == null) {
            try {
                // The callee declares no checked exceptions; these throws keep the catch clauses legal
                if(false) {
                    throw (InstanceNameAlreadyExistException) null;
                }
                if(false) {
                    throw (EmptyInstanceNameException) null;
                }
                // The group name stays instanceName; only the alias changes between tries.
                instance = this.getEditor().createInstance(this.instanceName, alias);
                continue;
            }
            catch(InstanceNameAlreadyExistException e) {
                Logger6.logThrowable("IdentityViewModel", e);
                alias = name + " - " + i;
            }
            catch(EmptyInstanceNameException e) {
                Logger6.logThrowable("IdentityViewModel", e);
                alias = name + " - " + i;
            }
            i++;
        }

        return instance;
    }

    /**
     * The file item the tab controller holds for contacts or for identities, whichever this view
     * model serves.
     */
    public final FileItem getTabFileItem() {
        if(this instanceof ContactViewModel) {
            return this.getIdentityTabController().contactItem;
        }

        return this.getIdentityTabController().identityItem;
    }

    /**
     * loadedPath is cleared first, so isLoadedFor reports false for the whole decode.
     */
    public final void decodeIdentity(String fileName) {
        this.loadedPath = null;
        String path = this.identityPath;
        // The path is read once and passed to every callback. A later change to identityPath does
        // not redirect this decode.
        // A result is taken only while the view model still shows the path it was decoded for.
        kotlin.jvm.functions.Function0 fileProviderCallback = () -> Intrinsics.areEqual(this.identityPath, path);
        // Runs on the decode task's dispatcher: the file is read and decoded with fileName as its
        // password.
        unnamed.Callback4 decodeTask = continuation -> {
            Identity decoded = IdentityUtils.createIdentity(path);
            com.evvitia.roboform.rffs.PasscardDataCommon.DecodeResult result = decoded.decode(path, fileName);
            // Any result other than SUCCESS becomes an exception carrying the path and the result.
            if (result != com.evvitia.roboform.rffs.PasscardDataCommon.DecodeResult.SUCCESS) {
                throw new IllegalStateException("Identity " + path + " not decoded: " + result);
            }
            return decoded;
        };
        // On success, the identity and loadedPath are stored and the error is cleared before the
        // list is rebuilt; the loading flag is turned off last.
        unnamed.Callback4 fileSelectCallback = decoded -> {
            this.identity = (Identity) decoded;
            this.loadedPath = path;
            this.errorMessage = "";
            this.refreshGroups();
            this._loadingState.loading.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        };
        // On failure, the error is logged and its message kept (empty when it has none), and
        // loading ends. identity stays as it was and loadedPath stays null.
        unnamed.Callback4 endLoadingCallback = error -> {
            Logger6.logThrowable("IdentityViewModel", (Throwable) error);
            String message = ((Throwable) error).getMessage();
            this.errorMessage = message != null ? message : "";
            this._loadingState.loading.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        };
        this.decodeRunner.launch(fileProviderCallback, decodeTask, fileSelectCallback, endLoadingCallback);
    }

    /**
     * Removes both forever observers, using the same instanceof choice as the constructor so the
     * same LiveData is used.
     */
    @Override
    public final void onCleared() {
        (this instanceof ContactViewModel ? this.getIdentityTabController().contactStateLiveData : this.getIdentityTabController().stateLiveData).removeObserver(this.identityTabObserver);
        this.getWebTabControl().currentTabIdState.removeObserver(this.tabPageObserver);
    }

    /**
     * The identity flow's screen: the file it shows, its reload, the open instance and its requests
     * to the screen (events).
     */
    public final IdentityFlowEvents events = new IdentityFlowEvents();
    /** The instance the flow shows; null while the list shows. */
    public final androidx.lifecycle.MutableLiveData<IdentityInstance> selectedInstance = new androidx.lifecycle.MutableLiveData<>();
    /** Whether the flow's action button takes taps (it is turned off while a tap is handled). */
    public final androidx.lifecycle.MutableLiveData<Boolean> actionButtonEnabled = new androidx.lifecycle.MutableLiveData<>(Boolean.TRUE);

    /** Points the view model at another identity file; null keeps the current one. */
    public final void openFile(FileItem item) {
        // The path changes only here and in the constructor; nothing is loaded until load or
        // changeFile runs.
        if (item == null) {
            return;
        }
        this.fileItem = item;
        this.identityPath = item.path;
    }

    /**
     * Starts a full reload and decode of identityPath.
     */
    public final void load() {
        this.reloadIdentity();
    }

    /**
     * Rebuilds the list from the identity already loaded, without decoding again.
     */
    public final void refresh() {
        this.refreshGroups();
    }

    /** Opens the given file and loads it. */
    public final void changeFile(FileItem item) {
        this.openFile(item);
        this.load();
    }

    /**
     * Setting null returns the flow to the list.
     */
    public final void selectInstance(IdentityInstance instance) {
        this.selectedInstance.setValue(instance);
    }

    /** Asks the screen to show the instance. */
    public final void showInstance(IdentityInstance instance) {
        this.events.openInstanceEvent.setValue(instance);
    }

    /** Drops the instance being edited and lets the action button take taps again. */
    public final void resetState() {
        this.editableInstance = null;
        this.actionButtonEnabled.setValue(Boolean.TRUE);
    }

    /**
     * The flow's screen is gone for good (not only its view): nothing stays open or in edit.
     */
    public final void release() {
        this.selectedInstance.setValue(null);
        this.resetState();
    }

    /** The folder chosen to move the identity file to. */
    public final void onFolderSelected(String path) {
        this.moveToFolder(path);
    }

    /** The folder chosen to save a copy of the identity file in. */
    public final void onSaveFolderSelected(String path) {
        this.cloneIdentity(path);
    }

    public final boolean hasEditableInstance() {
        return this.editableInstance != null;
    }

    /**
     * Throws instead of returning null when no instance is open for editing.
     */
    public final IdentityInstance getEditableInstance() {
        IdentityInstance instance = this.editableInstance;
        if(instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editableInstance");
            throw null;
        }

        return instance;
    }

    /** The instance editor's name for getEditor. */
    public final IdentityEditor requireEditor() {
        return this.getEditor();
    }

    /**
     * Throws until an editor has been assigned.
     */
    public final IdentityEditor getEditor() {
        IdentityEditor editor = this.editor;
        if(editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            throw null;
        }

        return editor;
    }

    /**
     * Throws instead of returning null.
     */
    public final IdentityTabController getIdentityTabController() {
        IdentityTabController controller = this.identityTabController;
        if(controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
            throw null;
        }

        return controller;
    }

    /**
     * Throws instead of returning null.
     */
    public final TabControl getWebTabControl() {
        TabControl control = this.webTabControl;
        if(control == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabControl");
            throw null;
        }

        return control;
    }

    /**
     * True only if the last successful decode was for this path and it is still the current path.
     * When this view model's page is showing, the tab controller's item must also have that path.
     * Example: loadedPath and identityPath are both "/a", the identities page is showing and the
     * controller holds "/b", so the result is false.
     */
    public final boolean isLoadedFor(String path) {
        // Throws if path is null.
        path.getClass();
        if(Intrinsics.areEqual(this.loadedPath, path) && Intrinsics.areEqual(this.identityPath, path)) {
            if(this.isOnCurrentPage()) {
                FileItem item = this.getTabFileItem();
                if(!Intrinsics.areEqual(item != null ? item.path : null, path))
                    return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Counts the provider's identity list items whose extension matches this file's. The result is
     * true only for an IDENTITY file with exactly one match; no data or no item list gives false.
     */
    public final boolean hasSingleIdentity() {
        com.evvitia.roboform.filesystem.fileitem.FileType type = this.fileItem.fileType;
        IdentityInfoData data = (IdentityInfoData) this.getFileSystemProvider().getDataSet().getIdentityInfoView().getValue();
        Integer count = null;
        if(data != null) {
            List<PasscardDataItem> items = data.getItems();
            if(items != null) {
                int matching = 0;
                if(!items.isEmpty()) {
                    for(PasscardDataItem item : items) {
                        if(item.getFileType().ext().equals(this.fileItem.fileType.getExtension())) {
                            ++matching;
                        }
                    }
                }

                count = matching;
            }
        }

        type.getClass();
        return type == com.evvitia.roboform.filesystem.fileitem.FileType.IDENTITY && count != null && count.intValue() == 1;
    }

    /**
     * Hands the item to the tab controller as the contact or the identity, then posts the current
     * tab id so the host sees the tab was opened.
     */
    public final void openItem(FileItem item) {
        if(this instanceof ContactViewModel) {
            IdentityTabController controller = this.getIdentityTabController();
            controller.setContact(item);
            this.tabControl.tabOpened.setValue(this.getWebTabControl().getCurrentTabId());
            return;
        }

        IdentityTabController controller = this.getIdentityTabController();
        controller.setIdentity(item);
        this.tabControl.tabOpened.setValue(this.getWebTabControl().getCurrentTabId());
    }

    /**
     * Compares the current tab's page with CONTACTS for a contact view model and with IDENTITIES
     * otherwise.
     */
    public final boolean isOnCurrentPage() {
        return this.getWebTabControl().getCurrentTab().getCurrentPage() == (this instanceof ContactViewModel ? NavigatorPageInfo.CONTACTS : NavigatorPageInfo.IDENTITIES);
    }

}
