/*
 * Builds the tools list as four fixed cards inflated from one layout: password generator, sharing
 * center, security center and emergency access, in that order. onBindViewHolder fills each card's
 * title, description, gradient and icon by position. The click listener is handed to every view
 * holder when it is created. Adding a tool means raising getItemCount and adding a matching
 * branch, because the count and the branches are kept in step by hand.
 */
package com.evvitia.roboform.tools.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.tools.adapter.viewholder.ToolItemViewHolder
import com.evvitia.roboform.util.setImageFromResource

class ToolsAdapter(private val context: Context, private val listener: ItemClickListener) :
    RecyclerView.Adapter<ToolItemViewHolder>() {

    /**
     * Tools map to fixed indices. For example, position 2 gets the security center title,
     * description and both security center drawables. Texts are read through the item view's
     * context, while images are set through the adapter's context.
     */
    override fun onBindViewHolder(holder: ToolItemViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.titleText).text =
                    holder.itemView.context.getString(R.string.password_generator)
                holder.itemView.findViewById<TextView>(R.id.infoText).text =
                    holder.itemView.context.getString(R.string.tools_password_generator_description)
                // In every branch, gradientImageView receives the gradient drawable and
                // iconImageView receives the icon, so both views must exist in v_tool_item.
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.gradientImageView),
                    R.drawable.ic_tools_password_generator_gradient
                )
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.iconImageView),
                    R.drawable.ic_tools_password_generator
                )
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.titleText).text =
                    holder.itemView.context.getString(R.string.cm_sharing_center_iphone_title)
                holder.itemView.findViewById<TextView>(R.id.infoText).text =
                    holder.itemView.context.getString(R.string.tools_sharing_center_description)
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.gradientImageView),
                    R.drawable.ic_tools_sharing_center_gradient
                )
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.iconImageView),
                    R.drawable.ic_tools_sharing_center
                )
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.titleText).text =
                    holder.itemView.context.getString(R.string.security_center)
                holder.itemView.findViewById<TextView>(R.id.infoText).text =
                    holder.itemView.context.getString(R.string.tools_security_center_description)
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.gradientImageView),
                    R.drawable.ic_tools_security_center_gradient
                )
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.iconImageView),
                    R.drawable.ic_tools_security_center
                )
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.titleText).text =
                    holder.itemView.context.getString(R.string.emergency_access)
                holder.itemView.findViewById<TextView>(R.id.infoText).text =
                    holder.itemView.context.getString(R.string.tools_emergency_access_description)
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.gradientImageView),
                    R.drawable.ic_tools_emergency_access_gradient
                )
                context.setImageFromResource(
                    holder.itemView.findViewById<ImageView>(R.id.iconImageView),
                    R.drawable.ic_tools_emergency_access
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolItemViewHolder {
        // The view is inflated against the parent without attaching it. This lets RecyclerView add
        // the view itself while the parent's layout params still apply.
        val itemView = LayoutInflater.from(context).inflate(R.layout.v_tool_item, parent, false)
        return ToolItemViewHolder(itemView, listener)
    }

    /**
     * Must equal the number of branches in onBindViewHolder; a position with no branch would show
     * the layout unfilled or keep a recycled card's content.
     */
    override fun getItemCount(): Int = 4

    // Listener for tool item clicks
    interface ItemClickListener {
        /**
         * Implemented by the host and passed to every ToolItemViewHolder; it receives the clicked
         * view and a position.
         */
        fun onItemClick(view: View, position: Int)
    }

    companion object
}
