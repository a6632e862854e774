/*
 * Shows a bottom sheet listing stored passkeys that can be used to sign in. The list comes from
 * the parent WebPageFragment's view model through LiveData. Tapping a row reports that passkey
 * back to the same view model and closes the sheet. Cancelling the sheet reports null instead.
 */
package com.evvitia.roboform.passkeyservice.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.passkeyservice.adapter.SignInPasskeyAdapter
import ks.disable
import yj.PasskeyDialogBinding

class PasskeySignInOptionsDialog : BottomSheetDialogFragment() {

    companion object

    private lateinit var binding: PasskeyDialogBinding
    private lateinit var adapter: SignInPasskeyAdapter

    /**
     * Resolved lazily on first use, so the parent fragment is looked up only once the dialog is
     * attached. The cast throws if the dialog is not shown as a child of a WebPageFragment.
     */
    private val viewModel: WebPageViewModel by lazy {
        val parentFragment = this.parentFragment
        (parentFragment as WebPageFragment).getWebPageViewModel()
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog

    /**
     * Runs on back press or outside touch and reports null, meaning no passkey was chosen. The
     * dismiss() calls elsewhere in this class do not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.notifyPasskeySelected(null)
        super.onCancel(dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = PasskeyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // The second callback argument is ignored. The chosen item is reported before
            // dismiss(), so the view model receives it while the dialog is still attached.
            adapter = SignInPasskeyAdapter(lifecycleScope, requireContext()) { item, _ ->
                viewModel.notifyPasskeySelected(item)
                dismiss()
            }
            recyclerView.adapter = adapter

            closeButton.setOnClickListener {
                dismiss()
            }

            // The shared layout's create-login button is not used when signing in, so it is
            // switched off here.
            createLoginButton.disable()
        }

        // Observed with viewLifecycleOwner so the observer goes away with the view. Each new list
        // replaces the adapter's items, so the adapter must be assigned above first.
        viewModel.webPageState.passkeysForSignIn.observe(viewLifecycleOwner,
                Observer<List<PasskeyStoredData>> { pages ->
                    adapter.setItems(pages)
                })
    }
}
