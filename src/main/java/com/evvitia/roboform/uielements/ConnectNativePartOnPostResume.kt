package com.evvitia.roboform.uielements

import com.evvitia.roboform.App
import com.evvitia.roboform.rffs.HomeDir

internal suspend fun ProtectedFragmentsActivity.connectNativePartIfReady() {
    App.startConnectToNativePart(this).awaitConnected()
    // Checked only after the connection completes; otherwise onHomeReady is skipped.
    if (HomeDir.isReady) {
        onHomeReady()
    }
}
