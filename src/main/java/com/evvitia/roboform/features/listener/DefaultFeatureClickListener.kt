/*
 * Gives the wrapped delegate the first chance to handle each click, long click or action. It falls
 * back to the FeatureItemClickListener default when the delegate is null or returns false.
 */
package com.evvitia.roboform.features.listener

import com.evvitia.roboform.features.FeatureItem

class DefaultFeatureClickListener(
    private val delegate: FeatureItemClickListener?
) : FeatureItemClickListener {

    override fun onFeatureClick(featureItem: FeatureItem): Boolean {
        // The comparison with true turns a null delegate into false. The || skips the default once
        // the delegate returns true.
        return delegate?.onFeatureClick(featureItem) == true || super.onFeatureClick(featureItem)
    }

    override fun onFeatureLongClick(featureItem: FeatureItem): Boolean {
        return delegate?.onFeatureLongClick(featureItem) == true
                || super.onFeatureLongClick(featureItem)
    }

    override fun onFeatureAction(featureItem: FeatureItem): Boolean {
        return delegate?.onFeatureAction(featureItem) == true || super.onFeatureAction(featureItem)
    }
}
