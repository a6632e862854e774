/*
 * Refreshes the start page each time the opened-files flow emits, for as long as the fragment's
 * view is resumed.
 */
package com.evvitia.roboform.main.startpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects opened file changes while the view lifecycle is resumed.
 */
internal class ObserveOpenedFilesAction(
    private val fragment: NewStartPageFragment
) {
    suspend fun run() {
        // Collection is cancelled when the view leaves RESUMED and restarts from a new
        // subscription on the next resume.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val openedFiles = fragment.viewModel.startPageSource().fileSource().openedFiles
            openedFiles.collect {
                // The emitted value is ignored, and tab type, visibility and the view model's file
                // type are read fresh.
                val currentType = fragment.currentTabType()
                val isVisible = fragment.isStartPageVisible()
                val fileType = fragment.viewModel.fileType()
                fragment.refreshStartPage(
                    currentType = currentType,
                    fileType = fileType,
                    isVisible = isVisible
                )
            }
        }
    }
}
