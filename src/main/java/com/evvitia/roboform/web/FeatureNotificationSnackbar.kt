/*
 * Shows a bottom bar with no timeout, holding a title and message from string resources, a close
 * button that dismisses it, and an action button that passes the click to the caller's listener
 * and then dismisses.
 */
package com.evvitia.roboform.web

import android.support.design.widget.BaseTransientBottomBar
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.evvitia.roboform.R
import com.evvitia.roboform.util.view.CustomSnackbar

class FeatureNotificationSnackbar(coordinatorLayout: CoordinatorLayout, private val titleRes: Int,
                                  private val messageRes: Int, val actionListener: View.OnClickListener) :
        CustomSnackbar(coordinatorLayout, R.layout.feature_notification, BaseTransientBottomBar.LENGTH_INDEFINITE) {

    init {
        ButterKnife.bind(this, contentView)
        // With swiping off and no timeout, the bar stays up until one of the buttons below, or
        // other code, calls dismiss.
        setSwipeDismissEnabled(false)
        contentView.findViewById<TextView>(R.id.title).setText(titleRes)
        contentView.findViewById<TextView>(com.google.android.material.R.id.message).setText(messageRes)
        contentView.findViewById<View>(R.id.close).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        contentView.findViewById<View>(R.id.action).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // The caller's listener runs first, while the bar is still showing.
                actionListener.onClick(view)
                dismiss()
            }
        })
    }
}
