package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.util.BaseDialog

/**
 * Offers to save the page's new passkey: a tap on one of the vault's logins for the passkey's site
 * saves it there (savePasskeyToLogin), Create login saves it to a new login; closing without a
 * choice reports "not saved". Logins whose thumbnails are loaded ([thumbRefIds]) come first.
 */
class WebPageSavePasskeyDialog(
    private val app: Application,
    private val data: PasskeyStoredData,
    private val thumbRefIds: List<String>
) : BaseDialog() {

    private var chosen = false

    override fun getDialogName(): String = "WebPageSavePasskeyDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = "WebPageSavePasskeyDialog"
        val res = super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = findWebPageViewModel()
        val site = data.rpId.substringBeforeLast('.').substringAfterLast('.').lowercase()
        val logins = (viewModel?.fileSystemProvider?.dataSet?.itemsView?.value?.items ?: emptyList())
            .filter { it.endsWith(".rfp", ignoreCase = true) && site.isNotEmpty() && it.lowercase().contains(site) }
            .sortedByDescending { path -> thumbRefIds.any { it.contains(path) } }
        val content = ChoiceContent(inflater,
            getString(R.string.web_passkey_save_message, data.rpId, data.userDisplayName.ifEmpty { data.userID }),
            logins.map { loginName(it) }, ListView.CHOICE_MODE_NONE)
        content.list.setOnItemClickListener { _, _, position, _ ->
            chosen = true
            viewModel?.savePasskeyToLogin(FileItemFactory.fromPath(logins[position]))
            dismiss()
        }
        setTitle(R.string.cm_Passkey_Save_Title)
        setContent(content.root)
        setPositiveButton(R.string.create_login)
        setNegativeButton(R.string.cancel)
        onPositiveButtonClick = {
            chosen = true
            viewModel?.savePasskeyToNewLogin()
            dismiss()
        }
        return res
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!chosen) findWebPageViewModel()?.let {
            it.completePasskeyCallback(false)
            it.uiEvents.passkeyInProgress.postValue(false)
        }
        super.onDismiss(dialog)
    }
}
