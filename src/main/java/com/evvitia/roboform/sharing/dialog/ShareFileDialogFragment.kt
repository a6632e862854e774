package com.evvitia.roboform.sharing.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder

/**
 * Picks the vault item to share (the sharing center's share button): the vault's items are listed,
 * and the one tapped goes to the OnShareListener as its path under the root (without the leading
 * slash), with the withPassword flag the dialog was made with.
 */
class ShareFileDialogFragment : DialogFragment() {

    /** Hears the item picked. */
    interface OnShareListener {
        fun onShare(path: String, withPassword: Boolean)
    }

    private var onShareListener: OnShareListener? = null

    private var items: List<FileItem> = emptyList()

    val dialogTag: String = TAG

    fun setOnShareListener(listener: OnShareListener) {
        onShareListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        val withPassword = requireArguments().getBoolean(WITH_PASSWORD_ARG)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_action)
            .setAdapter(adapter) { _, which ->
                onShareListener?.onShare(items[which].path.removePrefix("/"), withPassword)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        lifecycleScope.launch {
            items = try {
                AppComponentHolder.get(requireContext()).fileSystemProviderProvider.get().getAllItems()
            } catch (e: SibErrorInfo) {
                Log.e(TAG, "Failed to load vault items", e)
                Toast.makeText(requireContext(), e.getUserMessage(requireContext()), Toast.LENGTH_LONG).show()
                emptyList()
            }
            adapter.addAll(items.map { it.title ?: it.path })
        }
        return dialog
    }

    companion object {
        private const val TAG = "ShareFileDialogFragment"
        private const val WITH_PASSWORD_ARG = "ShareFileDialogFragment.with_password"

        fun newInstance(withPassword: Boolean): ShareFileDialogFragment {
            return ShareFileDialogFragment().apply {
                arguments = Bundle().apply { putBoolean(WITH_PASSWORD_ARG, withPassword) }
            }
        }
    }
}
