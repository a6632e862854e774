package com.evvitia.roboform.settings.viewmodel;

import android.app.Application;

import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel;

import androidx.lifecycle.ViewModelKt;
import unnamed.sh;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;

public final class BreachNotificationLevelViewModel extends sh
{
    public boolean initialized;

    public final MutableLiveData levelLiveData;

    public BreachNotificationLevelViewModel(Application application)
    {
        super(application);
        this.levelLiveData = new MutableLiveData();
    }



    /**
     * Returns levelLiveData straight away, before the started task has filled it. Each call starts
     * a new task.
     */
    public final MutableLiveData getBreachMonitoringNotificationLevel()
    {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BreachNotificationLevelViewModel$getBreachMonitoringNotificationLevel$1(this, null));
        return levelLiveData;
    }


    /**
     * The level is passed to a task rather than stored directly.
     */
    public final void setBreachMonitoringNotificationLevel(BreachNotificationLevel level)
    {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BreachNotificationLevelViewModel$setBreachMonitoringNotificationLevel$1(this, level, null));
    }
}
