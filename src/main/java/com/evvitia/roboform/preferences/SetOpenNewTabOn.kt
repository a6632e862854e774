/*
 * Persists the new-tab opening setting through a DataStore edit and returns the resulting
 * preferences.
 */
package com.evvitia.roboform.preferences

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.evvitia.roboform.settings.SettingsProvider

/**
 * Reordering enum constants would change what already-stored ordinals decode to.
 */
suspend fun setOpenNewTabOn(
    context: Context,
    value: SettingsProvider.OpenNewTabOn
): Preferences =
    context.dataStore.edit {
        // Stored by the enum's ordinal
        it[DataStoreHelper.openNewTabOnKey] = value.ordinal
    }
