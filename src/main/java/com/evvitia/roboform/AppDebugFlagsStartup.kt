/*
 * Copies App.isTestBuild into TestModeSettings and DebugFlags only when DebugSettings.isEnabled is
 * true. It then suspends while AppComponents.initializer.initialize() runs on the IO dispatcher.
 */
package com.evvitia.roboform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppComponents
import unnamed.DebugFlags
import unnamed.DebugSettings
import unnamed.TestModeSettings

suspend fun initDebugFlagsAndNetworkMonitor() {
    val isTestBuild = App.isTestBuild
    if (DebugSettings.isEnabled) {
        TestModeSettings.isTestBuild = isTestBuild
        DebugFlags.isTestBuild = isTestBuild
    }

    withContext(Dispatchers.IO) {
        AppComponents.initializer.initialize()
    }
}
