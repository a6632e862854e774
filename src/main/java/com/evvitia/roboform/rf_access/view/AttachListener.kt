/*
 * Cancels a pending auto-hide once the watched view attaches to or detaches from its window. Both
 * callbacks remove the posted runnable, unregister the listener held in the shared reference and
 * clear that reference; attach also posts focusAndShowKeyboard.
 */
package com.evvitia.roboform.rf_access.view

import android.view.View
import com.evvitia.roboform.util.showKeyboard
import java.util.concurrent.atomic.AtomicReference

class AttachListener(
    private val view: View,
    private val runnable: Runnable,
    private val reference: AtomicReference<View.OnAttachStateChangeListener?>,
) : View.OnAttachStateChangeListener {

    private fun focusAndShowKeyboard(view: View) {
        view.requestFocus()
        showKeyboard(view)
    }

    override fun onViewAttachedToWindow(v: View) {
        view.removeCallbacks(runnable)
        view.removeOnAttachStateChangeListener(reference.get())
        // Clearing the reference makes DismissRunnable skip the hide if it still runs.
        reference.set(null)
        v.post {
            focusAndShowKeyboard(v)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeCallbacks(runnable)
        view.removeOnAttachStateChangeListener(reference.get())
        reference.set(null)
    }
}
