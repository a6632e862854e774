/*
 * Drives the duplicates dialog when duplicates are resolved by updating them from the item at
 * pathOfUpdatedItem. onCreate builds the message from itemsName alone. handleDuplicate shows
 * progress, passes pathOfUpdatedItem with the selected and marked-for-delete items to
 * fileSystemProvider on a background coroutine, and then finishes the view on the main thread.
 */
package com.evvitia.roboform.handleduplicate.presenter

import android.annotation.SuppressLint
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

class UpdateDuplicatePresenter(viewModel: DuplicateViewModel, jsonDuplicates: String, private val pathOfUpdatedItem: String) : BaseDuplicatePresenter(viewModel, jsonDuplicates) {
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // Fills fileSystemProvider at construction, before handleDuplicate can use it.
        AppComponentHolder.get().inject(this)
    }

    @SuppressLint("StringFormatMatches")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each sentence of the message starts a new paragraph
        view?.setTitle(context?.getString(R.string.cm_DuplicatesDialog_MessageText, itemsName)?.replace(". ", ".\n\n") ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun handleDuplicate(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>) {
        view?.showProgress()

        // With no dispatcher given, the update runs on Dispatchers.Default, away from the main
        // thread.
        GlobalScope.launch() {
            try {
                fileSystemProvider.updateDuplicateFiles(pathOfUpdatedItem, selectedItems, markedForDeleteItems)
            } catch (ex: Exception) {
                // A failure is only logged, and the caller gets no error back; finally still
                // closes the view.
                RfLogger.error("delete_duplicates_presenter", ex)
            } finally {
                // finish is called on the main thread, so the view is changed only there.
                withContext(Dispatchers.Main) {
                    view?.finish()
                }
            }
        }

    }
}
