package com.evvitia.roboform.settings.viewmodel;

import android.app.Application;

import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel;

import unnamed.lb9;
import unnamed.sh;
import kotlinx.coroutines.Dispatchers;
import unnamed.xm4;
import kotlinx.coroutines.BuildersKt;

public final class BreachNotificationLevelViewModel extends sh
{
    public boolean initialized;

    public final xm4 levelLiveData;

    public BreachNotificationLevelViewModel(Application application)
    {
        super(application);
        this.levelLiveData = new xm4();
    }



    /**
     * Returns levelLiveData straight away, before the started task has filled it. Each call starts
     * a new task.
     */
    public final xm4 getBreachMonitoringNotificationLevel()
    {
        BuildersKt.launch(lb9.b(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BreachNotificationLevelViewModel$getBreachMonitoringNotificationLevel$1(this, null));
        return levelLiveData;
    }


    /**
     * The level is passed to a task rather than stored directly.
     */
    public final void setBreachMonitoringNotificationLevel(BreachNotificationLevel level)
    {
        BuildersKt.launch(lb9.b(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BreachNotificationLevelViewModel$setBreachMonitoringNotificationLevel$1(this, level, null));
    }
}
