/*
 * Turns the saved timer id into an expiry period. The id indexes pref_logoff_time_values, and a
 * failed lookup reads the custom value on the IO dispatcher. The chosen value is then multiplied
 * by 60000.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import com.evvitia.roboform.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun passwordExpireMillis(context: Context) = coroutineScope {
    val logOffValues = context.resources.getIntArray(R.array.pref_logoff_time_values)
    val idKey = DataStoreHelper.getPasswordExpireTimerId(context) ?: -1
    try {

        // Ids past the end use the last value; negative ids fall back to the custom value.
        val logOffTime = try {
            if (idKey >= logOffValues.size) logOffValues.last().toLong() else logOffValues[idKey].toLong()
        } catch (e: IndexOutOfBoundsException) {
            withContext(Dispatchers.IO) { passwordExpireTimerCustomValue(context).toLong() }
        }

        logOffTime
    } catch (ex: NumberFormatException) {
        10080L
    }.let {
        // A value of -1 passes through unscaled rather than becoming -60000; otherwise, for
        // example, 10080 becomes 604800000.
        if (it == -1L) -1L else it * 60000
    }
}
