package com.evvitia.roboform.util

import android.app.Activity
import android.os.Environment
import com.evvitia.lib_util.util.logs.RfLogger

/**
 * Lets a screen that works on the public Downloads folder start only when that folder can be
 * used: run calls onReady when the folder exists (or was made) and may be entered and written,
 * and onFailure otherwise, also when the check itself throws.
 */
class ActivityGuard(private val activity: Activity) {
    fun run(onReady: () -> Unit, onFailure: () -> Unit) {
        val usable = try {
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // mkdirs returns false when the folder already exists, so the folder counts as
            // unusable only if it also cannot be entered or written.
            folder.mkdirs() || (folder.canExecute() && folder.canWrite())
        } catch (failure: Throwable) {
            RfLogger.logError(activity.localClassName, "Downloads folder check failed", failure)
            false
        }
        if (usable) onReady() else onFailure()
    }
}
