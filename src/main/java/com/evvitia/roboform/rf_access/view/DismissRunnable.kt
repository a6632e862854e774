/*
 * Hides an external view when the delayed auto-hide fires before the view attaches, after
 * invalidating OverlayPermission and unregistering both itself and the attach listener.
 */
package com.evvitia.roboform.rf_access.view

import android.view.View
import com.evvitia.roboform.permission.OverlayPermission
import java.util.concurrent.atomic.AtomicReference

class DismissRunnable(
    private val reference: AtomicReference<View.OnAttachStateChangeListener?>,
    private val view: View,
    private val manager: ExternalViewManager,
    private val externalView: ExternalView,
) : Runnable {

    override fun run() {
        // A null reference means AttachListener already handled an attach or detach, so nothing is
        // hidden.
        if (reference.get() != null) {
            OverlayPermission.invalidate()
            view.removeCallbacks(this)
            view.removeOnAttachStateChangeListener(reference.get())
            reference.set(null)
            manager.hideView(externalView)
        }
    }
}
