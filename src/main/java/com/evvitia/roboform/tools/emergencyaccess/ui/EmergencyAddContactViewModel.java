/*
 * Sends a single emergency-contact invitation and exposes its progress, status, contact and error
 * states. inviteContact wraps the contact id and timeout into one EmergencyDataItem and raises the
 * progress flag. It then launches the invite coroutine on the main dispatcher, replacing any
 * invite still running. Each state field and its Source twin are the same object.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import kotlin.collections.CollectionsKt;

import android.app.Application;

import com.evvitia.roboform.emergencydata.api.EmergencyRepository;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import unnamed.AppComponents2;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ObservableLiveData;

public final class EmergencyAddContactViewModel  extends AndroidViewModel {
    public final Application application;
    public kotlinx.coroutines.Job inviteJob;
    public boolean inviting;
    public final EmergencyRepository repository;
    public final ObservableLiveData inviteStatus;
    public final ObservableLiveData inviteStatusSource;
    public final ObservableLiveData contactsState;
    public final ObservableLiveData contactsStateSource;
    public final ObservableLiveData errorState;
    public final ObservableLiveData errorStateSource;
    public final ObservableLiveData progressState;
    public final ObservableLiveData progressStateSource;

    public EmergencyAddContactViewModel(Application application) {
        super(application);
        this.application = application;
        this.repository = (EmergencyRepository) AppComponents2.getComponent().emergencyRepositoryProvider.get();
        this.inviteStatus = new ObservableLiveData();
        this.inviteStatusSource = inviteStatus;
        this.contactsState = new ObservableLiveData();
        this.contactsStateSource = contactsState;
        this.errorState = new ObservableLiveData();
        this.errorStateSource = errorState;
        this.progressState = new ObservableLiveData();
        this.progressStateSource = progressState;
    }

    /**
     * Builds a one-element list because the invite coroutine takes a list of items. The timeout is
     * stored unchanged in timeoutSeconds.
     */
    public final void inviteContact(int timeout, String contactId) {
        EmergencyDataItem invitation = new EmergencyDataItem();
        invitation.accountId = contactId;
        invitation.timeoutSeconds = timeout;
        List dataList = CollectionsKt.listOf(invitation);
        // Progress is raised before the job is launched, so the UI can react at once.
        progressState.setValue(Boolean.TRUE);
        kotlinx.coroutines.Job job =
                this.inviteJob;
        // Cancelling the previous job means a second call starts over, and only the latest
        // invitation keeps running.
        if (job != null) {
            job.cancel(null);
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.inviteJob = CoroutineLauncher.launch(CoroutineScopeKt.createScope(MainDispatcherLoader.dispatcher),
                null, null, new EmergencyAddContactViewModel$inviteEmergencyContacts$1(this, dataList
                , null), 3);
    }
}
