/*
 * Applies a text appearance style through the TextView method that the running Android version
 * offers.
 */
package com.evvitia.roboform.util

import android.os.Build
import android.widget.TextView

fun TextView.setTextAppearanceCompat(resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(resId)
    } else {
        setTextAppearance(context, resId)
    }
}
