package com.evvitia.roboform;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

/**
 * Publishes the activity the user currently sees: ActivityLifecycleTracker hands it every change of
 * its current-activity holder (null once no activity is resumed).
 */
public final class ReferenceHandler {
    public static final ReferenceHandler instance = new ReferenceHandler();

    public final MutableLiveData<Activity> activity = new MutableLiveData<>();

    private ReferenceHandler() {
    }

    /** Called on the main thread, as the lifecycle callbacks are. */
    public void handle(Object value) {
        activity.setValue((Activity) value);
    }
}
