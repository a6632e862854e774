package com.evvitia.roboform.setup.dialogs

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * The admin dialog that repeated taps on the advanced setup dialog's server field open: it asks
 * for an admin key in hex and hands a well-formed one to onKey. Written from AdvancedSetupDialog's
 * use.
 */
fun showSetupAdminDialog(context: Context, activity: Activity, onKey: (String) -> Unit) {
    if (activity.isFinishing) return
    val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    AlertDialog.Builder(activity)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val hex = input.text.toString().trim()
            if (hex.isNotEmpty() && hex.length % 2 == 0 && hex.all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }) {
                onKey(hex)
            }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
