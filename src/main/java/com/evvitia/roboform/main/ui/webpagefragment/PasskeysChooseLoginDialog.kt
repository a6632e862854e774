package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog
import unnamed.PasskeyRepository

/**
 * Lists the stored passkeys for the page's relying parties ([options]); a tap hands the chosen
 * passkey to the page's sign-in callback, closing without a choice ends the request.
 */
class PasskeysChooseLoginDialog(
    private val app: Application,
    private val options: List<String>,
    private val logins: List<PasskeyRepository.PasskeyLogin>
) : BaseDialog() {

    private var chosen = false

    override fun getDialogName(): String = "PasskeysChooseLoginDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = "PasskeysChooseLoginDialog"
        val res = super.onCreateView(inflater, container, savedInstanceState)
        val labels = logins.map { "${it.passkey.userDisplayName.ifEmpty { it.passkey.userID }} (${loginName(it.path)})" }
        val content = ChoiceContent(inflater, getString(R.string.web_passkey_choose_login_message,
            options.joinToString(", ")),
            labels, ListView.CHOICE_MODE_NONE)
        content.list.setOnItemClickListener { _, _, position, _ ->
            chosen = true
            findWebPageViewModel()?.passkeySignInCallback?.invoke(logins[position].passkey)
            dismiss()
        }
        setTitle(R.string.web_passkey_choose_login_title)
        setContent(content.root)
        setNegativeButton(R.string.cancel)
        return res
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!chosen) findWebPageViewModel()?.uiEvents?.passkeyInProgress?.postValue(false)
        super.onDismiss(dialog)
    }
}
