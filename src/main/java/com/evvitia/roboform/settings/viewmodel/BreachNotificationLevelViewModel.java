package com.evvitia.roboform.settings.viewmodel;

import android.app.Application;

import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel;

import unnamed.lb9;
import unnamed.sh;
import unnamed.wp1;
import unnamed.xm4;
import unnamed.yz9;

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
        yz9.e(lb9.b(this), wp1.s, null, new BreachNotificationLevelViewModel$getBreachMonitoringNotificationLevel$1(this, null), 2);
        return levelLiveData;
    }


    /**
     * The level is passed to a task rather than stored directly.
     */
    public final void setBreachMonitoringNotificationLevel(BreachNotificationLevel level)
    {
        yz9.e(lb9.b(this), wp1.s, null, new BreachNotificationLevelViewModel$setBreachMonitoringNotificationLevel$1(this, level, null), 2);
    }
}
