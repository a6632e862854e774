package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog

/**
 * Offers to save a one-time code scanned on the page of [siteUrl]; Save goes on to the choice of
 * the login (TotpChooseSaveLoginDialog). [origin] says where the code came from (1: a QR code on
 * the page).
 */
class TotpSaveDialog(
    private val app: Application,
    private val isInCustomTab: Boolean = false,
    private val siteUrl: String = "",
    private val origin: Int = 0
) : BaseDialog() {

    override fun getDialogName(): String = "TotpSaveDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = "TotpSaveDialog"
        val res = super.onCreateView(inflater, container, savedInstanceState)
        setTitle(R.string.web_totp_save_title)
        setMessage(getString(R.string.web_totp_save_message, siteUrl))
        setPositiveButton(R.string.save)
        setNegativeButton(R.string.cancel)
        onPositiveButtonClick = {
            RfLogger.debug("TotpSaveDialog", "save code for $siteUrl (origin $origin, custom tab $isInCustomTab)")
            findWebPageViewModel()?.showDialog(TotpChooseSaveLoginDialog(app))
            dismiss()
        }
        return res
    }
}
