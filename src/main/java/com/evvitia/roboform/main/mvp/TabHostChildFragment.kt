package com.evvitia.roboform.main.mvp

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.base.BaseMVPRestrictableFragment
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.secure.LockTimer

/**
 * Base for fragments inside a tab host. Each dialog it shows gets this fragment as its target with
 * request code 777, so results come back here.
 */
abstract class TabHostChildFragment<V : MVPRestrictableView, P : BasePresenter<V>>
        : BaseMVPRestrictableFragment<V, P>(), TabHostChild {

    override fun showDialogWithArgs(dialogCode: Int, dialogData: Bundle?): Boolean {
        val dialog = createDialogWithArgs(dialogCode, dialogData)

        return if(dialog != null) {
            dialog.arguments = dialogData
            dialog.setTargetFragment(this, 777)
            showCreatedDialogFragment(dialog)
        } else {
            false
        }
    }

    open fun showCreatedDialogFragment(dialog: DialogFragment?): Boolean {
        if(dialog != null) {
            dialog.setTargetFragment(this, 777)

            Tracer.logDebug("TOUCH", "dialog showed3")

            // Dialogs that are not BaseDialogs go under their class name.
            val dialogTag = (dialog as? BaseDialog)?.getDialogName() ?: dialog.javaClass.simpleName

            // Touches on the dialog refresh the lock timer: BaseDialog's own touch listener
            // restarts the inactivity timer and lets the touch carry on to the dialog.

            val manager = parentFragmentManager
            try {
                manager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            val transaction = manager.beginTransaction()
            // Any fragment already registered under the same tag is looked up before the new
            // dialog is added under that tag.
            val prev = manager.findFragmentByTag(dialogTag)

            prev?.run { transaction.remove(this) }

            transaction.run {
                add(dialog, dialogTag)
                commit()
            }

            // Showing a dialog counts as activity for the lock timer.
            LockTimer.restartInactivityTimer()

            return true
        }

        return false
    }

    override fun showDialogById(fragmentCode: Int): Boolean {
        val dialog = createDialog(fragmentCode)

        return if (dialog != null) {
            dialog.setTargetFragment(this, 777)
            showCreatedDialogFragment(dialog)
        } else {
            false
        }
    }

    /**
     * clearCache runs only after the super call returns.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCache()
    }

    /**
     * Subclasses drop their cached data here. It is called from onDestroy; a child with no cache
     * keeps this empty one.
     */
    open fun clearCache() {}
}
