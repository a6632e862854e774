/*
 * Saves the initial content navigation delay, in milliseconds, through applyEdits.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun DataStoreHelper.setContentInitialNavigationDelayMs(context: Context, delayMs: Long) {
    applyEdits(context) { e(contentInitialNavigationDelayMsKey, delayMs) }
}
