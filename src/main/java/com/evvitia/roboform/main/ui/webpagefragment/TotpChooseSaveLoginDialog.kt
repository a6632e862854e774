package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.util.BaseDialog

/**
 * Lists the vault's logins for the one-time code being saved: a tap saves it to that login
 * (saveTotpToFileItem), Create login saves it to a new one (saveTotpToNewLogin).
 */
class TotpChooseSaveLoginDialog(private val app: Application) : BaseDialog() {

    override fun getDialogName(): String = "TotpChooseSaveLoginDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = "TotpChooseSaveLoginDialog"
        val res = super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = findWebPageViewModel()
        val logins = viewModel?.fileSystemProvider?.dataSet?.itemsView?.value?.items
            ?.filter { it.endsWith(".rfp", ignoreCase = true) } ?: emptyList()
        val content = ChoiceContent(inflater, viewModel?.totpSaveData?.let { "${it.userId} ${it.gotoUrl}".trim() } ?: "",
            logins.map { loginName(it) }, ListView.CHOICE_MODE_NONE)
        content.list.setOnItemClickListener { _, _, position, _ ->
            viewModel?.saveTotpToFileItem(FileItemFactory.fromPath(logins[position]))
            dismiss()
        }
        setTitle(R.string.web_totp_choose_login_title)
        setContent(content.root)
        setPositiveButton(R.string.create_login)
        setNegativeButton(R.string.cancel)
        onPositiveButtonClick = {
            viewModel?.saveTotpToNewLogin()
            dismiss()
        }
        return res
    }
}
