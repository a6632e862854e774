/*
 * Connects ChipsView events to the hosting activity. Adding or deleting a chip invalidates the
 * options menu so it is rebuilt for the current chips. Text the chips view does not recognize
 * opens EnterValidEmailDialog prefilled with that text, and the address the user confirms there
 * comes back as a new chip.
 */
package com.evvitia.roboform.sharing.sharingchiplistener

import com.doodle.android.chips.ChipsView
import com.doodle.android.chips.model.Contact
import com.evvitia.roboform.sharing.dialog.EnterValidEmailDialog
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

class SharingChipListener(
    private val activity: ProtectedFragmentsActivity,
    val chipsView: ChipsView
) : ChipsView.ChipsListener {

    override fun onChipAdded(chip: ChipsView.Chip) {
        activity.invalidateOptionsMenu()
    }

    override fun onChipDeleted(chip: ChipsView.Chip) {
        activity.invalidateOptionsMenu()
    }

    override fun onInputNotRecognized(s: String): Boolean {
        val dialogFragmente = EnterValidEmailDialog.newInstance(s)
        dialogFragmente.listener = object : EnterValidEmailDialog.EnterValidEmailDialogListener {
            override fun onEmailEntered(email: String) {
                // Built the same way as in the dialog's validate, so the added chip carries
                // exactly the text that passed the check.
                val contact = Contact(email, "", email, email, null)
                chipsView.addChip(email, "", contact)
            }
        }
        activity.showDialog(dialogFragmente)
        return false
    }

    override fun onTextChanged(charSequence: CharSequence) {
    }
}
