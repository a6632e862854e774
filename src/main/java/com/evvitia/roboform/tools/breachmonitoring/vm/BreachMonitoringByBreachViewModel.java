/*
 * Supplies one breach record for an email and breach name, served from the breach service's
 * snapshot when possible. getBreachInfo publishes SUCCESS from that snapshot unless a refresh is
 * forced; otherwise it publishes LOADING and hands the work to BreachMonitoringByBreachJobs with
 * this view model. setResolved raises the loading flag before delegating. breachInfoResult and
 * mutableLoading are shared with those jobs.
 */
package com.evvitia.roboform.tools.breachmonitoring.vm;

import android.app.Application;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.breachmonitoring.api.models.BreachId;
import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions;
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo;

import java.util.Iterator;
import java.util.List;

import unnamed.AppComponents2;
import unnamed.Providers;
import unnamed.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;

public final class BreachMonitoringByBreachViewModel extends AndroidViewModel
{

    public BreachMonitoringByBreachViewModel(Application application)
    {
        super(application);
    }

    /**
     * Returns the same LiveData on every call. For example, a cached breach with forceRefresh
     * false is SUCCESS at once, while forceRefresh true gives LOADING even when cached.
     */
    public final MutableLiveData getBreachInfo(String email, String breachName, boolean forceRefresh)
    {
        RFBreachWithOptions breach = findBreach(email, breachName);
        if(breach != null && !forceRefresh)
            breachInfoResult.setValue(new Resource(Status.SUCCESS, breach, null));
        else
        {
            breachInfoResult.setValue(new Resource(Status.LOADING, null, null));
            BreachMonitoringByBreachJobs.getBreachInfo(this, email, breachName);
        }
        return breachInfoResult;
    }

    /**
     * Takes the first snapshot entry whose email equals the given one, then that entry's first
     * breach whose id name equals breachName. It returns null when the email is absent, its
     * breaches list is null, or no name matches; both comparisons are exact and accept nulls.
     */
    public final RFBreachWithOptions findBreach(String email, String breachName)
    {
        BreachMonitoringService service = breachMonitoringService;
        if(service == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("breachMonitoringService");
            throw null;
        }
        RFEmailBreachesInfo emailBreachesInfo = null;
        Iterator iterator = ((Iterable) service.snapshotBreaches()).iterator();
        while(iterator.hasNext())
        {
            RFEmailBreachesInfo candidate = (RFEmailBreachesInfo)iterator.next();
            if(Intrinsics.areEqual(candidate.getBreachEmail().getEmail(), email))
            {
                emailBreachesInfo = candidate;
                break;
            }
        }
        RFBreachWithOptions found = null;
        if(emailBreachesInfo != null)
        {
            List<RFBreachWithOptions> list = emailBreachesInfo.getBreaches();
            if(list != null)
            {
                for(Object item : list)
                {
                    RFBreachWithOptions breachWithOptions = (RFBreachWithOptions)item;
                    if(Intrinsics.areEqual(breachWithOptions.getBreach().getBreachId().getName(), breachName))
                    {
                        found = breachWithOptions;
                        break;
                    }
                }
            }
        }
        return found;
    }

    public final void setResolved(String email, String breachId, String breachName, boolean resolved)
    {
        // The id and name are combined into one BreachId for the job; the name is passed
        // separately as well.
        BreachId id = new BreachId(breachId, breachName);
        // Set before delegating, so observers of loading see the request as started.
        mutableLoading.setValue(Boolean.TRUE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BreachMonitoringByBreachJobs.setResolved(this, email, id, resolved, breachName);
    }

    /**
     * Resolved from the app component when the view model is constructed.
     */
    public final BreachMonitoringService breachMonitoringService = Providers.get(AppComponents2.getComponent().breachMonitoringServiceProvider);
    public final MutableLiveData breachInfoResult = new MutableLiveData();
    public final MutableLiveData mutableLoading = new MutableLiveData();
    /**
     * Same object as mutableLoading, kept as a second handle for observers.
     */
    public final MutableLiveData loading = mutableLoading;

}
