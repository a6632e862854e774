/*
 * Holds the sharing center tab's data for one account id. The constructor resolves the account's
 * file system provider and TabControl, starts a background block on the IO dispatcher in the view
 * model scope, and wires that block and the query state into mediatorState. Query changes reach
 * SearchQueryHandler, which restarts loadJob, while invalidate launches a separate reload. Every
 * coroutine here uses viewModelScope, so all of them are cancelled when the view model is cleared.
 */
package com.evvitia.roboform.tools.sharingcenter.viewmodel;

import android.app.Application;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.web.TabControl;

import unnamed.AppComponents;
import unnamed.CallbackDispatcher2;
import unnamed.CompositeMarkerInterface;
import unnamed.CoroutineLauncher;
import unnamed.Holder;
import unnamed.ObjectWrapper2;
import unnamed.ObserverWrapper2;
import unnamed.SwitchInvoker2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.AndroidViewModel;
import unnamed.v7a;
import androidx.lifecycle.MediatorLiveData;

public final class SharingCenterTabViewModel extends AndroidViewModel {

    public boolean pendingRefresh;
    public final ObjectWrapper2 mutableState;
    public kotlinx.coroutines.Job loadJob;
    public final long accountId;
    public final ObjectWrapper2 state;
    public final MediatorLiveData mediatorState;
    public final MediatorLiveData mediatorStateView;
    public final FileSystemProvider fileProvider;
    public final TabControl tabControl;
    public final androidx.lifecycle.a syncJob;


    public SharingCenterTabViewModel(long j, Application application) {
        super(application);
        this.accountId = j;
        ObjectWrapper2 objectWrapper = new ObjectWrapper2();
        this.mutableState = objectWrapper;
        // Both fields name one ObjectWrapper2, so a write through mutableState is exactly what
        // state exposes.
        this.state = objectWrapper;
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        this.mediatorState = mediatorLiveData;
        // Likewise, mediatorState and mediatorStateView are one MediatorLiveData.
        this.mediatorStateView = mediatorLiveData;
        kotlin.LazyKt.lazy(new SwitchInvoker2(16, this));
        Holder component = AppComponents.forAccount(j).component;
        FileSystemProvider fileSystemProvider = (FileSystemProvider) ((CompositeMarkerInterface) component.second).get();
        this.fileProvider = fileSystemProvider;
        this.tabControl = (TabControl) ((CompositeMarkerInterface) component.third).get();
        CoroutineContext scopeContext = androidx.lifecycle.ViewModelKt.getViewModelScope(this).b;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Runs on the view model scope's context with Dispatchers.IO added, so this block stays
        // off the main thread and is cancelled together with the view model.
        this.syncJob = v7a.b(scopeContext.plus(Dispatchers.getIO()), new SharingCenterTabViewModel$1(this, null), 2);
        mediatorLiveData.n(this.syncJob, new ObserverWrapper2(20, new CallbackDispatcher2(14, this)));
        // SearchQueryHandler, bound to this view model, is what cancels and replaces loadJob for
        // each query string it receives.
        mediatorLiveData.n(this.state, new ObserverWrapper2(20, new SearchQueryHandler(this)));
    }

    /**
     * Launched without touching loadJob, so a later query does not cancel a reload started here,
     * and a reload does not cancel a running query load.
     */
    public final void invalidate() {
        CoroutineLauncher.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new SharingCenterTabViewModel$invalidate$1(this, null), 3);
    }
}
