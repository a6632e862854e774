/*
 * Applies a text appearance style, using the single-argument setTextAppearance on API 23 and later
 * and the deprecated context form on older versions.
 */
package com.evvitia.roboform.util

import android.os.Build
import android.widget.TextView

@Suppress("DEPRECATION")
fun TextView.setTextAppearanceCompat(resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(resId)
    } else {
        setTextAppearance(context, resId)
    }
}
