/*
 * Shows a white, swipeable snackbar that stays until the user acts on it, with two optional
 * listeners. Tapping the body hides the bar and forwards the click. The dismiss action calls the
 * dismiss listener.
 */
package com.evvitia.roboform.web.snackbar

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.evvitia.roboform.R
import com.evvitia.roboform.snackbar.CustomSnackbar

class SyncFailedNotificationSnackbar(coordinateLayout: CoordinatorLayout,
                                     message: String?,
                                     private val dismissListener: View.OnClickListener?,
                                     private val clickListener: View.OnClickListener?) : CustomSnackbar(coordinateLayout,
        Snackbar.LENGTH_INDEFINITE) {

    init {
        // Not fixed: the user may swipe it away; drawn on white.
        swipeEnabled = true
        snackbar.view.setBackgroundColor(Color.WHITE)
        val customSnackbar = snackbar
        customSnackbar.setText(message ?: "")

        val tvBody = customSnackbar.view
                .findViewById<TextView>(R.id.snackbar_text)
        // Lifts the line limit so a long message is shown in full instead of being cut off.
        tvBody.maxLines = Integer.MAX_VALUE

        customSnackbar.view.setOnClickListener {
            hide()
            clickListener?.onClick(it)
        }
        // The dismiss listener receives null rather than the action view, so it must not rely on
        // its argument.
        customSnackbar.setAction(R.string.dismiss, View.OnClickListener { dismissListener?.onClick(null) })
    }
}
