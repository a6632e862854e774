package com.evvitia.roboform.setup.fragments

import android.widget.Toast
import com.evvitia.roboform.main.ui.DataDropHelper

/**
 * On failure, onBecameHidden(false) brings the screen back and the message is toasted, with fixed
 * text when the message is null.
 */
internal suspend fun CreateAccountPasswordFragment.dropAllDataAction() =
    DataDropHelper.dropAllData(requireActivity()).fold(
    onSuccess = {
        DataDropHelper.finishDataDrop()
    },
    onFailure = {
        onBecameHidden(false)
        Toast.makeText(
            activity,
            it.message ?: "removed data error",
            Toast.LENGTH_LONG ).show()
    }
)
