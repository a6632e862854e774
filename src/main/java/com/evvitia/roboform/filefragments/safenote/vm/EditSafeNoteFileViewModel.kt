package com.evvitia.roboform.filefragments.safenote.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.base.FileBaseViewModel
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents
import unnamed.update
import unnamed.FileNameUtils
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.StringResourceIds
import unnamed.StringResourceIds2

class EditSafeNoteFileViewModel(application: Application) : FileBaseViewModel(application) {
    var pinEnabled: Boolean = false
    var originalPinEnabled: Boolean = false
    var isNewNote: Boolean = false
    var pinToggled: Boolean = false
    var pinStateJob: Job? = null
    var textChanged: Boolean = false
    var createSafenoteData: CreateSafenoteData? = null
    var loadingInProgress: Boolean = false
    var saveInProgress: Boolean = false
    var selectionStart: Int = 0
    var selectionEnd: Int = 0
    lateinit var restrictionManager: RestrictionManager
    var noteText: String = ""
    var savedTitle: String = ""
    /**
     * Set when a note is bound: the next onTextChanged (the editor filled with the bound text) only
     * records the selection; every path through it clears this, so later changes are recorded.
     */
    var suppressTextChange: Boolean = true

    /** Whether the note's file is password-protected; set when the note is bound, read by the screen then. */
    @JvmField
    var protectionState: Boolean = false
    /** Which password opened the note: PROTECTION_NONE, PROTECTION_FILE_PASSWORD or PROTECTION_DUAL_PASSWORD. */
    @JvmField
    var protectionMode: Int = PROTECTION_NONE
    /** The name of that password, shown with the protection views; "" when none was asked. */
    @JvmField
    var protectionHint: String = ""

    init {
        App.appContext?.let { context ->
            val appComponent = AppComponents.get(context)
            this.fileSystemProvider = appComponent.fileSystemProviderProvider.get()
            this.restrictionManager = appComponent.restrictionManagerProvider.get()
        }
    }

    override fun canProceed(dataFolderSetup: Boolean): Boolean {
        return validateName(dataFolderSetup)
    }

    override fun bindData(data: PasscardDataCommon) {
        data as SafeNoteData

        // The screen reads the protection on noteData's change, so it is set first. A password
        // entered in the input dialog (pendingName) opened the note: the dual one when the file
        // asked for it, else the file password.
        protectionMode = when {
            pendingName.isNullOrEmpty() -> PROTECTION_NONE
            uiState.dualPasswordRequired.value != null -> PROTECTION_DUAL_PASSWORD
            else -> PROTECTION_FILE_PASSWORD
        }
        protectionState = data.protectedCard || protectionMode != PROTECTION_NONE
        protectionHint = when (protectionMode) {
            PROTECTION_DUAL_PASSWORD -> environment.context.getString(StringResourceIds2.dual_password)
            PROTECTION_FILE_PASSWORD -> environment.context.getString(StringResourceIds2.file_password)
            else -> ""
        }
        uiState.noteData.update(data)
        noteText = data.value
        textChanged = false
        suppressTextChange = true
        savedTitle = data.title ?: ""
        // Cancel a pin-state load still running for a previously bound note before starting over.
        pinStateJob?.cancel()
        pinToggled = false
        isNewNote = isNew
        // A missing createSafenoteData counts as unpinned.
        originalPinEnabled = createSafenoteData?.pinned == true
        pinEnabled = originalPinEnabled
        if (isNewNote) {
            uiState.pinState.update(pinEnabled)
        } else {
            pinStateJob?.cancel()
            pinStateJob = viewModelScope.launch {
                loadPinState(this@EditSafeNoteFileViewModel, data)
            }
        }
        // With non-group data disabled, a folder outside a shared group falls back to the first available one
        if (restrictionManager.disabledNonGroupData) {
            val info = SibErrorInfo()
            val isSharedGroup = RFlib.GetSharedGroup(itemName, info)
            if (!info.isOk()) {
                RfLogger.log(
                    12, "FileItemInfoHelper",
                    "FileItemInfoHelper::isSharedGroup: result:$isSharedGroup  error:$info"
                )
            }
            if (!isSharedGroup) {
                // With no items at all, the folder becomes an empty string.
                itemName = fileSystemProvider.getFullAccessItems().firstOrNull() ?: ""
            }
        }
        updateFolder(itemName)
    }

    override suspend fun performSave() {
        // Waits for any pin-state load to finish before the pin flags are read; a null job skips
        // the wait.
        pinStateJob?.join()
        if (getData() is SafeNoteData)  {
            (getData() as SafeNoteData).title = savedTitle
            // Pin is written when it was toggled, or whenever the note was created pinned, even if
            // unchanged.
            val needUpdatePin = (pinEnabled != originalPinEnabled) || createSafenoteData?.pinned == true
            // The note is written over: a taken name reaches here only through the replace warning's Overwrite.
            environment.fileSystemProvider.saveSafenote(getData() as SafeNoteData, noteText, getEditedName(), needUpdatePin, pinEnabled, true)
            withContext(Dispatchers.IO) {
                textChanged = false
                pinToggled = false
                originalPinEnabled = pinEnabled
            }
        } else {
            // Only a safe note's data can be saved here.
            throw SibErrorInfo(environment.context.getString(StringResourceIds.error_loading_data))
        }
    }

    fun updateFolder(folderName: String) {
        viewModelScope.launch {
            updateName(folderName)
        }
    }

    fun onTextChanged(s: CharSequence, start: Int, end: Int) {
        // Negative indices are clamped to 0.
        selectionStart = if (start < 0) 0 else start
        selectionEnd = if (end < 0) 0 else end
        if (suppressTextChange) {
            suppressTextChange = false
            return
        }
        val text = (getData() as SafeNoteData).value
        // Text equal to the stored value, character by character, clears textChanged. Typing "ab"
        // -> "abc" and back to "ab" leaves no pending save.
        if (s.length == text.length) {
            var result = true
            for (i in 0 until s.length) {
                if (s[i] != text[i]) {
                    result = false
                    break
                }
            }

            if (result) {
                noteText = (getData() as SafeNoteData).value
                textChanged = false
                suppressTextChange = false
                return
            }
        }
        noteText = s.toString()
        textChanged = true
        suppressTextChange = false
    }

    override fun changePinned() {
        if (!isNewNote) {
            // Toggles count even while a load is running; that load is left alone rather than
            // restarted.
            pinToggled = !pinToggled
            if (pinStateJob?.isActive == true) {
                return
            }
            val data = getData() as SafeNoteData
            pinStateJob?.cancel()
            pinStateJob = viewModelScope.launch {
                loadPinState(this@EditSafeNoteFileViewModel, data)
            }
        } else {
            pinEnabled = !pinEnabled
            uiState.pinState.update(pinEnabled)
        }
    }

    override fun createData(): PasscardDataCommon {
        // Without creation data the note goes to the root folder ("").
        itemName = if (createSafenoteData != null) createSafenoteData!!.folder else ""
        val context = App.appContext
        // Title comes from the note text, not from savedTitle.
        var title = RFlib.GetFileNameFromMultilineText(FileNameUtils.extractTitle(
            noteText
        ), SibErrorInfo()).trim()
        // A safenote item named by the title inside the chosen folder.
        val path = FileItem.buildFilePath(itemName, title, FileType.SAFENOTE)
        return PasscardDataCommon.createFor(FileItem.newFileItemFromPath(path))
    }

    override fun getEditedName(): String {
        return savedTitle
    }

    override fun updatePinned(isPinned: Boolean) {
        //noop
    }

    /** An existing note's pin state comes from the file system's pinned items. */
    private suspend fun loadPinState(vm: EditSafeNoteFileViewModel, data: SafeNoteData) {
        val pinned = withContext(Dispatchers.IO) { vm.fileSystemProvider.hasPin(vm.fileItem) }
        vm.originalPinEnabled = pinned
        vm.pinEnabled = pinned
        vm.uiState.pinState.update(pinned)
    }

    override fun canEdit(): Boolean {
        return (if (isNew) {
            // A new note is editable once it has a title; an existing one once its title differs
            // from the stored one.
            savedTitle != ""
        } else {
            savedTitle != (getData() as SafeNoteData).title
        }) || hasPendingSave
    }

    // A pin toggled twice leaves pinToggled false, but a net pin change still counts.
    override val hasPendingSave: Boolean
        get() = textChanged || pinToggled || (pinEnabled != originalPinEnabled)

    companion object {
        const val PROTECTION_NONE = 0
        const val PROTECTION_FILE_PASSWORD = 1
        const val PROTECTION_DUAL_PASSWORD = 2
    }
}
