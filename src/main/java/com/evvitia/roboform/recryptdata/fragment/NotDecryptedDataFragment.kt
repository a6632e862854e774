/*
 * Shows the paths whose data could not be decrypted and lets the user skip them or re-encrypt
 * them. In onViewCreated, each path becomes a FileItem loaded in its own coroutine, and the
 * resulting list goes to a RecyclerView through FileItemAdapter. The Skip and Recrypt buttons set
 * the recrypt flag on the RecryptDataViewModel, which is shared with the activity, and then call
 * proceed on it. Cancel and back both finish the activity with result 0.
 */
package com.evvitia.roboform.recryptdata.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapters.BaseFileViewHolder
import adapters.BaseRecyclerAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.FNotDecryptDataRecryptBinding
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.recryptdata.RecryptDataViewModel
import icons.loadFileIcon
import kotlinx.coroutines.launch
import com.evvitia.roboform.R

class NotDecryptedDataFragment : BaseRecryptDataFragment() {

    companion object {
        /**
         * The class name serves as the tag under which the fragment registers itself as the active
         * fragment.
         */
        val TAG = NotDecryptedDataFragment::class.java.name

        fun create(): NotDecryptedDataFragment {
            return NotDecryptedDataFragment()
        }
    }

    private lateinit var viewBinding: FNotDecryptDataRecryptBinding
    private lateinit var viewmodel: RecryptDataViewModel
    /**
     * Starts empty and is replaced once in onViewCreated by the list that createFileItems returns.
     */
    private var fileItems: List<FileItem> = emptyList()

    // Items are loaded asynchronously and appended to the returned list.
    private fun createFileItems(paths: List<String>): List<FileItem> {
        // The list is returned before its coroutines add anything, so it can still be empty when
        // it reaches the adapter.
        return mutableListOf<FileItem>().apply {
            paths.forEach { path ->
                RfLogger.logInfo(
                    "RecryptDataActivity",
                    "add item from path $path"
                )
                lifecycleScope.launch {
                    val errorInfo = SibErrorInfo()
                    // A fresh SibErrorInfo is used for each path, and a null result leaves that
                    // path out of the list.
                    FileItem.getFileItem(path, errorInfo)?.let {
                        add(it)
                    }
                }
            }
        }
    }

    override fun getFragmentTag(): String {
        return TAG
    }


    override fun onCancel(): Boolean {
        // Result code 0 is passed to finishWithResult, and true reports that the cancel was
        // handled.
        getRecryptDataActivity().finishWithResult(0)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container, no view is inflated and null is returned.
        container ?: return null
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.f_not_decrypt_data_recrypt, container, false)
        viewBinding.infoPanel.setText(getInfoText())
        viewBinding.infoPanel.findViewById<View>(R.id.skip)
            .setOnClickListener {
                // Skip stores false as the recrypt choice before proceeding, while the Recrypt
                // button stores true; both then run the same proceed call.
                viewmodel.getRecryptInfo().setRecrypt(false)
                reloadData()
            }
        viewBinding.recryptButton.setOnClickListener {
            viewmodel.getRecryptInfo().setRecrypt(true)
            reloadData()
        }
        return viewBinding.root
    }

    private fun getInfoText(): String {
        // Fills the count of not-decrypted paths, as text, into the info string, so three paths
        // give "3".
        return getRecryptDataActivity().getString(
            R.string.not_decrypt_data_recrypt_info,
            viewmodel.getRecryptInfo().getNotDecryptedPaths().size.toString()
        )
    }

    private fun reloadData() {
        viewmodel.proceed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // The ViewModel is scoped to the activity, so the activity and this fragment share one
            // RecryptDataInfo.
            viewmodel = ViewModelProvider(it).get(RecryptDataViewModel::class.java)
            fileItems = createFileItems(viewmodel.getRecryptInfo().getNotDecryptedPaths())
            getProtectedActivity()?.setActiveFragment(this, getFragmentTag())
            viewBinding.recyclerView.apply {
                // A null check callback is passed, so no callback is handed on for item checks.
                adapter = FileItemAdapter(getRecryptDataActivity(), null).apply {
                    this.setData(fileItems)
                }
                layoutManager = LinearLayoutManager(getRecryptDataActivity())
            }
        }
    }

    override fun onBackPressed() {
        onCancel()
    }

    private inner class FileItemAdapter(
        private val itemContext: Context,
        onCheck: Function2<Any?, Any?, Boolean>?
    ) : BaseRecyclerAdapter(itemContext, onCheck) {
        override fun onCreateItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseFileViewHolder {
            return FileItemViewHolder(
                itemContext,
                LayoutInflater.from(parent.context).inflate(
                    R.layout.iconified_listable_item,
                    parent,
                    false
                )
            )
        }

        private inner class FileItemViewHolder(context: Context, itemView: View) :
            BaseFileViewHolder(
                context,
                itemView
            ) {
            private val icon = itemView.findViewById<ImageView>(R.id.icon)
            private val title = itemView.findViewById<TextView>(R.id.text)

            override fun bind(item: Any?, onCheck: Function2<Any?, Any?, Boolean>?, pos: Int) {
                // Each item must be a FileItem, or the cast throws ClassCastException.
                bindFileItem(item as FileItem, onCheck, pos)
            }

            private fun bindFileItem(item: FileItem, onCheck: Function2<Any?, Any?, Boolean>?, pos: Int) {
                // The base binding runs first with the same item, callback and position, and then
                // the icon and title of this row are set.
                super.bind(item, onCheck, pos)
                loadFileIcon(getIconLoader(), item)
                    .L()
                    .W()
                    .O(icon)
                // The row title is the item's display name, not its raw path.
                title.text = item.getDisplayName()
            }
        }
    }

}
