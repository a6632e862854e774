/*
 * Reacts to each activity change by asking any unlock job left from the previous change to cancel.
 * It then launches a new coroutine for the new activity in the service's shared scope. Only one
 * job is tracked, in unlockJob, so each change replaces the job reference from the one before.
 */
package com.evvitia.roboform.wear;

import android.app.Activity;

import unnamed.AuthLog;
import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Job;

public final class ActivityObserver implements ChangeListener {
    public Job unlockJob;
    public final DataLayerListenerService service;
    public final ActivityObserver self;

    @Override
    public final void onChanged(Object activity) {
        Activity currentActivity = (Activity) activity;
        String msg = "activityObserver > " + currentActivity;
        AuthLog.logVerbose("wearTag DataLayerService", msg);
        kotlinx.coroutines.Job previousJob = this.unlockJob;
        // Cancel runs before the launch so that an earlier job is told to stop rather than run
        // alongside the new one.
        if (previousJob != null) previousJob.cancel(null);
        this.unlockJob = CoroutineLauncher.launch(DataLayerListenerService.coroutineScope, null, null,
                new DataLayerListenerService$initiateUnlock$2$activityObserver$1$onChanged$1(currentActivity, this, service, null),
                3);
    }

    public ActivityObserver(DataLayerListenerService service) {
        this.service = service;
        this.self = this;
    }
}
