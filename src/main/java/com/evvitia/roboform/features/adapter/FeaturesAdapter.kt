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
import unnamed.IdentityItemViewHolder
import unnamed.ItemViewHolder

class FeaturesAdapter(
    context: Context,
    private val listener: FeatureItemClickListener,
    private val callback: FeatureCloseClickListener
) : BaseRecyclerAdapter<FeatureItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<FeatureBinding>(
            LayoutInflater.from(parent.context),
            R.layout.v_feature_item,
            parent,
            false
        )
        return IdentityItemViewHolder(this, binding)
    }

    /**
     * Out-of-range positions are ignored. The listener runs before removal so it still gets the
     * feature, and exactly one row is reported as removed.
     */
    suspend fun removeFeature(position: Int) {
        if (position < 0 || position >= items.size) return
        val feature = items[position]
        listener.onFeatureClosed(feature)
        items.removeAt(position)
        notifyItemRangeRemoved(position, 1)
    }

}
