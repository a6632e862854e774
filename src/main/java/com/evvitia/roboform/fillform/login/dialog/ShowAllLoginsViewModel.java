/*
 * Backs the all-logins dialog. The constructor resolves its dependencies from the component
 * identified by componentId and pairs each mutable LiveData with a public field holding the same
 * object. It then launches an initial coroutine in viewModelScope. onFileItem turns a selected
 * item into an error toast or an item-click event. loadItems keeps one loading job, cancelling the
 * previous one before each new load. onCleared releases the stored observer.
 */
package com.evvitia.roboform.fillform.login.dialog;

import android.app.Application;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.util.statistics.AnalyticsSender;

import java.util.List;

import unnamed.AppComponents2;
import unnamed.DependencyHolder;
import unnamed.FileItemCallback;
import unnamed.ObservableLiveData;
import unnamed.StringResourceIds2;
import unnamed.SwitchObserver;
import unnamed.TabHostFragmentHolder;
import unnamed.ToastHelper;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.AndroidViewModel;
import kotlinx.coroutines.Dispatchers;
import javax.inject.Provider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.BuildersKt;

public final class ShowAllLoginsViewModel extends AndroidViewModel implements FileItemCallback {
    public final Application application;

    public final AnalyticsSender eventSender;

    public final FileSystemProvider fileProvider;

    public final MutableLiveData mutableItems;

    /**
     * Same object as mutableItems, exposed for observers; the other public and mutable pairs
     * follow this pattern.
     */
    public final MutableLiveData items;

    public final ObservableLiveData mutableOpenEvent;

    public final ObservableLiveData openEvent;

    public final ObservableLiveData mutableSecurityEvent;

    public final ObservableLiveData securityEvent;

    public final ObservableLiveData mutableItemClick;

    public final ObservableLiveData itemClick;

    public final ObservableLiveData mutableMessage;

    public final ObservableLiveData message;

    public final MutableLiveData mutableLoading;

    public final MutableLiveData loading;

    public boolean initialized;

    public FileItem currentItem;

    /**
     * Latest load job; loadItems cancels it before replacing it.
     */
    public Job loadJob;

    public final SwitchObserver onStateChanged;

    /**
     * Only read and cleared in onCleared here.
     */
    public LiveData observer;

    public ShowAllLoginsViewModel(long componentId, Application application) {
        super(application);
        this.application = application;
        DependencyHolder component = AppComponents2.getComponent(componentId);
        AnalyticsSender sender = (AnalyticsSender) component.repository.parent.eventSender;
        // Fails immediately if the component provides a null sender.
        Preconditions.checkNotNullFromProvides(sender);
        this.eventSender = sender;
        this.fileProvider = (FileSystemProvider) ((Provider) component.config.fileSystemProvider).get();
        TabHostFragmentHolder holder = (TabHostFragmentHolder) component.lazyFirst.get();
        this.mutableItems = new MutableLiveData();
        this.items = this.mutableItems;
        this.mutableOpenEvent = new ObservableLiveData();
        this.openEvent = this.mutableOpenEvent;
        this.mutableSecurityEvent = new ObservableLiveData();
        this.securityEvent = this.mutableSecurityEvent;
        this.mutableItemClick = new ObservableLiveData();
        this.itemClick = this.mutableItemClick;
        this.mutableMessage = new ObservableLiveData();
        this.message = this.mutableMessage;
        this.mutableLoading = new MutableLiveData();
        this.loading = this.mutableLoading;
        this.initialized = true;
        this.onStateChanged = new SwitchObserver(21, this);
        // Starts in viewModelScope, so the initial coroutine is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowAllLoginsViewModel$1(this, null));
    }

    @Override
    public void onFileItem(FileItem fileItem) {
        // A restricted item only shows the only_for_use error and posts no click event.
        if (fileItem.isRestricted()) {
            ToastHelper.showErrorRes(this.application, StringResourceIds2.only_for_use);
        } else {
            AnalyticsSender sender = this.eventSender;
            if (sender != null) {
                sender.sendMatchLoginEvent();
                // setValue requires the main thread, so onFileItem must be called from the UI
                // thread.
                this.mutableItemClick.setValue(fileItem);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEventSender");
                throw null;
            }
        }
    }

    /**
     * Cancelling first makes the newest request the only tracked load; the list is processed on
     * the IO dispatcher.
     */
    public final void loadItems(List fileItems) {
        kotlinx.coroutines.Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        this.loadJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ShowAllLoginsViewModel$loadItems$1(fileItems, this, null));
    }

    @Override
    public void onCleared() {
        // Passes onStateChanged to the stored observer's k, then drops the reference; nothing
        // happens when no observer was set.
        LiveData currentObserver = this.observer;
        if (currentObserver != null) {
            currentObserver.k(this.onStateChanged);
        }

        this.observer = null;
    }
}
