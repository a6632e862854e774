/*
 * Backs the screen that creates a new identity file. The constructor gets the file system
 * provider, identity tab controller, restriction manager and tab control from the app's
 * components, picks the folder to save into, and pushes the starting name, folder and enabled flag
 * into its state holder. When non-group data is disabled and the given folder is not in a shared
 * group, the folder is replaced by the first provider item. create checks the name before it
 * starts the save in a coroutine. setSaveFolder stores a folder and starts a coroutine for it.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Application;
import android.content.Context;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.CoroutineLauncher;
import unnamed.DependencyHolder;
import unnamed.DependencyProvider;
import unnamed.IdentityHelper;
import unnamed.LogMessages;
import unnamed.ObservableLiveData;
import unnamed.R;
import unnamed.StateHolder;
import unnamed.TabComponent;
import androidx.lifecycle.AndroidViewModel;

public final class CreateIdentityViewModel extends AndroidViewModel {
    public final StateHolder mutableState;
    public final StateHolder state;
    public final TabControl tabControl;
    /**
     * Id of the tab found for the given id, or null when the lookup finds no tab.
     */
    public final Long parentTabId;
    public final Application application;
    public final FileSystemProvider fileSystemProvider;
    public final IdentityTabController identityRepository;
    public final RestrictionManager restrictionManager;
    /**
     * Starts empty; create refuses to run while it is empty.
     */
    public String name;
    /**
     * Can be replaced in the constructor by the first provider item, and is set again by each
     * setSaveFolder call.
     */
    public String saveFolder;
    public boolean isEnabled;
    public String country;

    public CreateIdentityViewModel(Application application, long tabId, String saveFolder, boolean isEnabled) {
        super(application);
        this.application = application;
        this.saveFolder = saveFolder;
        this.isEnabled = isEnabled;
        ArrayList instances = IdentityHelper.lastIdentityInstances;
        this.country = "United States";
        this.name = "";
        StateHolder stateHolder = new StateHolder();
        this.mutableState = stateHolder;
        this.state = new StateHolder(stateHolder);
        // A tab id of -1 means there is no tab, so the dependencies come from the app component
        // and its tab component instead of the tab's own set.
        if (tabId != -1) {
            DependencyHolder dependencies = AppComponents2.forTab(tabId);
            TabComponent tabComponent = dependencies.tabComponent;
            this.fileSystemProvider = (FileSystemProvider) ((DependencyProvider) tabComponent.fileSystemProvider).get();
            AppComponent appComponent = dependencies.appComponent;
            this.identityRepository = (IdentityTabController) appComponent.identityTabController.get();
            this.restrictionManager = (RestrictionManager) appComponent.restrictionManager.get();
            this.tabControl = (TabControl) ((DependencyProvider) tabComponent.tabControl).get();
        } else {
            AppComponent appComponent = AppComponents2.getAppComponent();
            TabComponent tabComponent = appComponent.tabComponent;
            this.fileSystemProvider = (FileSystemProvider) ((DependencyProvider) tabComponent.fileSystemProvider).get();
            this.identityRepository = (IdentityTabController) appComponent.identityTabController.get();
            this.restrictionManager = (RestrictionManager) appComponent.restrictionManager.get();
            this.tabControl = (TabControl) ((DependencyProvider) tabComponent.tabControl).get();
        }
        // The lookup also runs for -1, and a null tab leaves parentTabId null.
        Tab tab = this.tabControl.getTabByIdOrCurrent(tabId);
        this.parentTabId = tab != null ? Long.valueOf(tab.tabId) : null;
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CreateIdentityViewModel$1(this, null), 3);
        // fileName receives the current name, which is still empty here unless the coroutine
        // started above has already changed it.
        this.mutableState.fileName.setValue(this.name);
        // The shared-group check runs only when non-group data is disabled; otherwise the folder
        // passed in is kept.
        if (this.restrictionManager.getDisabledNonGroupData()) {
            String folder = this.saveFolder;
            // saveFolder must be non-null on this path, because requireNonNull throws
            // NullPointerException otherwise.
            Objects.requireNonNull(folder);
            SibErrorInfo sibErrorInfo = new SibErrorInfo();
            boolean isSharedGroup = RFlib.INSTANCE.GetSharedGroup(folder, sibErrorInfo);
            // A failed lookup is only logged, and the returned isSharedGroup is still used.
            if (!sibErrorInfo.isOk()) {
                RfLogger.logWithFlags(12, "FileItemInfoHelper", LogMessages.format("FileItemInfoHelper::isSharedGroup: result:", "  error:", isSharedGroup, sibErrorInfo));
            }
            // Outside a shared group the identity is saved to the first available folder.
            if (!isSharedGroup) {
                Object firstItem = kotlin.collections.CollectionsKt.firstOrNull(this.fileSystemProvider.items);
                // With no items the folder becomes the empty string rather than null, so the null
                // check in setSaveFolder passes.
                if (firstItem == null) {
                    firstItem = "";
                }
                this.saveFolder = (String) firstItem;
            }
        }
        // Called even when the folder did not change, so the folder coroutine runs once during
        // construction.
        setSaveFolder(this.saveFolder);
        this.mutableState.enabled.setValue(Boolean.valueOf(this.isEnabled));
    }

    /**
     * An empty name sets a localized error and returns without starting a coroutine. The coroutine
     * body receives secondaryFlag first and primaryFlag second.
     */
    public final void create(boolean primaryFlag, boolean secondaryFlag) {
        ObservableLiveData observableLiveData;
        if (this.name.length() == 0) {
            observableLiveData = this.mutableState.errorMessage;
            String message = null;
            Context context = App.appContext;
            // While App.appContext is null, the error message is set to null.
            if (context != null) {
                message = context.getString(R.string.error_empty_file_name);
            }
            observableLiveData.setValue(message);
            return;
        }
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CreateIdentityViewModel$create$1(this, secondaryFlag, primaryFlag, null), 3);
    }

    /**
     * Rejects null with NullPointerException before storing it. Each call launches a new coroutine
     * for the folder and does not stop an earlier one.
     */
    public final void setSaveFolder(String folder) {
        Objects.requireNonNull(folder);
        this.saveFolder = folder;
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CreateIdentityViewModel$setSaveFolder$1(this, folder, null), 3);
    }
}
