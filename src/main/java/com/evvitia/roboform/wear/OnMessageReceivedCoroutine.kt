/*
 * Decides how the phone answers a wear handshake message. It first checks the connection and the
 * request's id and token. It then counts the watch as authorized only when a password is stored
 * for its hashed id and its token verifies, and rejects unauthorized requests whose clock is too
 * far off. For the handshake path it starts an unlock, pairs automatically or passes the request
 * straight to handleEvent.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.delay
import unnamed.AppLogger
import unnamed.FullUnlockCallback
import unnamed.HashUtils
import unnamed.LocalLogger
import unnamed.SessionManager
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.TotpUtil
import kotlin.math.abs

suspend fun onMessageReceivedCoroutine(
    requestData: RequestData,
    service: DataLayerListenerService,
    path: String,
) {
    AppLogger.logDebug("wearTag DataLayerService", "onMessageReceived: path = ${requestData.path}")

    val handshakeRequest = requestData.handshakeRequest

    // If the connection, the id or the token is missing, handling stops here after a handshake
    // reply. The starter activity opens only when no activity is currently tracked.
    if (Preferences.isNotConnected() || handshakeRequest.id.isEmpty() || handshakeRequest.token.isEmpty()) {
        DataLayerListenerService.sendDataHandshakeResponse(service, requestData)
        if (ActivityLifecycleTracker.getCurrentActivity() == null) {
            DataLayerListenerService.launchStarterActivity(service)
        }
        return
    }

    val wearId = handshakeRequest.id
    val storedPassword = Preferences.sharedPreferences.getString(
        "encrypted_password_pref_key-" + HashUtils.sha256Hex(wearId),
        ""
    )
    // Two conditions must both hold: a non-empty password stored under the key built from the
    // hashed wear id, and a token that TotpUtil accepts for that id.
    val rfAuthorized = (storedPassword ?: "").isNotEmpty()
            && TotpUtil.verifyCode(handshakeRequest.token, handshakeRequest.id)

    // Only unauthorized requests are time-checked, and a missing timestamp counts as now. A
    // request sent 20000 ms ago gives 20000 ≥ 15000, so it is rejected with a toast.
    if (!rfAuthorized && abs(
            (handshakeRequest.timeStamp ?: System.currentTimeMillis())
                    - System.currentTimeMillis()
        ) >= 15000L
    ) {
        ToastHelper.showShortRes(service.application, StringIds.date_time_error)
        return
    }

    val unlocked = SessionManager.get().isUnlocked

    // Any other path returns without action, even after passing the checks above.
    when (path) {
        "/request_data/handshake" -> {
            if (rfAuthorized && !unlocked) {
                AppLogger.logDebug("wearTag DataLayerService", "device Authorized, not unlocked!")
                DataLayerListenerService.sendDataHandshakeResponse(service, requestData)
                if (ActivityLifecycleTracker.getCurrentActivity() == null) {
                    DataLayerListenerService.launchStarterActivity(service)
                    // Polls every 250 ms with no upper limit until the launched activity is
                    // tracked, so the unlock below starts only once an activity is present.
                    while (ActivityLifecycleTracker.getCurrentActivity() == null) {
                        delay(250)
                    }
                }
                val callback = FullUnlockCallback(service, requestData)
                service.initiateUnlock(callback)
                return
            } else if (!rfAuthorized) {
                AppLogger.logDebug("wearTag DataLayerService", "Wear Not authorized!")
                val wearPassword = WearPasswordHelper.getPassword(service.application)
                // When the phone is already unlocked and holds a wear password, the devices are
                // paired directly with the same two steps handshakeUnlockAction uses.
                if (unlocked && wearPassword.isNotEmpty()) {
                    LocalLogger.log(
                        "wearTag DataLayerService",
                        "RF unlocked and MP available - automatically pair devices!"
                    )
                    DataLayerListenerService.storeCachedPassword(
                        service,
                        handshakeRequest.id,
                        wearPassword
                    )
                    service.handleEvent(requestData, true)
                } else {
                    LocalLogger.log("wearTag DataLayerService", "Notify Wear app")
                    DataLayerListenerService.sendDataHandshakeResponse(service, requestData)
                    // Auto unlock is turned off, and the shared state mutex is taken, before the
                    // wait and the unlock below.
                    SessionManager.get().setAutoUnlock(false)
                    DataLayerListenerService.stateMutex.lock()
                    // Wait until the unlock state no longer reports true
                    while (SessionManager.get().unlockState.value?.data == true) {
                        delay(250)
                    }
                    if (ActivityLifecycleTracker.getCurrentActivity() == null) {
                        DataLayerListenerService.launchStarterActivity(service)
                        while (ActivityLifecycleTracker.getCurrentActivity() == null) {
                            delay(250)
                        }
                    }
                    // wearPassword may be empty on this branch, and HandshakeCallback receives it
                    // together with the request.
                    val callback = HandshakeCallback(
                        service,
                        handshakeRequest,
                        wearPassword,
                        requestData
                    )
                    service.initiateUnlock(callback)
                    return
                }
            } else {
                // The watch is authorized and the phone is already unlocked, so no unlock is
                // needed and the request is handled with the flag false.
                service.handleEvent(requestData, false)
            }
        }

        else -> return
    }
}
