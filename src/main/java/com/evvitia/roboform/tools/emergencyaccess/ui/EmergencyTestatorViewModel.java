/*
 * Holds state for a single testator and the actions on it. The constructor seeds invitationState
 * with the data item's email and note, then starts an initial coroutine in the view model's scope.
 * Accept, reject, request-access and reject-access each have their own job field. onCleared hands
 * cleanup to a coroutine on the global scope. Most state fields are the same object as their
 * Source twin. invitationState is the exception: it is a wrapper separate from
 * invitationStateSource and invitationStateLive.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.app.Application;

import com.evvitia.roboform.emergencydata.api.EmergencyRepository;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;

import androidx.lifecycle.AndroidViewModel;
import unnamed.AppComponents2;
import unnamed.CoroutineLauncher;
import unnamed.InitData;
import unnamed.ObjectWrapper2;
import unnamed.ObservableLiveData;
import unnamed.SwitchObserver;

public final class EmergencyTestatorViewModel extends AndroidViewModel {
    public final Application application;
    /**
     * Separate from invitationStateLive, so values set here are not seen by observers of that
     * field.
     */
    public final ObjectWrapper2 invitationState;
    public final ObservableLiveData invitationStateSource;
    public final ObservableLiveData invitationStateLive;
    public final ObjectWrapper2 testatorState;
    public final ObjectWrapper2 testatorStateSource;
    public final ObjectWrapper2 contactState;
    public final ObjectWrapper2 contactStateSource;
    public final ObjectWrapper2 accessState;
    public final ObjectWrapper2 accessStateSource;
    public final ObservableLiveData acceptState;
    public final ObservableLiveData acceptStateSource;
    public final ObservableLiveData rejectState;
    public final ObservableLiveData rejectStateSource;
    public final ObservableLiveData requestState;
    public final ObservableLiveData requestStateSource;
    public final ObservableLiveData revokeState;
    public final ObservableLiveData revokeStateSource;
    public final SwitchObserver refreshHandler;
    public final EmergencyRepository repository;
    /**
     * One job per action, so each action's running state is tracked on its own.
     */
    public kotlinx.coroutines.Job acceptTestatorJob;
    public kotlinx.coroutines.Job rejectTestatorJob;
    public kotlinx.coroutines.Job requestAccessJob;
    public kotlinx.coroutines.Job rejectAccessJob;
    public final EmergencyDataItem dataItem;

    public final EmergencyRepository getRepository() {
        return this.repository;
    }

    @Override
    public final void onCleared() {
        // Cleanup runs as a coroutine outside the view model's scope, which is cancelled by now,
        // on the main thread as the view model's scope would have run it.
        CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), null, new EmergencyTestatorViewModel$onCleared$1(this, null), 2);
    }

    public EmergencyTestatorViewModel(Application application, EmergencyDataItem dataItem) {
        super(application);
        this.application = application;
        this.dataItem = dataItem;
        this.invitationState = new ObjectWrapper2();
        this.invitationStateSource = new ObservableLiveData();
        this.invitationStateLive = invitationStateSource;
        this.testatorState = new ObjectWrapper2();
        this.testatorStateSource = testatorState;
        this.contactState = new ObjectWrapper2();
        this.contactStateSource = contactState;
        this.accessState = new ObjectWrapper2();
        this.accessStateSource = accessState;
        this.acceptState = new ObservableLiveData();
        this.acceptStateSource = acceptState;
        this.rejectState = new ObservableLiveData();
        this.rejectStateSource = rejectState;
        this.requestState = new ObservableLiveData();
        this.requestStateSource = requestState;
        this.revokeState = new ObservableLiveData();
        this.revokeStateSource = revokeState;
        this.refreshHandler = new SwitchObserver(5, this);
        this.repository = (EmergencyRepository) AppComponents2.getComponent().emergencyRepositoryProvider.get();
        // Seeded before the coroutine below is launched, so it already holds the email and note
        // when that work starts.
        this.invitationState.setValue(new InitData(dataItem.email, dataItem.note));
        // Tied to the view model's scope, so clearing the view model cancels this work, unlike the
        // cleanup launched in onCleared.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new EmergencyTestatorViewModel$1(this, null), 3);
    }
}
