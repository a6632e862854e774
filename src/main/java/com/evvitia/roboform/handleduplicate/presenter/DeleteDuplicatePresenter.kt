package com.evvitia.roboform.handleduplicate.presenter

import android.os.Bundle
import com.evvitia.roboform.R
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel
import com.evvitia.roboform.rffs.HomeDir
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteDuplicatePresenter(viewModel: DuplicateViewModel, jsonDuplicates: String) : BaseDuplicatePresenter(viewModel, jsonDuplicates) {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // Injected in init so fileSystemProvider is set before handleDuplicate can run.
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getView()?.setTitle(
            getContext()?.getString(R.string.cm_DuplicatesDialog_DeleteMessageText, server)
                ?.replace(". ", ".\n\n") ?: ""
        )
    }

    override fun handleDuplicate(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>) {
        getView()?.showProgress()
        // Runs on Dispatchers.Default, not tied to the presenter's lifetime.
        GlobalScope.launch {
            try {
                fileSystemProvider.deleteItems(markedForDeleteItems)
            } catch (e: Exception) {
                HomeDir.logException("delete_duplicates_presenter", e)
            } finally {
                // the view is closed whether or not the deletion succeeded
                withContext(Dispatchers.Main) {
                    getView()?.finish()
                }
            }
        }
    }

    /**
     * Nothing is written to the bundle, and super is not called.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //do nothing
    }

}
