/*
 * Display contract a presenter drives when sharing a single file: the header (title, subtitle,
 * icon), the recipient field with its chip validator and contacts, the files already granted to an
 * address, and error, progress and message feedback.
 */
package com.evvitia.roboform.sharing.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.doodle.android.chips.ChipsView
import com.doodle.android.chips.model.Contact
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.sharing.data.GrantedFileInfo

interface ISharingFileView : IMVPBaseView {

    fun setTitle(title: String)

    /**
     * Takes the name before the email; ISharingFolderView.showRecipient takes them the other way
     * round.
     */
    fun showRecipient(name: String, email: String)

    fun showSubtitle(subTitle: String)

    fun showIcon(icon: Drawable)

    fun showGrantedFilesWithTitle(email: String, grantedInfoList: List<GrantedFileInfo>, title: String)

    fun setChipValidator(chipValidator: ChipsView.ChipValidator)

    fun addContact(label: String, data: Contact)

    fun showGrantedFiles(email: String, grantedInfoList: List<GrantedFileInfo>)

    fun showError(error: SibErrorInfo)

    fun hideProgress()

    fun hideLoading()

    fun showMessage(message: String)

    fun handleMenuAction(id: Int, args: Bundle?) : Boolean

}
