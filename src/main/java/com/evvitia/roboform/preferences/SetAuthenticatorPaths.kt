/*
 * Writes the authenticator account path and the V2 path set to the same MutablePreferences, so
 * both land in one edit.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setAuthenticatorPaths(accountPath: String, pathsV2: Set<String>) {
    set(DataStoreHelper.authenticatorAccountV2Key, accountPath)
    set(DataStoreHelper.authenticatorPathsV2Key, pathsV2.toSet())
}
