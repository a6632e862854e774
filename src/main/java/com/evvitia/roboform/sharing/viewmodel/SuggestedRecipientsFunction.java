/*
 * Turns a typed query into a LiveData of recipient suggestions for one of the two sharing view
 * models, chosen by kind. The LiveData is built in that view model's scope context with the
 * background context added, so the lookup runs off the main thread.
 */
package com.evvitia.roboform.sharing.viewmodel;

import unnamed.ScopeContext;
import unnamed.DispatcherHolder;
import unnamed.Callback4;
import unnamed.DefaultDispatcher;
import unnamed.ApplicationViewModel;
import unnamed.LiveDataBuilders;
import unnamed.CoroutineContexts;

public final class SuggestedRecipientsFunction implements Callback4 {
    /**
     * Kind 0 selects the file view model and every other value selects the folder view model. The
     * constructor does not check the pair, so a view model of the other class fails with
     * ClassCastException in invoke.
     */
    public final int kind;
    public final ApplicationViewModel viewModel;

    public SuggestedRecipientsFunction(ApplicationViewModel androidViewModel, int i) {
        this.kind = i;
        this.viewModel = androidViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SharingFileViewModel sharingFileViewModel = (SharingFileViewModel) this.viewModel;
                String str = (String) obj;
                // Throws NullPointerException for a null query before anything is built.
                str.getClass();
                ScopeContext coroutineContext = androidx.lifecycle.ViewModelKt.getViewModelScope(sharingFileViewModel)
                        .coroutineContext;
                DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                return LiveDataBuilders.createLiveDataWithDefaults(
                        coroutineContext.plus(CoroutineContexts.BACKGROUND),
                        new SharingFileViewModel$suggestedRecipientsLiveData$1$1(str, sharingFileViewModel, null),
                        2);
            default:
                SharingFolderViewModel sharingFolderViewModel = (SharingFolderViewModel) this.viewModel;
                String str2 = (String) obj;
                str2.getClass();
                ScopeContext coroutineContext2 =
                        androidx.lifecycle.ViewModelKt.getViewModelScope(sharingFolderViewModel).coroutineContext;
                DefaultDispatcher defaultDispatcher2 = DispatcherHolder.DEFAULT;
                return LiveDataBuilders.createLiveDataWithDefaults(
                        coroutineContext2.plus(CoroutineContexts.BACKGROUND),
                        new SharingFolderViewModel$suggestedRecipientsLiveData$1$1(str2, sharingFolderViewModel, null),
                        2);
        }
    }
}
