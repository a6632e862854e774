/*
 * Logs each touch on a dialog and calls LockTimer.triggerUpdate, without consuming the event.
 */
package com.evvitia.roboform.main.mvp

import android.view.MotionEvent
import android.view.View
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.secure.LockTimer

internal object DialogTouchListener : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        Tracer.logVerbose("TOUCH", "dispatchTouchEvent on Dialog")
        LockTimer.triggerUpdate()
        // Returning false leaves the touch for the view to handle normally.
        return false
    }

}
