package com.evvitia.roboform.features.adapter

import com.evvitia.roboform.features.FeatureItem
import unnamed.BaseViewHolder
import unnamed.FeatureBinding

/**
 * One feature row: shows the item's icon, title and description; a click on the row goes to the
 * adapter's click listener, the close button to its close callback with the row's position.
 */
class FeatureViewHolder(
    private val adapter: FeaturesAdapter,
    private val binding: FeatureBinding
) : BaseViewHolder(binding.root) {

    override fun bind(item: Any, selection: Function2<Any, Any, Unit>?, position: Int) {
        val feature = item as FeatureItem
        binding.featureImageView.setImageResource(feature.getIconRes())
        binding.title.setText(feature.getTitleRes())
        binding.description.text = feature.getExtraText()?.takeIf { it.isNotEmpty() }
            ?: context.getString(feature.getDescriptionRes())
        binding.featureCard.setOnClickListener { adapter.listener.onFeatureClicked(feature) }
        binding.btnClose.setOnClickListener { adapter.callback.invoke(feature, bindingAdapterPosition) }
    }
}
