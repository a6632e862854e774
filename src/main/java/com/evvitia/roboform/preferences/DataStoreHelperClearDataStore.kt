/*
 * Empties these preferences in place once checkNotFrozen lets the call proceed.
 */
package com.evvitia.roboform.preferences

import unnamed.Preferences

internal fun Preferences.clearDataStore() {
    checkNotFrozen()
    preferencesMap.clear()
}
