/*
 * One-time suspend lookup, on the IO dispatcher, of whether the last check was SSO.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun lastCheckIsSso(context: Context): Boolean {
    return withContext(Dispatchers.IO) {
        // A key that was never written reads as false.
        context.safeData.map { it[lastCheckIsSsoKey] ?: false }.first()
    }
}
