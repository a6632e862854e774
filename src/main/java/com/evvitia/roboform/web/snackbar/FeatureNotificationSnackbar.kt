/*
 * Builds an indefinite snackbar card from the web_card_snack_bar layout that shows a title, an
 * optional message, a close button and an action button. The shorter constructor passes empty
 * button text, so the layout's own label stays. Close dismisses and then calls the optional close
 * listener, while the action calls its listener and then dismisses.
 */
package com.evvitia.roboform.web.snackbar

import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.evvitia.roboform.R
import com.evvitia.roboform.snackbar.CustomSnackbar

class FeatureNotificationSnackbar : CustomSnackbar {

    private val title : String
    private val message : String
    val actionListener : View.OnClickListener
    val closeListener : View.OnClickListener?

    constructor(coordinateLayout: CoordinatorLayout, title: String, message: String, actionListener: View.OnClickListener, closeListener : View.OnClickListener?) : this(coordinateLayout, title, message, "", actionListener, closeListener)

    constructor(coordinateLayout: CoordinatorLayout, title: String, message: String, buttonText : String, actionListener: View.OnClickListener, closeListener : View.OnClickListener?) : super(coordinateLayout, R.layout.web_card_snack_bar, Snackbar.LENGTH_INDEFINITE) {
        this.title = title
        this.message = message
        this.actionListener = actionListener
        this.closeListener = closeListener

        // With LENGTH_INDEFINITE, the card does not time out, so the two buttons below are the
        // only ways this code dismisses it.
        setCancelable(false)

        view.findViewById<TextView>(R.id.feature_title).text = title

        val messageView = view.findViewById<TextView>(R.id.message)
        messageView.text = message
        // An empty message uses GONE rather than INVISIBLE, so the hidden view takes no space in
        // the card.
        messageView.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE

        view.findViewById<ImageButton>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                // If the close listener is null, closing only dismisses the card.
                closeListener?.onClick(v)
            }
        })

        // Keep the layout's default label when no button text is given
        val button = view.findViewById<Button>(R.id.show)
        if (buttonText.isNotEmpty()) {
            button.text = buttonText
        }
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The action listener runs before dismiss, which is the reverse of the close
                // button's order.
                actionListener.onClick(v)
                dismiss()
            }
        })
    }

}
