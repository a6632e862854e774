/*
 * Holds the pinned-items list state for one profile: selection mode, the selected paths, and
 * observable channels for init, busy, done, path id, items, errors and selection. Every dependency
 * comes from the app graph looked up by the profile id during construction. The selection methods
 * edit selectedItems and then hand the selection channel to telemetry. The clone, move and delete
 * methods set busy to true and launch a job from PinnedViewModelJobs on the view model's scope.
 * Pinned paths are not stored; they are read on demand from the file system provider's
 * pinned-items flow.
 */
package com.evvitia.roboform.main.mvp;

import android.app.Application;
import android.content.Context;

import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.features.source.NotificationFeatureSource;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.util.NotificationsSchedule;
import com.evvitia.roboform.web.TabControl;

import java.util.LinkedHashSet;
import java.util.List;

import unnamed.AppComponent;
import unnamed.ApplicationViewModel;
import unnamed.ClientTelemetry;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppComponents;
import unnamed.CoroutineContexts;
import unnamed.ObservableLiveData;

import java.util.ArrayList;
import javax.inject.Provider;

public final class PinnedViewModel extends ApplicationViewModel {
    public FileItem pendingFileItem;
    /**
     * Written only through setSelectionMode, which also empties selectedItems when the mode is
     * turned off.
     */
    public boolean selectionMode;
    public final Application application;
    public final long profileId;
    public final FileSystemProvider fileSystemProvider;
    public final TabControl tabControl;
    public final NotificationFeatureSource notificationFeatureSource;
    public final NotificationsSchedule notificationSchedule;
    public final PasswordAuditImpl passwordAuditApi;
    /**
     * Given a value once, at the end of the constructor.
     */
    public final ObservableLiveData initLiveData;
    /**
     * Each pair of fields below refers to one object under two names, so a value set through
     * busyLiveData is what observers of busyEvents receive, and likewise for the other pairs.
     */
    public final ObservableLiveData busyLiveData;
    public final ObservableLiveData busyEvents;
    public final ObservableLiveData doneLiveData;
    public final ObservableLiveData doneEvents;
    public final ObservableLiveData pathIdLiveData;
    public final ObservableLiveData pathIdEvents;
    public final ObservableLiveData itemsLiveData;
    public final ObservableLiveData itemsEvents;
    public final ObservableLiveData errorLiveData;
    public final ObservableLiveData errorEvents;
    public final ObservableLiveData selectionLiveData;
    public final ObservableLiveData selectionEvents;
    /**
     * Selected paths in insertion order, without duplicates. Adding an already selected path
     * leaves the size unchanged, which the count comparison in isAllSelected depends on.
     */
    public final LinkedHashSet selectedItems;

    /**
     * The profile id selects the tab graph whose app component supplies every dependency. The
     * notification feature source is built here and given the schedule and license helper from
     * that same component.
     */
    public PinnedViewModel(long j, Application application) {
        super(application);
        this.application = application;
        this.profileId = j;
        // The tab's graph; its vault and tab list are the app graph's.
        AppComponents.TabComponents tabComponents = AppComponents.tabComponents(j);
        AppComponent appComponent = tabComponents.getAppComponent();
        this.fileSystemProvider = (FileSystemProvider) ((Provider) appComponent.getFileSystemProviderProvider()).get();
        this.tabControl = (TabControl) ((Provider) appComponent.getTabControlProvider()).get();
        Context context = (Context) appComponent.getContextProvider().get();
        // Throws NullPointerException when the component yields no context, before the feature
        // source is built from it.
        java.util.Objects.requireNonNull(context);
        NotificationFeatureSource notificationFeatureSource = new NotificationFeatureSource(context);
        notificationFeatureSource.notificationsSchedule = (NotificationsSchedule) appComponent.notificationsScheduleProvider.get();
        notificationFeatureSource.accountLicenseInfoHelper = (AccountLicenseInfoHelper) appComponent.getAccountLicenseInfoHelperProvider().get();
        this.notificationFeatureSource = notificationFeatureSource;
        this.notificationSchedule = (NotificationsSchedule) appComponent.notificationsScheduleProvider.get();
        this.passwordAuditApi = appComponent.passwordAudit();
        this.initLiveData = new ObservableLiveData();
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.busyLiveData = observableLiveData;
        this.busyEvents = observableLiveData;
        ObservableLiveData observableLiveData2 = new ObservableLiveData();
        this.doneLiveData = observableLiveData2;
        this.doneEvents = observableLiveData2;
        ObservableLiveData observableLiveData3 = new ObservableLiveData();
        this.pathIdLiveData = observableLiveData3;
        this.pathIdEvents = observableLiveData3;
        ObservableLiveData observableLiveData4 = new ObservableLiveData();
        this.itemsLiveData = observableLiveData4;
        this.itemsEvents = observableLiveData4;
        ObservableLiveData observableLiveData5 = new ObservableLiveData();
        this.errorLiveData = observableLiveData5;
        this.errorEvents = observableLiveData5;
        ObservableLiveData observableLiveData6 = new ObservableLiveData();
        this.selectionLiveData = observableLiveData6;
        this.selectionEvents = observableLiveData6;
        this.selectedItems = new LinkedHashSet<>();
        this.initLiveData.postValue(kotlin.Unit.INSTANCE);
    }

    /**
     * Returns the provider, or throws Kotlin's uninitialized-property exception naming the field;
     * the throw null after it is not reached, because that call always throws.
     */
    public final FileSystemProvider getFileSystemProvider() {
        FileSystemProvider fileSystemProvider = this.fileSystemProvider;
        if (fileSystemProvider != null) {
            return fileSystemProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
        throw null;
    }

    /**
     * Leaving selection mode drops the selection, so re-entering starts empty; entering keeps
     * whatever is selected. In both cases the selection channel is then passed to telemetry.
     */
    public final void setSelectionMode(boolean z) {
        this.selectionMode = z;
        if (!z) {
            this.selectedItems.clear();
        }
        ClientTelemetry.addTelemetryFeature(this.selectionLiveData);
    }

    /** Selects every pinned item, or clears the selection when all are already selected. */
    public final void toggleSelectAll() {
        if (isAllSelected()) {
            this.selectedItems.clear();
        } else {
            // When the pinned list has not been read yet, this is null and nothing is added. For
            // example, with 2 of 3 pinned paths selected, addAll leaves all 3 selected, because
            // the set ignores the 2 repeats.
            List<String> pinned = pinnedPaths();
            if (pinned != null) {
                this.selectedItems.addAll(pinned);
            }
        }
        ClientTelemetry.addTelemetryFeature(this.selectionLiveData);
    }

    /**
     * An empty selection is a no-op with no busy signal. Otherwise busy is set on the calling
     * thread before the job is launched, and path is passed through to the job.
     */
    public final void cloneSelected(String path) {
        if (this.selectedItems.isEmpty()) {
            return;
        }
        this.busyLiveData.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, PinnedViewModelJobs.cloneSelected(this, path), 3);
    }

    /** The user confirmed the pinned list's confirmation dialog: the selection is deleted. */
    public final void onConfirmed() {
        deleteSelected();
    }

    /**
     * Same empty-selection guard and busy signal as cloneSelected, but the job receives no path.
     */
    public final void deleteSelected() {
        if (this.selectedItems.isEmpty()) {
            return;
        }
        this.busyLiveData.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, PinnedViewModelJobs.deleteSelected(this), 3);
    }

    /**
     * Returns the tab control, or throws Kotlin's uninitialized-property exception naming the
     * field.
     */
    public final TabControl getTabControl() {
        TabControl tabControl = this.tabControl;
        if (tabControl != null) {
            return tabControl;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabControl");
        throw null;
    }

    public final boolean isAllSelected() {
        List<String> list = pinnedPaths();
        // Compares counts only, not contents. For example, 3 items with 3 selected returns true.
        // A list not read yet returns false.
        if (list != null && list.size() == this.selectedItems.size()) {
            return true;
        }
        return false;
    }

    /**
     * Same guard and busy signal as cloneSelected, with path passed to the move job.
     */
    public final void moveSelected(String path) {
        if (this.selectedItems.isEmpty()) {
            return;
        }
        this.busyLiveData.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, PinnedViewModelJobs.moveSelected(this, path), 3);
    }

    /** The paths of the pinned items read so far, or null before they are read. */
    public final List<String> pinnedPaths() {
        // Takes only the flow's current value and does not wait for an emission; the result keeps
        // the flow's order.
        List<FileItem> pinned = getFileSystemProvider().pinnedItemsFlow().getValue();
        if (pinned == null) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>(pinned.size());
        for (FileItem item : pinned) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * Launches the click job for the path with no busy signal and no selection check.
     */
    public final void onItemClicked(String path) {
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Unlike the other launches here, this one runs on the IO context instead of the scope's
        // own context.
        CoroutineLauncher.launch(scope, CoroutineContexts.IO, null, PinnedViewModelJobs.onItemClicked(this, path), 2);
    }
}
