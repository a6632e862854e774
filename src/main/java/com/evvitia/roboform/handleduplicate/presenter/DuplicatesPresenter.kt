package com.evvitia.roboform.handleduplicate.presenter

import android.os.Bundle
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.handleduplicate.view.DuplicatesView

/**
 * Presenter of the duplicates screen: applies the operation to the items the user chose.
 */
abstract class DuplicatesPresenter : BasePresenter<DuplicatesView>() {
    /**
     * Called by the fragment with its saved state (null on first creation) once its views exist,
     * since the presenters set the title right away.
     */
    open fun onCreate(savedInstanceState: Bundle?) {
    }

    abstract fun applyChanges(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>)
}
