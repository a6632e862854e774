/*
 * Converts dp to whole pixels by scaling by densityDpi/160 and truncating, so 10dp at 480dpi gives
 * 30; a null context gives 0.
 */
package com.evvitia.roboform.util

import android.content.Context

fun dpToPixels(context: Context?, dp: Float): Int {
    if (context == null) {
        return 0
    }

    val resources = context.resources
    val metrics = resources.displayMetrics
    return (dp * (metrics.densityDpi / 160f)).toInt()
}
