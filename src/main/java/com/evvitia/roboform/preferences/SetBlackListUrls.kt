/*
 * Stores the blacklisted URL set under blackListUrlsKey, replacing any earlier set.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setBlackListUrls(blacklistUrls: Set<String>) {
    set(DataStoreHelper.blackListUrlsKey, blacklistUrls.toSet())
}
