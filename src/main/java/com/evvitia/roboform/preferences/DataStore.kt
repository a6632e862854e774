package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStore {

    /**
     * Each getter reads one snapshot with first() and stops collecting, so callers do not see
     * later changes.
     */
    suspend fun getNeedAuth(context: Context) = coroutineScope {
        context.dataFlow.map { it[needAuthKey] ?: Preferences.defaultNeedFlag() }.first()
    }

    suspend fun getNeed2Fa(context: Context) = coroutineScope {
        context.dataFlow.map { it[need2fAuthKey] ?: Preferences.defaultNeedFlag() }.first()
    }

    suspend fun getNeedSync(context: Context) = coroutineScope {
        // Unlike the other flags, an unset sync flag reads as false, not the shared default.
        context.dataFlow.map { it[needSyncKey] ?: false }.first()
    }

    suspend fun getNeedCheckConnect(context: Context) = coroutineScope {
        context.dataFlow.map { it[needCheckConnectKey] ?: Preferences.defaultNeedFlag() }.first()
    }

    // No default: null when the value was never stored
    suspend fun getOpenNewTabOn(context: Context) = coroutineScope {
        context.dataFlow.map { it[openNewTabOnKey] }.first()
    }

}
