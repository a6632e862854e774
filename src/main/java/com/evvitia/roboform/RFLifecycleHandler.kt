/*
 * Counts resumed activities with a process-wide atomic counter that goes up on resume and down on
 * pause, logging each change to Crashlytics. The other callbacks do nothing.
 */
package com.evvitia.roboform

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.crashlytics.android.Crashlytics
import java.util.concurrent.atomic.AtomicInteger

/**
 * Activity lifecycle handler that counts resumed activities
 */
class RFLifecycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Lives in the companion, so every instance and reader shares one count, and AtomicInteger
     * keeps the updates consistent across threads.
     */
    companion object {
        val activityCounter = AtomicInteger(0)
    }

    override fun onActivityPaused(activity: Activity?) {
        activity?.let {
            activityCounter.decrementAndGet()
            // Logs the value read after the decrement, so a single resumed activity that pauses
            // logs 0.
            Crashlytics.log("Activity counter--: $activityCounter")
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        activity?.let {
            activityCounter.incrementAndGet()
            Crashlytics.log("Activity counter++: $activityCounter")
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

}
