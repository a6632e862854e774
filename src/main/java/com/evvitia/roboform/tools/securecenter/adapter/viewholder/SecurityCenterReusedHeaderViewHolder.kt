/*
 * Binds a reused-password header row by filling the title and password text and wiring the eye
 * button. Each tap flips the holder's passwordVisible flag. The new value then picks both the
 * button's icon and the password field's input type.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem
import com.evvitia.roboform.util.getVectorDrawable

class SecurityCenterReusedHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object

    /**
     * Starts false, so the first tap switches the field to the visible input type and the show-eye
     * icon.
     */
    var passwordVisible = false

    fun bind(reusedItem: ReusedItem, itemClickListener: RecyclerItemClickListener<ReusedItem>, position: Int) {
        val title = itemView.findViewById<TextView>(R.id.title)
        title.text = reusedItem.title

        val passwordText = itemView.findViewById<TextView>(R.id.passwordText)
        passwordText.text = reusedItem.password

        // The listener looks the button and password field up again at click time rather than
        // capturing the views found above.
        itemView.findViewById<ImageButton>(R.id.passwordToggleButton).setOnClickListener {
            passwordVisible = !passwordVisible
            val iconId = if (passwordVisible) R.drawable.ic_show_password_eye_toggle
            else R.drawable.ic_hide_password_eye_toggle
            val compat = itemView.context.getVectorDrawable(iconId)
            itemView.findViewById<ImageButton>(R.id.passwordToggleButton).setImageDrawable(compat)
            val passwordField = itemView.findViewById<TextView>(R.id.passwordText)
            // 144: visible password text, 129: hidden password text
            passwordField.inputType = if (passwordVisible) 144 else 129
        }
    }

}
