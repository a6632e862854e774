/*
 * Puts a copy of the given URL set into mutable preferences.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setNoAutoSaveOnUrls(urls: Set<String>) =
    set(
        DataStoreHelper.noAutoSaveOnUrlsKey,
        urls.toSet()
    )
