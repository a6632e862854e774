/*
 * Declares the single callback fired when a safenote edit finishes, carrying whether the note was
 * new, its file and a pager position.
 */
package com.evvitia.roboform.filefragments.safenote

import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Listener for EditSafenote screen callbacks
 */
interface EditSafenoteFragmentListener {
    fun onSafenoteEdited(isNew: kotlin.Boolean, file: FileItem?, pagerPosition: Int)
}
