package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog
import kotlinx.coroutines.launch
import unnamed.TotpCodeItem

/**
 * Lists the one-time codes found on the page; Save keeps the chosen code as the view model's code
 * and runs the save callback its caller gave (showSaveTotpDialog). With [isCheckBtnDisabled] the
 * Save button stays off until a code is chosen; otherwise the first code starts chosen.
 */
class TotpSelectCodeDialog(
    private val app: Application,
    private val codes: ArrayList<TotpCodeItem>,
    private val isCheckBtnDisabled: Boolean = false
) : BaseDialog() {

    override fun getDialogName(): String = "TotpSelectCodeDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = "TotpSelectCodeDialog"
        val res = super.onCreateView(inflater, container, savedInstanceState)
        val content = ChoiceContent(inflater, "", codes.map { it.text }, ListView.CHOICE_MODE_SINGLE)
        setTitle(R.string.web_totp_select_code_title)
        setContent(content.root)
        setPositiveButton(R.string.save)
        setNegativeButton(R.string.cancel)
        if (!isCheckBtnDisabled && codes.isNotEmpty()) content.list.setItemChecked(0, true)
        setPositiveEnabled(content.list.checkedItemPosition != ListView.INVALID_POSITION)
        content.list.setOnItemClickListener { _, _, _, _ -> setPositiveEnabled(true) }
        onPositiveButtonClick = {
            val position = content.list.checkedItemPosition
            val viewModel = findWebPageViewModel()
            if (position != ListView.INVALID_POSITION && viewModel != null) {
                viewModel.totpCodes = listOf(codes[position].text)
                val callback = viewModel.totpSaveCallback
                viewModel.viewModelScope.launch { callback?.invoke() }
            }
            dismiss()
        }
        return res
    }
}
