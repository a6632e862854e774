package timeformat

import android.content.Context
import unnamed.CommonStrings

/**
 * The text of a lock timeout in milliseconds, as the settings list shows it: from a minute up in
 * whole minutes, truncated (150000 ms -> "2"), below that in seconds (45000 ms -> "45").
 */
object TimeoutFormatter {

    @JvmStatic
    fun matchesPrimaryFormat(millis: Int): Boolean = millis >= 60000

    @JvmStatic
    fun formatPrimary(context: Context, millis: Int): String =
        String.format(context.getString(CommonStrings.time_min), (millis / 60000).toString())

    @JvmStatic
    fun formatSecondary(context: Context, millis: Int): String =
        String.format(context.getString(CommonStrings.time_sec), (millis / 1000).toString())
}
