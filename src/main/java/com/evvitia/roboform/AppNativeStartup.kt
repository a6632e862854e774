/*
 * Waits for AppCompanion's native connection to finish, then logs native versions only if
 * HomeDir.ready is true. Otherwise it traces the outcome and returns.
 */
package com.evvitia.roboform

import com.evvitia.roboform.rffs.HomeDir

import unnamed.StartupLog

suspend fun startNativeAndVerify(app: App) {
    StartupLog.trace("App.onCreate native startup coroutine started")
    AppCompanion.startConnectToNativePart(app).await()
    if (!HomeDir.ready) {
        StartupLog.trace("App.onCreate native startup finished without native connection")
        return
    }

    logNativeVersions()
}
