/*
 * Shows the file items matched to a pending passkey and lets the user save the passkey into one of
 * them or into a new login. Tapping an item opens a confirmation dialog whose text comes from the
 * view model. Confirming shows the activity's progress and saves on the IO dispatcher.
 * passkeyAction decides whether the password or the public key is saved. Matched items come from
 * the activity-scoped view model's showMatchedItems holder, observed in onViewCreated into the
 * adapter built in onCreateView.
 */
package com.evvitia.roboform.passkeyservice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity
import com.evvitia.roboform.passkeyservice.vm.PasskeyAction
import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FileItemAdapter
import unnamed.PasskeyMatchBinding
import com.evvitia.roboform.util.setVisible

class PasskeyMatchFragment : BaseFragment() {
    private val viewModel: PasskeyViewModel by activityViewModels()

    override fun getLogTag(): String = "PasskeyMatchFragment"

    private var _binding: PasskeyMatchBinding? = null

    private val binding get() = requireNotNull(_binding) { "_binding can not be null" }

    /**
     * Built in onCreateView and attached to the list in onViewCreated, which runs afterwards.
     */
    private lateinit var adapter: FileItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PasskeyMatchBinding.inflate(inflater, container, false)

        (activity as ProtectedFragmentsActivity).setToolbar(binding.tbFileListDefault)


        // The click lambda routes every tapped item to showApplyPasskey and ignores the position.
        adapter = FileItemAdapter(
            lifecycleScope,
            requireContext(), inflater, { item: FileItem, _: Int -> showApplyPasskey(item) }, true
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Progress is turned on before the save starts, and nothing in this fragment turns it off. The
     * coroutine belongs to lifecycleScope, so it is cancelled if the fragment is destroyed
     * mid-save.
     */
    private fun savePasskey(item: FileItem) {
        (activity as? PasskeyActivity)?.showProgress(true)
        lifecycleScope.launch(Dispatchers.IO) {
            // Only CREATE_PASSWORD saves the password; every other action saves the public key.
            if (viewModel.passkeyAction == PasskeyAction.CREATE_PASSWORD) {
                viewModel.savePasskeyPasswordTo(item)
            } else {
                viewModel.savePasskeyPublicKeyTo(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Only the subtitle and the list are used here; the no-match texts, empty text and
            // lower tabs of the layout stay hidden.
            tvSubtitle.setVisible(true)
            tvNoMatchFiles.visibility = View.GONE
            tvEmpty.visibility = View.GONE
            noMatchPasswordManager.visibility = View.GONE
            rgLowerTabs.visibility = View.GONE
            rvFileItems.adapter = adapter
            rvFileItems.layoutManager = LinearLayoutManager(context)
            rvFileItems.addOnItemTouchListener(LockTimer.createTouchListener())
            // Unlike a list item, this button saves straight away with no confirmation. It runs on
            // lifecycleScope's default main dispatcher, not on IO.
            btnNewLogin.setOnClickListener {
                lifecycleScope
                    .launch { viewModel.savePasskeyToNewLogin() }
            }

            tvTitle.text = resources.getText(R.string.cm_Passkey_Title)
        }

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )

        // Bound to viewLifecycleOwner, so this menu goes away with the view and is not added
        // twice.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(com.evvitia.roboform.R.menu.passkey_apply, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        android.R.id.home -> {
                            // The Up arrow closes the whole activity.
                            requireActivity().finish()
                            true
                        }

                        else -> false
                    }
            }, viewLifecycleOwner
        )

        viewModel.callBacks.showMatchedItems.observe(viewLifecycleOwner) {
            // The untyped value is cast to List, so anything else throws.
            adapter.setItems(it as List<*>)
        }

    }

    /**
     * Always returns true to the adapter; the save itself only starts when the dialog's positive
     * button is pressed.
     */
    private fun showApplyPasskey(item: FileItem): Boolean {
        val message =
            viewModel.provideApplyPasskeyMessage()
        showConfirmDialog(null, message, R.string.cm_btn_ok, R.string.cm_btn_cancel, {
            savePasskey(item)
        })
        return true
    }

    /**
     * A confirmation dialog: the positive button runs onConfirm, the negative one only closes it.
     */
    private fun showConfirmDialog(title: String?, message: String, positiveRes: Int,
        negativeRes: Int, onConfirm: () -> Unit) {
        // A null title leaves the dialog without one. The negative button has a null listener, so
        // it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveRes) { _, _ -> onConfirm() }
            .setNegativeButton(negativeRes, null)
            .show()
    }
}
