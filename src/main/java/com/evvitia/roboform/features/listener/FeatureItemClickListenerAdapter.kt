/*
 * Open base listener whose two overrides forward click and action to the interface defaults.
 * Subclasses can then override only the events they need.
 */
package com.evvitia.roboform.features.listener

import com.evvitia.roboform.features.FeatureItem

open class FeatureItemClickListenerAdapter : FeatureItemClickListener {

    override fun onFeatureClick(featureItem: FeatureItem): Boolean {
        return super.onFeatureClick(featureItem)
    }

    override fun onFeatureAction(featureItem: FeatureItem): Boolean {
        return super.onFeatureAction(featureItem)
    }
}
