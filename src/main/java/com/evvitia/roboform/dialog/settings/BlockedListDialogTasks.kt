package com.evvitia.roboform.dialog.settings

import android.view.animation.Animation
import com.evvitia.roboform.util.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine bodies BlockedListDialog launches on its lifecycle scope.
 */
object BlockedListDialogTasks {

    /** Reloads the blocked domains; with none, the empty message shows instead of the list. */
    @JvmStatic
    fun updateContent(dialog: BlockedListDialog): suspend CoroutineScope.() -> Unit = {
        val count = dialog.passcardListProvider.fetch("")
        dialog.binding.emptyText.setVisible(count == 0)
    }

    /**
     * After the slide-out, reloads the list and attaches the adapter again so the rows are
     * rebound.
     */
    @JvmStatic
    fun removeBlockedPasscardItemView(animation: Animation, dialog: BlockedListDialog): suspend CoroutineScope.() -> Unit = {
        delay(animation.duration)
        dialog.updateContent()
        dialog.binding.recyclerView.adapter = dialog.mAdapter
    }
}
