/*
 * Emits the autofill feature list each time the notification schedule signals. The list holds
 * ENABLE_AUTOFILL when autofill is enabled, otherwise ENABLE_ACCESSIBILITY when accessibility is
 * enabled, otherwise nothing.
 */
package com.evvitia.roboform.features.source

import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.features.FeatureItem

import javax.inject.Inject

import rx.Observable

open class EnableAutofillFeatureSource() : FeatureSource {

    @Inject
    lateinit var autofillNotificationSchedule: EnableAutofillNotificationSchedule

    init {
        // Injection runs in init, so the schedule is set before featureItems can be read,
        // including through subclasses.
        ComponentHolder.getContextComponents(null).inject(this)
    }

    override val featureItems: Observable<List<FeatureItem>>
        get() = autofillNotificationSchedule.observe().map {
            // The emitted value is ignored and the schedule is queried again. Autofill is checked
            // first, so when both are enabled only ENABLE_AUTOFILL is emitted.
            when {
                autofillNotificationSchedule.isAutofillEnabled() -> listOf(FeatureItem.ENABLE_AUTOFILL)
                autofillNotificationSchedule.isAccessibilityEnabled() -> listOf(FeatureItem.ENABLE_ACCESSIBILITY)
                else -> listOf<FeatureItem>()
            }
        }
}
