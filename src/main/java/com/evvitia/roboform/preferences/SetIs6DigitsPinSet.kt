/*
 * Writes the 6-digit-PIN flag to the preferences DataStore when invoked; invoke discards the
 * edited Preferences and returns Unit.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.evvitia.roboform.preferences.DataStore.dataStore

class SetIs6DigitsPinSet(
    private val is6DigitPin: Boolean,
    private val context: Context,
) {
    suspend operator fun invoke() {
        context.dataStore.edit {
            it[DataStore.is6DigitsPinSetKey()] = is6DigitPin
        }
    }
}
