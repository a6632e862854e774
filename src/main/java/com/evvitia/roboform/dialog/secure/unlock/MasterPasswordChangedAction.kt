/*
 * Reacts to edits of the master password field by restyling the input with the theme's accent and
 * inactive-stroke colors. It then passes the field's current text, not the string argument, to the
 * view model, so the view model always sees what the field holds.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.RFTextInputEditText
import ui.ThemeHelper

class MasterPasswordChangedAction(
    private val textInput: RFTextInputEditText,
    private val dialog: SecureDialog
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val primaryColor = ThemeHelper.getThemeColor(textInput.context, R.attr.colorAccent)
        val secondaryColor = ThemeHelper.getThemeColor(textInput.context, R.attr.textInputStrokeInactive)
        dialog.applyInputColors(secondaryColor, primaryColor)
        dialog.viewModel.onPasswordChanged(textInput.text.toString())
    }
}
