package com.evvitia.roboform.handleduplicate.presenter

import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.handleduplicate.view.DuplicatesView

/**
 * Presenter of the duplicates screen: applies the operation to the items the user chose.
 */
abstract class DuplicatesPresenter : BasePresenter<DuplicatesView>() {
    abstract fun applyChanges(selectedItems: List<FileItem>, markedForDeleteItems: List<FileItem>)
}
