package com.evvitia.roboform.dialog.savefile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.BrowseViewModel
import unnamed.ProtectedBaseDialog

/**
 * Folder picker opened from a save dialog's location row. It lists what lies in the shown folder
 * (folders only with EXTRA_DIRS_ONLY); tapping a folder opens it, ".." goes up, and the positive
 * button hands the shown folder to BrowseViewModel.browseLiveData.
 */
class BrowseDialog : ProtectedBaseDialog() {
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private var folderPath = ""
    private val entries = mutableListOf<FileItem?>()
    private var adapter: ArrayAdapter<String>? = null

    override fun getDialogName(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        folderPath = savedInstanceState?.getString(EXTRA_FOLDER) ?: Preferences.lastSaveFolder
        val list = ListView(requireContext())
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, mutableListOf<String>())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val item = entries.getOrNull(position)
            if (item == null) {
                // ".." opens the parent folder.
                folderPath = folderPath.substringBeforeLast('/', "")
                load()
            } else if (item.isFolder) {
                folderPath = item.path
                load()
            }
        }
        setContent(list)
        setTitle(getString(unnamed.StringResourceIds2.save_to))
        setNegativeButton(android.R.string.cancel)
        setPositiveButton(android.R.string.ok)
        onPositiveButtonClick = {
            browseViewModel.browseLiveData.value = folderPath
            dismiss()
        }
        load()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_FOLDER, folderPath)
    }

    private fun load() {
        val dirsOnly = arguments?.getBoolean(EXTRA_DIRS_ONLY, false) ?: false
        val path = folderPath
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                val provider = AppComponents2.from(requireContext()).fileSystemProviderProvider.get()
                provider.listFiles(path).toBlocking().first().data.orEmpty()
                    .filter { !dirsOnly || it.isFolder }
            }
            entries.clear()
            if (path.isNotEmpty()) entries.add(null)
            entries.addAll(items)
            adapter?.run {
                clear()
                addAll(entries.map { it?.getDisplayName() ?: ".." })
                notifyDataSetChanged()
            }
            setTitle(path.substringAfterLast('/').ifEmpty { getString(unnamed.StringResourceIds2.homedir_title) })
        }
    }

    companion object {
        const val TAG = "BrowseDialog"
        const val EXTRA_DIRS_ONLY = "com.roboform.extra.DIRS_ONLY"
        private const val EXTRA_FOLDER = "com.roboform.extra.BROWSE_FOLDER"
    }
}
