/*
 * Asks the user to confirm deleting duplicates, then has the file system provider delete them,
 * with the inherited start and finish events sent around the work.
 */
package com.evvitia.roboform.handleduplicate.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import on.EventBus
import sm.LiveEventUtils
import vm.RString

/**
 * This class is responsible for user confirm dialog and
 * sending delete Duplicates to FS.
 */
class DeleteDuplicateViewModel(app: Application, jsonDuplicates: String) :
    DuplicateViewModel(app, jsonDuplicates) {
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        EventBus.getComponent().inject(this)

        // Each sentence break in the localized text becomes a blank line, so the dialog shows one
        // sentence per paragraph.
        getMessage().value = app.getString(
            RString.cm_DuplicatesDialog_DeleteMessageText, getDuplicateTitle()
        ).replace(". ", ".\n\n")
    }

    override fun handleDuplicate() {
        LiveEventUtils.trigger(getStartEvent())
        viewModelScope.launch {
            try {
                fileSystemProvider.deleteDuplicateFiles(loadDuplicates())
            } catch (e: Exception) {
                RfLogger.logException("DeleteDuplicateViewModel", e)
            } finally {
                // Sent in finally, so observers see the finish even when the deletion throws.
                LiveEventUtils.trigger(getFinishEvent())
            }
        }
    }

    companion object
}
