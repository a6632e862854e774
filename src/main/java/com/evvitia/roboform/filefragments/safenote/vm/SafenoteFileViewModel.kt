/*
 * Backs the screen for one safe note: showing its text, searching it and deleting it. Each data
 * load hands the note text to the search controller and searches it again with the stored query.
 * Typed queries wait 250 ms before searching. Controller states are copied into uiState, and
 * updates to this note's item raise its open count.
 */
package com.evvitia.roboform.filefragments.safenote.vm

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.filefragments.base.FileBaseViewModel
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchController
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponents
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchModel

class SafenoteFileViewModel(application: Application) : FileBaseViewModel(application) {
    /**
     * Forwards each controller state to the UI; attached only once data has loaded.
     */
    private val searchObserver = Observer<SafenoteSearchModel> {
        uiState.searchState.setValue(it)
    }

    private val fileItemObserver = Observer<FileItem> {

        // An update to this note's item raises its open count. Null and other items are ignored.
        if (it != null && it.path == getFileItem()?.path) {
            // Launched in viewModelScope, so clearing the view model cancels an unfinished update.
            viewModelScope.launch {
                environment.getFileSystemProvider().postUpdateUsageAsync(it.path, increaseOpenCount = true, wait = true,
                    comment = "open safenote")
            }
        }
    }
    private val searchController = SafenoteSearchController()
    private var searchJob: Job? = null

    init {
        injectDependencies()
        // observeForever is not bound to a lifecycle, so onCleared must remove this observer or
        // the provider keeps holding it.
        environment.getFileSystemProvider().updatedFileItem.observeForever(fileItemObserver)
    }

    private fun injectDependencies() {
        val appComp = AppComponents.component()

        fileSystemProvider = appComp.fileSystemModule.fileSystemProvider.get()
        appComp.accountLicenseInfoHelper.get()
    }

    override fun bindData(model: PasscardDataCommon) {
        model as SafeNoteData
    }

    override suspend fun performSave() = Unit

    override fun setDataToView() {

        // Searching the fresh text with the stored query keeps match positions in step with
        // reloaded content; position 0 selects the first match.
        viewModelScope.launch {
            (getData() as SafeNoteData).value.let {
                searchController.noteName = it
                searchController.performSearch(it, searchController.query, 0)
            }
            // Runs only after performSearch returns, so search state is published before the note
            // data.
            uiState.fileData.setValue(getData())
        }

    }

    fun deleteFile() {

        uiState.showProgress.setValue(true)

        viewModelScope.launch {
            try {
                val result = with(environment.getFileSystemProvider()) {
                    deleteFileAsync(getFileItem())
                }
                lastResult = result
            } catch (e: Throwable) {
                // The message may be null when the exception has none.
                uiState.errorMessage.setValue(e.message)
            }
        }
    }

    fun setQuery(position: Int, text: String) {

        // Cancelling during the delay drops the earlier query, so only text left unchanged for 250
        // ms is searched.
        searchJob?.cancel()
        searchJob = this@SafenoteFileViewModel.viewModelScope.launch {
            delay(250)
            // Stored first so a later reload searches with this query.
            searchController.query = text
            searchController.performSearch(searchController.noteName, text, position)
        }
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        searchController.searchResultsLive.observeForever(searchObserver)
    }

    override fun onCleared() {

        searchController.searchResultsLive.removeObserver(searchObserver)

        environment.getFileSystemProvider().updatedFileItem.removeObserver(fileItemObserver)
        super.onCleared()

    }

    override fun createData(): PasscardDataCommon {
        // This view model never creates new data; any call throws.
        throw IllegalStateException()
    }
}
