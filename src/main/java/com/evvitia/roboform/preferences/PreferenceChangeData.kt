/*
 * Pairs the preferences with the changed key, which may be null.
 */
package com.evvitia.roboform.preferences

data class PreferenceChangeData(val preferences: Preferences, val key: String?)
