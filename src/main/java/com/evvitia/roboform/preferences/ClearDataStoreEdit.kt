package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Wipes every key from the preferences.
 */
internal object ClearDataStoreEdit {
    suspend operator fun invoke(editor: MutablePreferences) {
        // The passed editor is changed in place; nothing is returned.
        editor.clear()
    }
}
