/*
 * Shows a bottom sheet for choosing an existing login to store a new passkey in, or for creating a
 * new login for it. Logins come from the parent WebPageFragment's view model as FileItems, and
 * only their paths are shown. Picking a row saves the passkey to that login, shows a toast and
 * closes the sheet. The create button saves to a new login instead, and cancelling reports null.
 * It reuses the sign-in dialog's layout with a different title.
 */
package com.evvitia.roboform.passkeyservice.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import yj.PasskeyDialogBinding
import zj.SavePasskeyAdapter

class SavePasskeyDialog : BottomSheetDialogFragment() {
    companion object

    private lateinit var binding: PasskeyDialogBinding
    private lateinit var adapter: SavePasskeyAdapter

    private val viewModel: WebPageViewModel by lazy {
        val parentFragment = this.parentFragment
        (parentFragment as WebPageFragment).getWebPageViewModel()
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog

    /**
     * Unlike the sign-in dialog, base cancel handling runs first and the null result is reported
     * afterwards.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.savePasskeyToLogin(null)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = PasskeyDialogBinding.inflate(inflater, container, false)
        // Built in onCreateView so it already exists when onViewCreated attaches it and the
        // observer feeds it. The callback saves the chosen login, shows a toast and dismisses. The
        // trailing true is passed to the adapter as-is.
        adapter = SavePasskeyAdapter(
                lifecycleScope, requireContext(), inflater, { fileItem, _ ->
            viewModel.savePasskeyToLogin(fileItem)
            Toast.makeText(context, getString(R.string.saved), Toast.LENGTH_SHORT).show()
            dismiss()
        }, true
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The layout is shared with the sign-in dialog, so its title is replaced here.
            titleView.text = getText(R.string.cm_Passkey_Save_Title)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            closeButton.setOnClickListener {
                dismiss()
            }

            // Unlike picking a row, this path shows no toast before closing.
            createLoginButton.setOnClickListener {
                viewModel.savePasskeyToNewLogin()
                dismiss()
            }
        }

        // The adapter takes paths, so each FileItem is mapped to its path. Each emission replaces
        // the whole list.
        viewModel.webPageState.loginsForPasskey.observe(viewLifecycleOwner,
                Observer<List<FileItem>> { pages ->
                    adapter.setItems(pages.map { it.path })
                })
    }
}
