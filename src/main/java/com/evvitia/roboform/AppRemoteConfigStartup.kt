package com.evvitia.roboform

import com.evvitia.roboform.util.RemoteConfigManager2

suspend fun fetchRemoteConfigAtStartup() {
    RemoteConfigManager2.getRemoteConfig()
    // Runs only after getRemoteConfig returns, keeping this order.
    RemoteConfigManager2.fetchAndActivate()
}
