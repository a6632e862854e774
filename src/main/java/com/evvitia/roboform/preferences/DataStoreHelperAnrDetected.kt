package com.evvitia.roboform.preferences

import unnamed.Preferences

// Stores the current time as the moment the last ANR was detected.
internal fun Preferences.anrDetected(): Preferences = toMutablePreferences().apply {
    // Overwrites any earlier value, so only the latest ANR time is kept.
    this[lastAnrKey] = System.currentTimeMillis()
}
