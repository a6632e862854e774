/*
 * Decides on a background thread whether the WebView engine needs an update and, if it does, shows
 * one update dialog on the given activity. showIfRequired returns early when promptShown or
 * checkInProgress is set, runs checkForUpdate on Dispatchers.Default, and then, back in the
 * activity's lifecycle scope, shows the dialog only if it is still needed and the activity is
 * alive. checkForUpdate and findWebViewPackage log any thrown error and fall back to a result that
 * leads to no prompt.
 */
package com.evvitia.roboform.web

import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WebUtils

import unnamed.WebViewEngineUpdateDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WebViewEngineUpdatePrompt {

    private const val TAG = "WebViewEngineUpdatePrompt"

    data class UpdateCheckResult(
        val isUpdateRequired: Boolean,
        val webViewPackageName: String?,
    )

    /** Set once the engine-update prompt was shown (also by the log-in screen's blocking one). */
    @Volatile
    var promptShown = false

    // Keeps a second call from starting another check while one is still running.
    @Volatile
    private var checkInProgress = false

    /**
     * An update counts as required when WebUtils reports one or when the
     * JS_INJECTION_IN_FRAME_AND_WORLD flag evaluates false. Any Throwable, including one from the
     * flag check, gives isUpdateRequired false, so a failed check never shows the prompt.
     */
    fun checkForUpdate(activity: ProtectedFragmentsActivity): UpdateCheckResult = try {
        UpdateCheckResult(
            isUpdateRequired = WebUtils.isWebViewUpdateRequired()
                    || !RoboFormFeatureFlags.evaluateFlag("JS_INJECTION_IN_FRAME_AND_WORLD"),
            webViewPackageName = findWebViewPackage(activity),
        )
    } catch (e: Throwable) {
        RfLogger.error(TAG, e)
        UpdateCheckResult(isUpdateRequired = false, webViewPackageName = null)
    }

    fun showIfRequired(activity: ProtectedFragmentsActivity?) {
        if (activity == null || promptShown || checkInProgress) return
        checkInProgress = true
        activity.lifecycleScope.launch {
            val result = try {
                withContext(Dispatchers.Default) { checkForUpdate(activity) }
            } finally {
                // Cleared in finally, so a check that throws or is cancelled cannot leave the flag
                // set and block every later call.
                checkInProgress = false
            }
            // promptShown is checked again because the prompt may have been shown elsewhere while
            // the background check ran.
            if (!result.isUpdateRequired || promptShown || activity.isFinishing || activity.isDestroyed) return@launch
            promptShown = true
            activity.showDialogFragment(
                WebViewEngineUpdateDialog.newInstance(
                    result.webViewPackageName?.contains(".chrome") == true,
                    result.webViewPackageName,
                    false
                )
            )
        }
    }

    private fun findWebViewPackage(activity: ProtectedFragmentsActivity): String? = try {
        WebViewCompat.getCurrentWebViewPackage(activity)?.packageName
    } catch (e: Throwable) {
        RfLogger.error(TAG, e)
        null
    }
}
