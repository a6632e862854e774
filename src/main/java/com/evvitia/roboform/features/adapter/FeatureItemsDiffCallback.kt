/*
 * Supplies DiffUtil with the list sizes and item matches for a RecyclerView update of feature
 * items. Items count as the same only when both positions hold the very same instance, and
 * areContentsTheSame reports true for every pair.
 */
package com.evvitia.roboform.features.adapter

import androidx.recyclerview.widget.DiffUtil

import com.evvitia.roboform.features.FeatureItem

class FeatureItemsDiffCallback(private val oldItems: List<FeatureItem>,
                               private val newItems: List<FeatureItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This uses reference identity, not equals, so an equal but distinct FeatureItem object
        // counts as a different item.
        return oldItems[oldItemPosition] === newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }
}
