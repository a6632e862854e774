package dev.tornelor.common.misc

import android.os.Build

/**
 * Android version checks for the features the callers gate: a() inline autofill suggestions
 * (Android 11, API 30), b() the PendingIntent mutability flags FLAG_MUTABLE / FLAG_IMMUTABLE that
 * Android 12 (API 31) requires.
 */
object b {
    @JvmStatic
    fun a(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun b(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
