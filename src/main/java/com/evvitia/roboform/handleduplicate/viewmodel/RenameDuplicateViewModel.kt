/*
 * Asks the user to confirm renaming duplicates to newName, then has the file system provider
 * rename them, with the inherited start and finish events sent around the work.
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
 * sending rename Duplicates to FS.
 */
class RenameDuplicateViewModel(
    app: Application, jsonDuplicates: String, private val newName: String
) : DuplicateViewModel(app, jsonDuplicates) {
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        EventBus.getComponent().inject(this)

        // Breaks after periods and after question marks become blank lines, which splits the
        // formatted message into paragraphs.
        getMessage().value = app.getString(
            RString.cm_DuplicatesDialog_RenameMessageText, getDuplicateTitle(), newName
        ).replace(". ", ".\n\n").replace("? ", "?\n\n");
    }

    override fun handleDuplicate() {
        LiveEventUtils.trigger(getStartEvent())
        viewModelScope.launch {
            try {
                // The same newName shown in the dialog is applied to the items loaded for
                // renaming.
                fileSystemProvider.renameDuplicateFiles(newName, loadItemsToRename(), loadDuplicates())
            } catch (e: Exception) {
                RfLogger.logException("RenameDuplicateViewModel", e)
            } finally {
                // Runs in finally, so the finish event fires whether the rename succeeds or
                // throws.
                LiveEventUtils.trigger(getFinishEvent())
            }
        }
    }

    companion object
}
