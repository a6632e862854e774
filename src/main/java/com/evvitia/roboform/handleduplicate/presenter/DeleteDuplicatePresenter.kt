/*
 * Handles duplicates by deleting the items marked for deletion. Injection in init supplies
 * fileSystemProvider, and onCreate sets a title formatted with server. handleDuplicate shows
 * progress, deletes in a background coroutine and then finishes the view on the main thread.
 * onSaveInstanceState writes nothing and does not call the superclass.
 */
package com.evvitia.roboform.handleduplicate.presenter

import android.os.Bundle
import com.evvitia.roboform.R
import unnamed.AppComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel
import com.evvitia.lib_util.util.logs.RfLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteDuplicatePresenter(viewModel: DuplicateViewModel, jsonDuplicates: String) : BaseDuplicatePresenter(viewModel, jsonDuplicates) {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // Must run in init: fileSystemProvider is lateinit, and handleDuplicate would throw if it
        // were read before injection.
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each ". " becomes a blank-line paragraph break, and a null context gives an empty title.
        view?.setTitle(
            context?.getString(R.string.cm_DuplicatesDialog_DeleteMessageText, server)
                ?.replace(". ", ".\n\n") ?: ""
        )
    }

    override fun handleDuplicate(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>) {
        view?.showProgress()
        // GlobalScope.launch runs on Dispatchers.Default, so the deletion happens off the main
        // thread and is not tied to this presenter's lifetime.
        GlobalScope.launch {
            try {
                fileSystemProvider.deleteDuplicateFiles(markedForDeleteItems)
            } catch (e: Exception) {
                // A failure is logged and swallowed, so control still reaches finally.
                RfLogger.error("delete_duplicates_presenter", e)
            } finally {
                // the view is closed whether or not the deletion succeeded
                withContext(Dispatchers.Main) {
                    view?.finish()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //do nothing
    }

}
