/*
 * Drives the duplicates dialog when duplicates are resolved by renaming to newName. onCreate fills
 * the dialog text from itemsName and newName. handleDuplicate shows progress, passes the selected
 * and marked-for-delete items to fileSystemProvider on a background coroutine, and then finishes
 * the view on the main thread.
 */
package com.evvitia.roboform.handleduplicate.presenter

import android.os.Bundle
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel
import unnamed.AppComponentHolder
import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RenameDuplicatePresenter(viewModel: DuplicateViewModel, jsonDuplicates: String, private val newName: String) : BaseDuplicatePresenter(viewModel, jsonDuplicates) {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // Fills fileSystemProvider when the presenter is built, so the lateinit field is set
        // before handleDuplicate reads it.
        AppComponentHolder.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each sentence of the message starts a new paragraph
        view?.setTitle(context?.getString(R.string.cm_DuplicatesDialog_RenameMessageText, itemsName, newName)?.replace(". ", ".\n\n")?.replace("? ", "?\n\n") ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun handleDuplicate(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>) {
        view?.showProgress()

        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the rename work
        // stays off the main thread.
        GlobalScope.launch() {
            try {
                fileSystemProvider.renameDuplicateFiles(newName, selectedItems, markedForDeleteItems)
            } catch (ex: Exception) {
                RfLogger.error("delete_duplicates_presenter", ex)
            } finally {
                // Runs whether the rename succeeded or threw, so the dialog closes either way; the
                // view is touched only on the main thread.
                withContext(Dispatchers.Main) {
                    view?.finish()
                }
            }
        }

    }
}
