/*
 * A bottom sheet that lets the user attach a pending TOTP either to one of the logins matched for
 * the current web page or to a new login. It reads the matched items and page title from the
 * parent WebPageFragment's view model, shows them in a list, and passes the user's choice back to
 * that view model before dismissing itself. Picking an item that already has a TOTP first opens an
 * overwrite warning. Cancelling the sheet tells the view model to cancel the save.
 */
package com.evvitia.roboform.passkeyservice.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import ji.ToastHelper
import jn.PasskeyItemAdapter
import yj.DialogSaveTotpBinding

class SaveTotpDialog : BottomSheetDialogFragment(){

    private var binding: DialogSaveTotpBinding? = null

    /**
     * The lazy delegate keeps the first binding it reads, so requireBinding must not run before
     * onCreateView assigns binding, or it throws.
     */
    private val bindingLazy: DialogSaveTotpBinding by lazy {
        binding ?: throw Exception("_binding can not be null")
    }

    /**
     * Casts parentFragment, so the dialog must be shown as a child of WebPageFragment or the first
     * view model access throws.
     */
    private val viewModelLazy: WebPageViewModel
        get() = (parentFragment as WebPageFragment).getWebPageViewModel()

    /**
     * Resolves the view model once and then reuses it for the dialog's lifetime.
     */
    private val viewModel: WebPageViewModel by lazy { viewModelLazy }

    private lateinit var adapter: PasskeyItemAdapter

    /**
     * Registered during construction, because the Activity Result API rejects registration after
     * the fragment has started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onActivityResult(it) }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    /**
     * Only back-press or outside-touch cancellation reaches here, because the close and save paths
     * call dismiss, which does not trigger onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.cancelSaveTotp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newBinding = DialogSaveTotpBinding.inflate(inflater, container, false)
        binding = newBinding
        // The listener properties are initialized at construction, so they are ready before this
        // runs.
        adapter = PasskeyItemAdapter(requireContext(), itemClickListener, infoClickListener)

        return newBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        resultLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding()) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            closeButton.setOnClickListener(::onCloseClick)
            saveButton.setOnClickListener(::onSaveClick)

            // Tied to viewLifecycleOwner so updates stop when the view is destroyed, and each
            // emission replaces the adapter's whole list.
            viewModel.webPageState.matchedItemsLiveData().observe(viewLifecycleOwner, ::onFilesLoaded)

            viewModel.webPageState.titleLiveData().observe(viewLifecycleOwner) {
                // A null or empty title falls back to the app name.
                titleText.text = if (it.isNullOrEmpty()) {
                    requireContext().getText(R.string.app_name)
                } else {
                    it
                }
            }
        }
    }

    private fun onActivityResult(result: ActivityResult) {

    }

    private val itemClickListener = { fileItem: FileItem, _: Int -> onFileClicked(fileItem) }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Closes the warning first, then saves into the chosen item, then closes the sheet itself.
     */
    private fun onOverwriteConfirmed(fileItem: FileItem, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewModel.saveTotpToFileItem(fileItem)
        dismiss()
    }

    private fun onFileClicked(fileItem: FileItem) {
        // An existing TOTP would be replaced, so the user must confirm, while an item without one
        // is saved at once.
        if (fileItem.hasTotp()) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.warning)
            builder.setMessage(getString(R.string.cm_Mobile_TOTP_Import_OverwriteTOTPValue, fileItem.name))
            builder.setNegativeButton(android.R.string.cancel, ::dismissDialog)
            builder.setPositiveButton(R.string.overwrite) { dialog, which -> onOverwriteConfirmed(fileItem, dialog, which) }
            builder.show()
        } else {
            viewModel.saveTotpToFileItem(fileItem)
            dismiss()
        }
    }

    private val infoClickListener = { fileItem: FileItem, _: Int -> onInfoClicked(fileItem) }

    private fun onInfoClicked(fileItem: FileItem) {
        // Items marked only-for-use cannot be opened for editing, so a toast is shown instead.
        if (fileItem.isOnlyForUse) {
            ToastHelper.showToast(context, R.string.only_for_use)
        } else {
            val intent = LoginFileActivity.getInstance(
                context,
                fileItem,
            )
            resultLauncher.launch(intent)
        }
    }

    private fun onFilesLoaded(list: List<FileItem>) {
        adapter.submitList(list)
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(view: View) {
        // Unlike a list tap, this stores the TOTP in a new login rather than an existing item.
        viewModel.saveTotpToNewLogin()
        dismiss()
    }

    fun requireBinding(): DialogSaveTotpBinding = bindingLazy

    companion object {
        const val MAX_CODE_LENGTH = 8
    }
}
