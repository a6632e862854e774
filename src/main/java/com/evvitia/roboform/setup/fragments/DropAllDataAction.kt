package com.evvitia.roboform.setup.fragments

import android.widget.Toast
import com.evvitia.roboform.main.ui.LockModel

/**
 * Removes all data and restarts the app. On failure, onHiddenChanged(false) brings the screen
 * back and the message is toasted, with fixed text when the message is null.
 */
internal suspend fun CreateAccountPasswordFragment.dropAllDataAction() =
    LockModel.removeAllData(requireActivity()).fold(
    onSuccess = {
        LockModel.restartApp()
    },
    onFailure = {
        onHiddenChanged(false)
        Toast.makeText(
            activity,
            it.message ?: "removed data error",
            Toast.LENGTH_LONG ).show()
    }
)
