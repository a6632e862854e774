/*
 * Checks whether Play services and a given Data Layer API can be used, reporting any failure as
 * false.
 */
package com.evvitia.lib_util.wearcommon

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.CancellationException

class WearDataLayerAvailability {

    private val apiChecker: (Context) -> Int =
        GoogleApiAvailability.getInstance()::isGooglePlayServicesAvailable

    fun isPlayServicesAvailable(context: Context): Boolean {
        // Any exception from the availability check counts as unavailable instead of propagating.
        return runCatching {
            apiChecker(context) == ConnectionResult.SUCCESS
        }.getOrDefault(false)
    }

    /**
     * The value returned by check is discarded: returning normally means available, and any other
     * throwable means not.
     */
    suspend fun isApiAvailable(check: suspend () -> Any?): Boolean {
        return try {
            check()
            true
        } catch (e: CancellationException) {
            // Не проглатываем отмену корутины.
            throw e
        } catch (_: Throwable) {
            false
        }
    }
}
