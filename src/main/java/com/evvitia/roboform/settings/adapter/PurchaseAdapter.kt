/*
 * Shows purchase options as list rows: the adapter inflates one row layout per item, and each
 * holder fills the row from the item's product id. The family product gets the family upgrade
 * title and a member-count subtitle; any other id gets the everywhere upgrade title and the
 * subtitle is hidden.
 */
package com.evvitia.roboform.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.license.purchase.data.SkuDetails

class PurchaseAdapter(
    context: Context,
    listener: RecyclerItemClickListener<SkuDetails>
) : BaseRecyclerAdapter<SkuDetails>(context, listener) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): BaseViewHolder<*> {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.v_purchase_item, viewGroup, false)
        return PurchaseItemViewHolder(view)
    }

    class PurchaseItemViewHolder(
        itemView: View
    ) : BaseViewHolder<SkuDetails>(itemView.context, itemView) {

        override fun bindItemClick(item: SkuDetails, listener: RecyclerItemClickListener<SkuDetails>?, position: Int) {
            // Runs the base class's binding first, then fills the row's texts.
            super.bindItemClick(item, listener, position)

            val title = itemView.requireViewById<TextView>(R.id.title)
            val pTitle = if (item.productId == SkuDetails.Type.FAMILY.id)
                itemView.context.getString(R.string.purchase_upgrade_to_family_account)
            else
                itemView.context.getString(R.string.purchase_upgrade_to_everywhere)
            title.text = pTitle

            val secondaryTextBody =
                if (item.productId == SkuDetails.Type.FAMILY.id) itemView.context.getString(R.string.up_to_five_members)
                else ""

            // An empty string here means the item is not the family product.
            if (secondaryTextBody.isNotEmpty()) {
                itemView.requireViewById<TextView>(R.id.secondary_text).text = secondaryTextBody
                itemView.requireViewById<TextView>(R.id.secondary_text).visibility = View.VISIBLE
            } else {
                // Holders are recycled, so the subtitle must be hidden explicitly; otherwise a row
                // reused from a family item would keep showing its text.
                itemView.requireViewById<TextView>(R.id.secondary_text).visibility = View.GONE
            }
        }
    }
}
