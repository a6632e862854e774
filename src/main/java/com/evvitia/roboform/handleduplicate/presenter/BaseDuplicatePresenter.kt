package com.evvitia.roboform.handleduplicate.presenter

import android.os.Bundle
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel
import org.json.JSONObject

/**
 * Shared part of the update, delete and rename presenters. The duplicates come as JSON like
 * {"duplicates":[{"path":...},...]}; they are put into the view model (each new one UNSELECTED)
 * when the presenter is created, and the first one names the items in the screen's message.
 */
abstract class BaseDuplicatePresenter(
    protected val viewModel: DuplicateViewModel,
    private val jsonDuplicates: String
) : DuplicatesPresenter() {

    /** Name of the duplicated item, for the message. */
    protected var itemsName: String = ""
        private set

    /** Address the duplicated item is saved for (its name when it has none), for the message. */
    protected var server: String = ""
        private set

    override fun getLogTag(): String = "duplicates_presenter"

    override fun onCreate(savedInstanceState: Bundle?) {
        val duplicates = JSONObject(jsonDuplicates).getJSONArray("duplicates")
        val fileItems = ArrayList<FileItem>()
        for (i in 0 until duplicates.length()) {
            val path = duplicates.getJSONObject(i).getString("path").replace("\\/", "/")
            fileItems.add(FileItemFactory.createFromPath(path))
        }
        viewModel.addItems(fileItems)
        // A new value, so the observers show the items.
        viewModel.items.value = viewModel.items.value

        fileItems.firstOrNull()?.let {
            itemsName = it.getDisplayName()
            server = it.getGotoUrl()?.takeIf { url -> url.isNotEmpty() } ?: itemsName
        }
    }

    abstract fun onSaveInstanceState(outState: Bundle)

    abstract fun handleDuplicate(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>)

    /** Runs before the fragment has its views; the items are loaded in onCreate. */
    override fun restoreState(savedInstanceState: Bundle?) {
    }

    override fun saveState(outState: Bundle) {
        onSaveInstanceState(outState)
    }

    /**
     * The screen stays locked while the operation runs; the presenters close it when done.
     */
    override fun applyChanges(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>) {
        view?.lockScreen()
        handleDuplicate(selectedItems, markedForDeleteItems)
    }
}
