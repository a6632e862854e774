/*
 * Reports once whether credentials need checking, reading preferences on the IO dispatcher.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun isNeedCheckCredentials(context: Context): Boolean = withContext(Dispatchers.IO) {
    // Only the first emitted snapshot is used; an unset key means false.
    context.safeData.map { preferences ->
        preferences[needCheckCredentialsKey] ?: false
    }.first()
}
