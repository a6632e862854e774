/*
 * Shows a duplicates dialog message and, when asked to handle duplicates, resolves them against
 * the updated item's path through the injected file system provider. The resolve runs in
 * viewModelScope between a start event and a finish event, and errors are logged instead of being
 * passed on.
 */
package com.evvitia.roboform.handleduplicate.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

import events.LiveEvents

import injection.ComponentProvider

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateDuplicateViewModel(
    app: Application,
    jsonDuplicates: String,
    private val pathOfUpdatedItem: String
) : DuplicateViewModel(app, jsonDuplicates) {

    companion object

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // Injection must run first, because fileSystemProvider is lateinit and reading it before
        // injection throws.
        ComponentProvider.component().inject(this)
        // Each ". " becomes a period followed by a blank line, so "A. B" shows as "A." then "B"
        // two lines below.
        messageText().o(app.getString(R.string.cm_DuplicatesDialog_MessageText, messageArgument())
            .replace(". ", ".\n\n"))
    }

    override fun handleDuplicate() {
        LiveEvents.trigger(startEvent())

        viewModelScope.launch {
            try {
                // The updated item's path is passed with both the selected and the other
                // duplicates.
                fileSystemProvider.resolveDuplicates(pathOfUpdatedItem, selectedDuplicates(), otherDuplicates())
            } catch (e: Exception) {
                RfLogger.error("UpdateDuplicateViewModel", e)
            } finally {
                // The finish event is always delivered on the main thread, even if resolving failed
                withContext(Dispatchers.Main) { LiveEvents.trigger(finishEvent()) }
            }
        }
    }
}
