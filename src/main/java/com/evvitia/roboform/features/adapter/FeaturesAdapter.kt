/*
 * Shows feature items in a RecyclerView through data-bound v_feature_item rows, holding the click
 * listener and close callback for its view holders. New lists are swapped in without notifying, so
 * the caller must dispatch a diff. A single removal first reports the item to the listener, then
 * drops the row and notifies its removal.
 */
package com.evvitia.roboform.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvitia.roboform.R
import com.evvitia.roboform.features.FeatureCloseClickListener
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.features.listener.FeatureItemClickListener
import unnamed.BaseRecyclerAdapter
import unnamed.FeatureBinding
import unnamed.BaseViewHolder

class FeaturesAdapter(
    context: Context,
    internal val listener: FeatureItemClickListener,
    internal val callback: FeatureCloseClickListener
) : BaseRecyclerAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<FeatureBinding>(
            LayoutInflater.from(parent.context),
            R.layout.v_feature_item,
            parent,
            false
        )
        // The holder receives the adapter itself, through which it can reach listener and
        // callback.
        return FeatureViewHolder(this, binding)
    }

    /** The shown items (the base adapter keeps them in an untyped list). */
    @Suppress("UNCHECKED_CAST")
    val featureItems: List<FeatureItem>
        get() = items as List<FeatureItem>

    /** Takes the new list without a change notification: the caller dispatches the diff. */
    fun updateItems(newItems: List<FeatureItem>) {
        replaceItems(newItems)
    }

    suspend fun removeFeature(position: Int) {
        // Out-of-range positions, such as -1 or the size, are ignored without telling the
        // listener.
        if (position < 0 || position >= items.size) return
        val feature = items[position] as FeatureItem
        // onFeatureClosed suspends, so the row is removed only after the dismissal has been
        // recorded.
        listener.onFeatureClosed(feature)
        items.removeAt(position)
        notifyItemRangeRemoved(position, 1)
    }

}
