/*
 * Hands post-unlock work to UnlockPostProcessor. With no auth, 2FA or connection check pending, it
 * runs SELF_RELOCK with the task bubble and then completes secure protection; otherwise it runs
 * REPORT_TO_UI with no bubble. Both paths get the same network-access lambda.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.unlock.UnlockPostProcessor
import com.evvitia.roboform.secure.unlock.UnlockPostProcessor.Mode
import unnamed.AppBubbleController

suspend fun LockActivity.localCheckDone(mode: String?) {
    val permissionManager = permissionViewModel.value
    val context = applicationContext
    val awaitNetworkAccess = suspend {
        val serverAddress = Preferences.getEverywhereServerAddress()
        // The stored server address is passed only when the specified-server preference is on;
        // otherwise null is passed to ensureAccess.
        val customServer = if (Preferences.isUseSpecifiedEverywhereServer()) {
            serverAddress
        } else null
        permissionManager.ensureAccess(context, customServer, false)
    }

    val needChecks = DataStoreHelper.getNeedAuth(this)
            || DataStoreHelper.getNeed2Fa(this)
            || DataStoreHelper.getNeedCheckConnect(this)

    if (!needChecks) {
        UnlockPostProcessor.process(
            applicationContext,
            mode,
            Mode.SELF_RELOCK,
            AppBubbleController.getTaskBubble(this),
            awaitNetworkAccess
        )
        handleSecureProtectionDone()
    } else {
        UnlockPostProcessor.process(applicationContext, mode, Mode.REPORT_TO_UI, null, awaitNetworkAccess)
    }
}
