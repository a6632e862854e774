package com.evvitia.roboform.main.mvp

import android.os.Bundle
import com.evvitia.lib_util.BaseDialog
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.base.BaseMVPRestrictableFragment
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.secure.LockTimer

/**
 * Base for fragments inside a tab host. Each dialog it shows gets this fragment as its target with
 * request code 777, so results come back here.
 */
abstract class TabHostChildFragment<out V : MVPRestrictableView, out P : BasePresenter<V>>
        : BaseMVPRestrictableFragment<V, P>(), TabHostChild {

    override fun showDialogWithArgs(dialogCode: Int, dialogData: Bundle): Boolean {
        val dialog = createDialogWithArgs(dialogCode, dialogData)

        return if(dialog != null) {
            dialog.m(dialogData)
            dialog.setTargetFragment(this, 777)
            showCreatedDialogFragment(dialog)
        } else {
            false
        }
    }

    override fun showCreatedDialogFragment(dialog: BaseDialog?): Boolean {
        if(dialog != null) {
            dialog.setTargetFragment(this, 777)

            Tracer.logDebug("TOUCH", "dialog showed3")

            val dialogTag = dialog.getDialogTag()

            // Touches on the dialog refresh the lock timer. Returning false lets the touch carry
            // on to the dialog.
            dialog.setOnTouchListener { _, _ ->
                Tracer.logDebug("TOUCH", "dispatchTouchEvent on Dialog")
                LockTimer.updateActivityTime()
                false
            }

            try {
                La()?.b()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            val transaction = La()?.a()
            // Any fragment already registered under the same tag is looked up before the new
            // dialog is added under that tag.
            val prev = La()?.findFragmentByTag(dialogTag)

            prev?.run { transaction?.b(this) }

            transaction?.run {
                add(dialog, dialogTag)
                b()
            }

            // Showing a dialog counts as activity for the lock timer.
            LockTimer.updateActivityTime()

            return true
        }

        return false
    }

    override fun showDialogByCode(fragmentCode: Int): Boolean {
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
    override fun ob() {
        super.ob()
        clearCache()
    }

    /**
     * Subclasses drop their cached data here. It is called from ob.
     */
    abstract override fun clearCache()
}
