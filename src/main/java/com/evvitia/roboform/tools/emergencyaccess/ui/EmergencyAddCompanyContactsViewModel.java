/*
 * Loads suggested company contacts in the background and turns them into one of several UI states
 * for the add-contacts screen. The constructor posts a loading signal and starts the
 * suggested-contacts request at once, and onCleared cancels that request. publishContacts reads
 * the shared suggestedContacts set for the current selectedAccount. When the set holds one key it
 * posts a plain contact list or a no-contacts event. With any other number of keys it posts a
 * matched or empty-matches state that carries every key. Fields such as contactsState are the same
 * object as their Source twin, so a value set through one is seen through the other.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.app.Application;

import com.evvitia.roboform.emergencydata.api.ContactInviter;
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContactsSet;
import com.evvitia.roboform.restriction.RestrictionManager;

import java.util.LinkedHashMap;
import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.CompanyEmptyState;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeKt;
import unnamed.DefaultDispatcher;
import unnamed.DispatchLambda;
import kotlinx.coroutines.Dispatchers;
import unnamed.LiveEvents;
import unnamed.MatchedContactsState;
import unnamed.ObservableLiveData;
import kotlin.Unit;

public final class EmergencyAddCompanyContactsViewModel extends AndroidViewModel {
    public final Application application;
    public String selectedAccount;
    public kotlinx.coroutines.Job suggestedContactsJob;
    public final DispatchLambda refreshHandler;
    public final ContactInviter repository;
    public final ObservableLiveData loadingState;
    public final ObservableLiveData contactsStateSource;
    public final ObservableLiveData contactsState;
    public final ObservableLiveData noContactsStateSource;
    public final ObservableLiveData noContactsState;
    public final ObservableLiveData contactListStateSource;
    public final ObservableLiveData contactListState;
    public final ObservableLiveData emptyMatchesStateSource;
    public final ObservableLiveData emptyMatchesState;
    public final ObservableLiveData matchedContactsStateSource;
    public final ObservableLiveData matchedContactsState;
    public final ObservableLiveData pendingStateSource;
    public final ObservableLiveData pendingState;
    public final ObservableLiveData errorStateSource;
    public final ObservableLiveData errorState;
    public kotlinx.coroutines.Job requestJob;
    /**
     * Keyed by account; publishContacts branches on how many keys it holds and reads the entry for
     * selectedAccount.
     */
    public final EmergencySuggestedContactsSet suggestedContacts;

    public EmergencyAddCompanyContactsViewModel(Application application)
    {
        super(application);
        this.application = application;
        this.suggestedContacts = new EmergencySuggestedContactsSet();
        this.selectedAccount = "";
        this.loadingState = new ObservableLiveData();
        this.contactsStateSource = new ObservableLiveData();
        this.contactsState = contactsStateSource;
        this.noContactsStateSource = new ObservableLiveData();
        this.noContactsState = noContactsStateSource;
        this.contactListStateSource = new ObservableLiveData();
        this.contactListState = contactListStateSource;
        this.emptyMatchesStateSource = new ObservableLiveData();
        this.emptyMatchesState = emptyMatchesStateSource;
        this.matchedContactsStateSource = new ObservableLiveData();
        this.matchedContactsState = matchedContactsStateSource;
        this.pendingStateSource = new ObservableLiveData();
        this.pendingState = pendingStateSource;
        this.errorStateSource = new ObservableLiveData();
        this.errorState = errorStateSource;
        AppComponent appComponent = AppComponents2.getComponent();
        this.repository = new ContactInviter((RestrictionManager) appComponent.restrictionManagerProvider.get());
        // Signals loading before the request is launched, so observers can show progress while
        // suggestions are fetched.
        loadingState.setValue(Unit.INSTANCE);
        kotlinx.coroutines.Job job =
                this.requestJob;
        if (job != null) {
            job.cancel(null);
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // This scope is created here rather than taken from the view model, so onCleared cancels
        // requestJob to stop the request.
        this.requestJob = CoroutineLauncher.launch(CoroutineScopeKt.createScope(DefaultDispatcher.INSTANCE), null, null, new EmergencyAddCompanyContactsViewModel$requestSuggestedContacts$1(this, null), 3);
        this.refreshHandler = new DispatchLambda(18, this);
    }

    @Override
    protected void onCleared() {
        kotlinx.coroutines.Job job = this.requestJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onCleared();
    }

    /**
     * With exactly one key, a non-empty list for selectedAccount goes to contactListState, and
     * otherwise noContactsState gets a one-shot event. Any other key count, zero included, posts a
     * MatchedContactsState of (all keys, contacts, selectedAccount), or a CompanyEmptyState of
     * (all keys, selectedAccount) when there are no contacts. Example: keys A and B, with
     * selectedAccount A holding three contacts, gives MatchedContactsState([A, B], those three,
     * A).
     */
    public final void publishContacts() {
        EmergencySuggestedContactsSet contactsSet = this.suggestedContacts;
        LinkedHashMap suggestedContactsMap = contactsSet.contactsByKey;
        if (suggestedContactsMap.keySet().size() == 1) {
            List contacts = contactsSet.getContacts(this.selectedAccount);
            // A null result and an empty list both count as no contacts.
            if (contacts != null && !contacts.isEmpty()) {
                List contactList = contactsSet.getContacts(this.selectedAccount);
                if (contactList != null) {
                    contactListStateSource.setValue(contactList);
                }
            } else {
                LiveEvents.call(noContactsStateSource);
            }
        } else {
            List matchedContacts = contactsSet.getContacts(this.selectedAccount);
            if (matchedContacts != null && !matchedContacts.isEmpty()) {
                List contactList = contactsSet.getContacts(this.selectedAccount);
                if (contactList != null) {
                    // Keys are copied to a list in the LinkedHashMap's insertion order, so the key
                    // order in the state follows the order in which accounts were added.
                    matchedContactsStateSource.setValue(new MatchedContactsState(kotlin.collections.CollectionsKt.toList(suggestedContactsMap.keySet()), contactList, this.selectedAccount));
                }
            } else {
                emptyMatchesStateSource.setValue(new CompanyEmptyState(kotlin.collections.CollectionsKt.toList(suggestedContactsMap.keySet()), this.selectedAccount));
            }
        }
    }
}
