/*
 * After a successful unlock, refreshes remote configuration and, only when the fetch returns
 * Success, stores the content initial navigation delay through DataStoreHelper on the IO context.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.util.RemoteConfigManager2
import kotlinx.coroutines.launch
import unnamed.CoroutineContexts
import unnamed.Success

suspend fun LockActivity.finishAfterSuccessfulUnlock() {
    // getLong runs inside the launched coroutine, after fetchAndActivate has returned, so it reads
    // the activated values.
    val remoteConfig = RemoteConfigManager2.getRemoteConfig()
    val fetchResult = RemoteConfigManager2.fetchAndActivate()

    if (fetchResult is Success<*>) {
        App.appScope.launch(CoroutineContexts.io) {
            val context = applicationContext
            // Missing or non-positive remote values fall back to one second
            val delayMs = remoteConfig.getLong("content_initial_navigation_delay_ms").takeIf { it > 0L } ?: 1000L
            DataStoreHelper.applyContentInitialNavigationDelay(context, delayMs)
        }
    }
}
