/*
 * Manages the list of monitored emails and their breach data. getBreaches decides whether the
 * service's cached snapshot is good enough or a reload through BreachMonitoringJobs is needed,
 * publishing the outcome in breachInfoResult. addEmail, removeEmail and resendCode raise the
 * shared loading flag and then delegate to BreachMonitoringJobs. sendVerificationCode instead
 * gives each caller a fresh LiveData for its own answer.
 */
package com.evvitia.roboform.tools.breachmonitoring.vm;

import android.app.Application;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.AppComponents2;
import unnamed.Providers;
import unnamed.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;

public final class BreachMonitoringViewModel extends AndroidViewModel
{

    public BreachMonitoringViewModel(Application application)
    {
        super(application);
        breachMonitoringService = Providers.get(AppComponents2.getComponent().breachMonitoringServiceProvider);
        breachInfoResult = new MutableLiveData();
        mutableLoading = new MutableLiveData();
        loading = mutableLoading;
        mutableActionResult = new MutableLiveData();
        actionResult = mutableActionResult;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null.
     */
    public final BreachMonitoringService getBreachMonitoringService()
    {
        BreachMonitoringService service = breachMonitoringService;
        if(service != null)
            return service;
        Intrinsics.throwUninitializedPropertyAccessException("breachMonitoringService");
        throw null;
    }

    /**
     * A reload happens when the snapshot is empty, when some verified email still has null
     * breaches, or when forced. For example, two entries with one verified and unloaded trigger a
     * load, while an unverified, unloaded entry alone does not.
     */
    public final MutableLiveData getBreaches(boolean forceRefresh)
    {
        List list = getBreachMonitoringService().snapshotBreaches();
        // Reload when nothing is cached yet or a verified email still has no breach data
        boolean needsLoading = list.isEmpty();
        if(!needsLoading)
        {
            for(Iterator iterator = ((Iterable) list).iterator(); iterator.hasNext();)
            {
                RFEmailBreachesInfo info = (RFEmailBreachesInfo) iterator.next();
                if(info.getBreaches() == null && info.getBreachEmail().statusVerified())
                {
                    needsLoading = true;
                    break;
                }
            }
        }
        if(!needsLoading && !forceRefresh)
            breachInfoResult.setValue(new Resource(Status.SUCCESS, list, null));
        else
        {
            // LOADING carries an empty list rather than null, so observers can read the data
            // without a null check.
            breachInfoResult.setValue(new Resource(Status.LOADING, kotlin.collections.CollectionsKt.emptyList(), null));
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BreachMonitoringJobs.getBreaches(this);
        }
        return breachInfoResult;
    }

    public final void addEmail(String email)
    {
        mutableLoading.setValue(Boolean.TRUE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BreachMonitoringJobs.addEmail(email, this);
    }

    public final void removeEmail(String email)
    {
        mutableLoading.setValue(Boolean.TRUE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BreachMonitoringJobs.removeEmail(email, this);
    }

    /**
     * Each call gets its own LiveData, so one caller never sees another send's answer, and the
     * shared loading flag is not touched.
     */
    public final MutableLiveData sendVerificationCode(String email)
    {
        final MutableLiveData result = new MutableLiveData();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BreachMonitoringJobs.sendVerificationCode(result, email, this);
        return result;
    }

    public final void resendCode(String email)
    {
        // Unlike sendVerificationCode, resending goes through the shared loading flag.
        mutableLoading.setValue(Boolean.TRUE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BreachMonitoringJobs.resendCode(email, this);
    }

    public final BreachMonitoringService breachMonitoringService;
    public final MutableLiveData breachInfoResult;
    public final MutableLiveData mutableLoading;
    public final MutableLiveData loading;
    public final MutableLiveData mutableActionResult;
    /**
     * Same object as mutableActionResult, exposed as a separate handle for observers.
     */
    public final MutableLiveData actionResult;
}
