package com.evvitia.roboform.preferences

import unnamed.Preferences

// Stores the current time as the moment the last crash was detected.
internal fun Preferences.crashDetected(): Preferences = toMutablePreferences().apply {
    // Overwrites any earlier value, so only the latest crash time is kept.
    this[lastCrashKey] = System.currentTimeMillis()
}
