/*
 * Opens the system autofill settings screen. When launched from an Activity, it then watches in
 * the background for the app's autofill service to become enabled and, once it is, brings the
 * launching task back to the front. The watch checks every 500 ms and gives up after 60 seconds or
 * on the first error. A single shared job holds the current watch: each new launch cancels the
 * previous one, and callers can stop it early with `cancelWait`.
 */
package com.evvitia.roboform.util

import android.app.ActivityManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import autofill.AutofillSupport
import com.evvitia.roboform.autofillservice.AutofillHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object AutofillSettingsInteractor {
    /**
     * Holds at most one polling job, which is replaced whenever `startWaitTask` runs.
     */
    private var waitJob: Job? = null

    fun cancelWait() {
        waitJob?.cancel()
    }

    fun launchAutofillSettings(context: Context, launchIntent: Intent) {
        // A non-Activity context still opens the settings screen, but it has no task id, so no
        // polling or task restore happens.
        if (context !is Activity) {
            RfLogger.logMessage("AutofillSettingsInteractor", "Activity context preferred $context")
        }
        // When the service component is unavailable, nothing is launched and no polling starts.
        if (!AutofillSupport.isServiceComponentAvailable(context)) {
            RfLogger.logMessage("AutofillSettingsInteractor", "isServiceComponentAvailable = false")
            return
        }

        try {
            // Polling is started before the launch so it is already running once the settings
            // screen is shown. If `startActivity` throws, the catch cancels that poller.
            if (context is Activity) {
                val taskId = context.taskId
                startWaitTask(context, TaskRestoreListener(taskId))
            }
            context.startActivity(launchIntent)
        } catch (th: Throwable) {
            cancelWait()
            RfLogger.logException("AutofillSettingsInteractor", th)
        }
    }

    // Polls until the autofill service is enabled, then notifies the listener
    private fun startWaitTask(context: Context, listener: AutofillSettingsListener?) {
        // Cancelling first ensures two pollers never run at once.
        cancelWait()
        waitJob = GlobalScope.launch(Dispatchers.IO) {
            val startPollingTime = System.currentTimeMillis()
            while (isActive) {
                try {
                    if (AutofillHelper.readRoboformServiceEnabled(context)) {
                        listener?.onAutofillEnabled()
                        cancelWait()
                        break
                    }
                } catch (ex: Exception) {
                    RfLogger.logError("AutofillSettingsInteractor", ex.message, ex)
                    cancelWait()
                    break
                }

                //stop waiting after 60 sec
                if (System.currentTimeMillis() - startPollingTime >= TimeUnit.SECONDS.toMillis(60)) {
                    cancelWait()
                    break
                }
                delay(500)
            }
        }
    }

    /**
     * Stores the task id of the activity that opened settings, so enabling autofill can return the
     * user to that task.
     */
    private class TaskRestoreListener(private val taskId:Int):AutofillSettingsListener {

        override fun onAutofillEnabled() {
            // If the application context is null, the callback does nothing.
            val app = App.appContext
            val activtyManager =
                app?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            activtyManager?.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
    }


    /**
     * The callback runs on the IO dispatcher thread of the polling coroutine, not the main thread.
     */
    interface AutofillSettingsListener {
        fun onAutofillEnabled()
    }
}
