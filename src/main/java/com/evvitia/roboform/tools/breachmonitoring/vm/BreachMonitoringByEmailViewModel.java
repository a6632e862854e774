/*
 * Supplies the breach record of one email and lets it be removed from monitoring.
 * getBreachInfoByEmail publishes SUCCESS from the service's snapshot when the email is found with
 * a loaded breaches list; otherwise it publishes LOADING and hands the load to
 * BreachMonitoringByEmailJobs. removeEmail raises the loading flag and then delegates. Each
 * action* and loading field is the same object as its mutable* counterpart.
 */
package com.evvitia.roboform.tools.breachmonitoring.vm;

import android.app.Application;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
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

public final class BreachMonitoringByEmailViewModel extends AndroidViewModel
{

    public BreachMonitoringByEmailViewModel(Application application)
    {
        super(application);
        breachInfoResult = new MutableLiveData();
        mutableLoading = new MutableLiveData();
        loading = mutableLoading;
        mutableActionResult = new MutableLiveData();
        actionResult = mutableActionResult;
    }

    /**
     * Static with the view model passed in, and no refresh option: a cached, loaded entry always
     * wins. An email absent from the snapshot, or present with null breaches, triggers a load.
     */
    public static MutableLiveData getBreachInfoByEmail(BreachMonitoringByEmailViewModel breachMonitoringByEmailViewModel, String email)
    {
        MutableLiveData result = breachMonitoringByEmailViewModel.breachInfoResult;
        RFEmailBreachesInfo emailBreachesInfo = breachMonitoringByEmailViewModel.findBreachInfo(email);
        List list = null;
        if(emailBreachesInfo != null)
            list = emailBreachesInfo.getBreaches();
        if(list != null)
        {
            result.setValue(new Resource(Status.SUCCESS, emailBreachesInfo, null));
        } else
        {
            result.setValue(new Resource(Status.LOADING, null, null));
            BreachMonitoringByEmailJobs.getBreachInfoByEmail(breachMonitoringByEmailViewModel, email);
        }
        return result;
    }

    /**
     * Returns the first snapshot entry whose email equals the given one exactly, or null when none
     * does or the snapshot is empty.
     */
    public final RFEmailBreachesInfo findBreachInfo(String email)
    {
        BreachMonitoringService service = breachMonitoringService;
        if(service == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("breachMonitoringService");
            throw null;
        }
        List list = service.snapshotBreaches();
        Object found = null;
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Object candidate = iterator.next();
            if(Intrinsics.areEqual(((RFEmailBreachesInfo)candidate).getBreachEmail().getEmail(), email))
            {
                found = candidate;
                break;
            }
        } while(true);
        return (RFEmailBreachesInfo)found;
    }

    public final void removeEmail(String email)
    {
        // Set before delegating, so the screen can show progress before the removal job starts.
        mutableLoading.setValue(Boolean.TRUE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BreachMonitoringByEmailJobs.removeEmail(this, email);
    }

    public final BreachMonitoringService breachMonitoringService = Providers.get(AppComponents2.getComponent().breachMonitoringServiceProvider);
    public final MutableLiveData breachInfoResult;
    public final MutableLiveData mutableLoading;
    public final MutableLiveData loading;
    public final MutableLiveData mutableActionResult;
    public final MutableLiveData actionResult;

}
