package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItem

/** Posted to the tab's navigation when PasscardViewModel.fileToOpen is set (TabHostHandler). */
data class ResolveOpenFromFilesEvent(val file: FileItem) : UiEvent()

/** Posted to the tab's navigation when PasscardViewModel.fileToFill is set (TabHostHandler). */
data class ResolveOpenLoginFilesEvent(val file: FileItem) : UiEvent()

/** Posted to the tab's navigation when PasscardViewModel.fileToLogIn is set (TabHostHandler). */
data class ResolveShareLoginFilesEvent(val file: FileItem) : UiEvent()

/** Posted to the tab's navigation when PasscardViewModel.fileToChangePassword is set (TabHostHandler). */
data class ResolveLoginSelectionEvent(val file: FileItem) : UiEvent()
