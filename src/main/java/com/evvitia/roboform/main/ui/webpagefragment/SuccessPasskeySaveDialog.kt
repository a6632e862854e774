package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog

/** Tells that the passkey was saved, naming the login ([logoId] is the login's path). */
class SuccessPasskeySaveDialog(private val app: Application, private val logoId: String) : BaseDialog() {

    override fun getDialogName(): String = "SuccessPasskeySaveDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = "SuccessPasskeySaveDialog"
        val res = super.onCreateView(inflater, container, savedInstanceState)
        setTitle(R.string.cm_Passkey_Title)
        setMessage(getString(R.string.web_passkey_saved_message, loginName(logoId)))
        setPositiveButton(R.string.ok)
        return res
    }
}
