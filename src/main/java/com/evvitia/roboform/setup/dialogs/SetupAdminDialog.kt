package com.evvitia.roboform.setup.dialogs

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the setup administrator key (hex digits, an even number of them) in a plain dialog.
 * onKey gets the key in lower case once OK is pressed with a valid key; anything else is dropped.
 */
fun showSetupAdminDialog(context: Context, activity: FragmentActivity, onKey: (String) -> Unit) {
    val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        isSingleLine = true
    }
    AlertDialog.Builder(activity)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val hex = input.text.toString().trim().lowercase()
            if (isHexKey(hex)) onKey(hex)
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

private fun isHexKey(value: String): Boolean =
    value.isNotEmpty() && value.length % 2 == 0 && value.all { it in '0'..'9' || it in 'a'..'f' }
