package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItem

/** A tab asks its host to open a file item (a history entry that stands for a file). */
data class OpenFileEvent(val file: FileItem) : UiEvent()
