package com.evvitia.roboform.preferences

import d7.d_2

/**
 * Wipes every key from the preferences.
 */
internal object ClearDataStoreEdit {
    suspend operator fun invoke(editor: d_2) {
        // The passed editor is changed in place; nothing is returned.
        editor.g()
    }
}
