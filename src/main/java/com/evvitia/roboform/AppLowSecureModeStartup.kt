/*
 * Gets the LowSecureModeController singleton, writes a debug log, and starts its executor only
 * when the secure data store's mode is TIX.
 */
package com.evvitia.roboform

import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.SecureDataStore

import unnamed.AppLog

fun initLowSecureMode() {
    val controller = LowSecureModeController.getInstance()
    AppLog.d("LowSecureModeController")
    if (controller.mSecureDataStore.mode == SecureDataStore.Mode.TIX) {
        controller.startExecutor()
    }
}
