/*
 * Returns whole days since the first install, with partial days dropped; for example, 47 hours
 * gives 1.
 */
package com.evvitia.roboform.web.task

import android.content.Context
import java.util.concurrent.TimeUnit

class TaskUtils {
    companion object {
        fun daysSinceInstall(context: Context): Int {
            val firstInstallTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime).toInt()
        }
    }
}
