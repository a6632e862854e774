/*
 * Limits app.clearPreferencesOnUncaught to 100 ms through withTimeout, which throws
 * TimeoutCancellationException when the time runs out.
 */
package com.evvitia.roboform

import kotlinx.coroutines.withTimeout

suspend fun uncaughtExceptionDelay(app: App) {
    withTimeout(100) {
        app.clearPreferencesOnUncaught()
    }
}
