package com.evvitia.roboform.util

import android.content.Context
import android.content.Intent
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.autofillservice.AutofillHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The coroutine bodies AutofillSettingsUtils launches: open the system autofill settings, then
 * wait for this app's autofill service to be turned on.
 */
object AutofillSettingsTasks {
    private const val TAG = "AutofillSettingsInteractor"

    /** openSettings: starts the settings screen on the main thread. */
    @JvmStatic
    fun openSettings(context: Context, intent: Intent): suspend CoroutineScope.() -> Unit = {
        withContext(Dispatchers.Main) { startSettings(context, intent, false)(this) }
    }

    /**
     * Starts the settings screen and the wait for the service; a failed start is logged and
     * starts no wait.
     */
    @JvmStatic
    fun startSettings(context: Context, intent: Intent, logSuccess: Boolean): suspend CoroutineScope.() -> Unit = {
        try {
            context.startActivity(intent)
            AutofillSettingsUtils.startWaitAutofillSettingsTask(context, logSuccess, null)
        } catch (t: Throwable) {
            RfLogger.logException(TAG, t)
        }
    }

    /**
     * Polls every 500 ms, for at most 60 s, until the autofill service is enabled; then logs it
     * (when asked) and calls onEnabled.
     */
    @JvmStatic
    fun waitForAutofill(
        context: Context,
        logSuccess: Boolean,
        onEnabled: (() -> Unit)?
    ): suspend CoroutineScope.() -> Unit = {
        val start = System.currentTimeMillis()
        while (isActive) {
            if (AutofillHelper.readRoboformServiceEnabled(context)) {
                if (logSuccess) RfLogger.logMessage(TAG, "autofill service enabled")
                onEnabled?.invoke()
                break
            }
            if (System.currentTimeMillis() - start >= TimeUnit.SECONDS.toMillis(60)) break
            delay(500)
        }
    }
}
