/*
 * Holds the emergency-access screen's state: two contact resources, a mutable UI state whose live
 * data are also exposed through a second read-only state object, and the repository and
 * restriction manager taken from the app component at construction. The FAB, refresh, restore and
 * clear entry points each hand their work to a coroutine. updateContactItems turns the primary
 * resource into list rows and derives the loading flag from both resources. Both resources start
 * as LOADING with an empty list, so the UI reads as loading until they are replaced.
 */
package com.evvitia.roboform.tools.emergencyaccess.vm;

import android.app.Application;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.emergencydata.api.EmergencyRepository;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.AuthLog;
import unnamed.DispatchLambda;
import unnamed.EmergencyAccessObserver;
import unnamed.EmergencyListItem;
import unnamed.EmergencyUiState;
import unnamed.Resource;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.BuildersKt;

public final class EmergencyCenterViewModel extends AndroidViewModel {

    public final EmergencyUiState mutableUiState = new EmergencyUiState(1);

    public final EmergencyUiState uiState;

    public LiveData eventChannel;

    public LiveData navigationChannel;

    public Resource contactsState;

    public Resource secondaryContactsState;

    public boolean isInitialized;

    public boolean isLoaded;

    public final RestrictionManager restrictionManager;

    public final EmergencyRepository emergencyDataApi;
    public final Application application;

    public final EmergencyAccessObserver fabClickListener;

    public final EmergencyAccessObserver refreshListener;

    public final DispatchLambda actionCallback;

    public EmergencyCenterViewModel(final Application application) {
        super(application);
        this.application = application;
        // Both resources begin as LOADING with an empty list; updateContactItems called at this
        // point would set loading to true and signal the empty state.
        contactsState = new Resource(Status.LOADING, EmptyList.INSTANCE, null);
        secondaryContactsState = new Resource(Status.LOADING, EmptyList.INSTANCE, null);
        EmergencyUiState state;
        state = new EmergencyUiState();

        // Read-only state that shares the live data of the mutable one
        state.fabVisible = (MutableLiveData)mutableUiState.fabVisible;
        state.contactsVisible = (MutableLiveData)mutableUiState.contactsVisible;
        state.testatorsVisible = (MutableLiveData)mutableUiState.testatorsVisible;
        state.errorMessage = (MutableLiveData)mutableUiState.errorMessage;
        state.accessRestricted = (MutableLiveData)mutableUiState.accessRestricted;
        state.premiumRequired = (MutableLiveData)mutableUiState.premiumRequired;
        state.showEmptyState = (MutableLiveData)mutableUiState.showEmptyState;
        state.refreshing = (MutableLiveData)mutableUiState.refreshing;
        state.loading = (MutableLiveData)mutableUiState.loading;
        state.offlineMode = (MutableLiveData)mutableUiState.offlineMode;
        state.contactItems = (MutableLiveData)mutableUiState.contactItems;
        state.testatorItems = (MutableLiveData)mutableUiState.testatorItems;
        uiState = state;

        fabClickListener = new EmergencyAccessObserver(this, 0);

        refreshListener = new EmergencyAccessObserver(this, 1);
        // Dependencies are pulled once from the app-wide component here, so that component must
        // already be available when the view model is created.
        AppComponent component = AppComponents2.get();
        restrictionManager = (RestrictionManager) component.restrictionManagerProvider.get();
        emergencyDataApi = (EmergencyRepository) component.emergencyRepositoryProvider.get();

        actionCallback = new DispatchLambda(19, this);
    }

    public final void onFabClicked() {
        // An empty context means the coroutine runs on viewModelScope's own dispatcher and is
        // cancelled with that scope when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EmergencyCenterViewModel$onFabClicked$1(this, null));
    }

    public final void onRefresh() {
        // Same launch pattern as onFabClicked, with the refresh body.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EmergencyCenterViewModel$onRefresh$1(this, null));
    }

    public final void onRestoreInstanceState() {
        AuthLog.logMethodEnter();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Launched on the main dispatcher inside viewModelScope, so the restore body runs on the
        // UI thread and stops if the model is cleared.
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EmergencyCenterViewModel$onRestoreInstanceState$1(this, null));
    }

    @Override
    public final void onCleared() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // viewModelScope is already cancelled when onCleared runs, so a coroutine started there
        // would not run; GlobalScope lets this one outlive the model, on the main dispatcher.
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EmergencyCenterViewModel$onCleared$1(this, null));
    }

    public final void updateContactItems() {
        EmergencyUiState mutableUiState = this.mutableUiState;
        MutableLiveData loading = (MutableLiveData) mutableUiState.loading;
        Status contactsStatus = contactsState.status;
        Status status = Status.LOADING;
        // Loading stays true while either resource is LOADING: contacts finished but secondary
        // still LOADING gives true, and it turns false only when neither is LOADING.
        loading.setValue(contactsStatus == status || secondaryContactsState.status == status);
        List contacts = (List) contactsState.data;
        // Null data is treated like an empty list.
        if (contacts == null) {
            contacts = EmptyList.INSTANCE;
        }
        // With no contacts the empty-state live data is signalled and contactItems keeps its
        // previous value, because the method returns before setting it.
        if (contacts.isEmpty()) {
            ((MutableLiveData) mutableUiState.showEmptyState).j(Unit.INSTANCE);
            return;
        }
        LiveData items = (MutableLiveData) mutableUiState.contactItems;
        Iterable iterable = (Iterable) contacts;
        // Pre-sized to the collection's size, or 10 when the iterable is not a Collection;
        // secondaryContactsState never adds rows, only affects the loading flag.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each element is cast to EmergencyDataItem and wrapped as a CONTACT row, in the order the
        // resource holds them.
        for (EmergencyDataItem item : (Iterable<EmergencyDataItem>) iterable) {
            list.add(new EmergencyListItem(item, EmergencyItem.EmergencyItemType.CONTACT));
        }
        items.setValue(list);
    }

}
