/*
 * Checks whether free RAM has fallen to about 1% of total and, if so, logs memory details and an
 * error, then shows a throttled warning toast. The App field startTime is the shared state that
 * spaces out those toasts. Any exception or error thrown along the way is swallowed.
 */
package com.evvitia.roboform

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import unnamed.PathUtils
import unnamed.Logger
import unnamed.StringResourceIds
import unnamed.ToastHelper

internal suspend fun App.checkMemoryLevel() {
    try {
        // Requests a collection and waits 250 ms before reading memory, so the reading can reflect
        // objects just freed.
        System.gc()
        delay(250L)

        val memoryInfo = ActivityManager.MemoryInfo()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.getMemoryInfo(memoryInfo)
        // The percentage is rounded, so 100 MB free of 8000 MB (1.25) rounds to 1 and counts as
        // critical, while 150 MB (1.875) rounds to 2 and does not.
        val critical =
            Math.round(memoryInfo.availMem * 100.0 / memoryInfo.totalMem) <= 1

        if (!critical) return

        val mi = ActivityManager.MemoryInfo()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.getMemoryInfo(mi)
        val free = Math.round(mi.availMem * 100.0 / mi.totalMem)
        // Native heap free space as a rounded percentage of the current native heap size.
        val nativeFree = Math.round(Debug.getNativeHeapFreeSize() * 100.0 / Debug.getNativeHeapSize())
        val errorText =
            "Critical size of available memory!!! " +
                "Free RAM: ${PathUtils.formatByteSize(mi.availMem)} ($free%);\t" +
                "Free NativeMemory: ${PathUtils.formatByteSize(Debug.getNativeHeapFreeSize())} ($nativeFree%);"
        App.logMemory()
        Logger.logErrorDetail("MainApp", App.RfLowMemoryException(errorText))

        // Send information to user about low memory
        val toastInterval = TimeUnit.SECONDS.toMillis(
            if (AppCompanion.isTestBuild())
                10L
            else
                30L
        )
        // Shows a toast at most once per 10 seconds in test builds or 30 seconds otherwise.
        // startTime changes only when a toast is actually shown.
        if (System.currentTimeMillis() - startTime >= toastInterval) {
            startTime = System.currentTimeMillis()
            ToastHelper.showInfo(
                this,
                getString(
                    StringResourceIds.lowMemoryWarning,
                    free.toString()
                )
            )
        }
    } catch (e: Throwable) {
        // Any failure of the memory check is ignored.
    }
}
