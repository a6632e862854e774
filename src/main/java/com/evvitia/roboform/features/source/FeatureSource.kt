/*
 * Contract for a stream of the feature items a screen should show.
 */
package com.evvitia.roboform.features.source

import com.evvitia.roboform.features.FeatureItem

import rx.Observable

interface FeatureSource {

    val featureItems: Observable<List<FeatureItem>>
}
