/*
 * Display contract a presenter drives when sharing a folder: the header, recipient chips with
 * their validator, the current recipient list with a flag for whether rights can be edited,
 * per-email options, a list of contact names, and calls to enable or disable controls, report
 * errors and finish.
 */
package com.evvitia.roboform.sharing.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.doodle.android.chips.ChipsView
import com.doodle.android.chips.model.Contact
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo

interface ISharingFolderView : IMVPBaseView {

    fun setTitle(title: String)

    fun showIcon(drawable: Drawable)

    fun setChipValidator(chipValidator: ChipsView.ChipValidator)

    fun addContact(data: Contact)

    fun addContactWithName(label: String, data: Contact)

    fun showEmailOptions(email: String, readOnly: Boolean, rightsEditable: Boolean)

    fun showRecipients(recipients: List<SharedAccountRecipientInfo>, rightsEditable: Boolean, setMsg: Boolean)

    fun showNames(contactNames: Array<String>)

    fun showError(error: SibErrorInfo)

    fun finish()

    fun hideProgress()

    fun setControlsEnabled(enable: Boolean, showGroupMessage: Boolean)

    /**
     * The email comes first here, unlike ISharingFileView.showRecipient(name, email), so two
     * String arguments can be swapped without a compile error.
     */
    fun showRecipient(email: String, name: String)

    fun handleMenuAction(id: Int, args: Bundle?) : Boolean
}
