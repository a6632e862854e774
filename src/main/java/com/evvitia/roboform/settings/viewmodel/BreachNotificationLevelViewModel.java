/*
 * Reads and writes the breach monitoring notification level on the IO dispatcher in the view
 * model's scope, and exposes it through one MutableLiveData. getBreachMonitoringNotificationLevel
 * starts a new fetch on every call and returns the LiveData at once, before any value arrives. The
 * fetch callback also updates nonCriticalAlertsEnabled. setBreachMonitoringNotificationLevel
 * passes the level and the same LiveData to BreachNotificationLevelTasks.storeLevel.
 */
package com.evvitia.roboform.settings.viewmodel;

import android.app.Application;

import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.AndroidViewModel;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;

public final class BreachNotificationLevelViewModel extends AndroidViewModel
{
    /**
     * True while the level last read or chosen is ENABLED (non-critical alerts on); turning the
     * alerts on again restores ENABLED only then.
     */
    public boolean nonCriticalAlertsEnabled;

    /**
     * Passed to both fetchLevel and storeLevel, and returned to callers of the getter.
     */
    public final MutableLiveData levelLiveData;

    public BreachNotificationLevelViewModel(Application application)
    {
        super(application);
        this.levelLiveData = new MutableLiveData();
    }



    public final MutableLiveData getBreachMonitoringNotificationLevel()
    {
        // viewModelScope cancels the job when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, BreachNotificationLevelTasks.fetchLevel(levelLiveData, level -> {
            // ENABLED means the non-critical alerts are on.
            nonCriticalAlertsEnabled = level == BreachNotificationLevel.ENABLED;
            return kotlin.Unit.INSTANCE;
        }));
        return levelLiveData;
    }


    public final void setBreachMonitoringNotificationLevel(BreachNotificationLevel level)
    {
        // Leaves nonCriticalAlertsEnabled unchanged; only the fetch callback sets it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, BreachNotificationLevelTasks.storeLevel(levelLiveData, level));
    }
}
