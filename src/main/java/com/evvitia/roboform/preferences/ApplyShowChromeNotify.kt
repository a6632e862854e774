/*
 * Suspends while the edit from showChromeNotifyEdit is applied through DataStoreHelper.applyEdits.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun applyShowChromeNotify(context: Context) {
    DataStoreHelper.applyEdits(context, showChromeNotifyEdit())
}
