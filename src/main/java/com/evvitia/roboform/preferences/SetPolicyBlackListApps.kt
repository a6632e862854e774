/*
 * Puts a copy of the policy black-list app set into mutable preferences.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setPolicyBlackListApps(apps: Set<String>) =
    set(
        DataStoreHelper.blackListAppsKey,
        apps.toSet()
    )
