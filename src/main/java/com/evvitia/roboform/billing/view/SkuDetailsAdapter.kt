/*
 * Turns a list of SkuDetails into RecyclerView rows through the shared BaseRecyclerAdapter, which
 * also receives the click listener. onCreateViewHolder hands off to createItemViewHolder, which
 * inflates item_sku_details and wraps it in SkuDetailsViewHolder. The holder binds its title view
 * with ButterKnife when it is constructed. On each bind it fills that view with the item's
 * toString text.
 */
package com.evvitia.roboform.billing.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.evvitia.lib_util.R
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.billing.SkuDetails

class SkuDetailsAdapter(private val context: Context, listener: RecyclerItemClickListener<SkuDetails>)
    : BaseRecyclerAdapter<SkuDetails>(context, listener) {

   override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The cast is needed because createItemViewHolder returns the wildcard BaseViewHolder
        // type.
        return createItemViewHolder(viewGroup, i) as RecyclerView.ViewHolder
    }

    fun createItemViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder<*> {
        // The layout comes from com.evvitia.lib_util.R, as imported, not from the app's R.
        return SkuDetailsViewHolder(context,
                LayoutInflater.from(this.context).inflate(R.layout.item_sku_details, viewGroup, false))
    }

    inner class SkuDetailsViewHolder(context: Context, view: View) : BaseViewHolder<SkuDetails>(context, view) {

        init {
            // Assigns the lateinit titleTextView while the holder is constructed, so it is ready
            // before any bind call.
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.title)
        lateinit var titleTextView: TextView

        override fun bind(item: SkuDetails, clickListener: RecyclerItemClickListener<SkuDetails>?, position: Int) {
            super.bind(item, clickListener, position)

            // The row shows the multi-line text from SkuDetails.toString with the id, type and
            // price.
            titleTextView.setText(item.toString())
        }
    }
}
