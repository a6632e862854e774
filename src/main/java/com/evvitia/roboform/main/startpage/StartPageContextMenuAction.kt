/*
 * Carries out a context menu choice at a given position for one start page file item, acting
 * through the item's listable form.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon
import unnamed.ExceptionHandlerAdapter
import unnamed.StartPageFragmentCallback

class StartPageContextMenuAction(
    private val fragment: NewStartPageFragment,
    private val item: FileItem,
    private val position: Int
) {
    suspend operator fun invoke() {
        // Does nothing when getContext() returns null.
        val context = fragment.getContext() ?: return
        val pcdItem = PasscardDataCommon.createListableItem(context, item)
        // handleMenuAction gets a StartPageFragmentCallback, built from the fragment and the code
        // 2, wrapped in ExceptionHandlerAdapter.
        val handler = ExceptionHandlerAdapter(StartPageFragmentCallback(fragment, 2))
        pcdItem.handleMenuAction(handler, position)
    }
}
