/*
 * Sends app analytics to Answers as custom or purchase events, and sends purchases to Kochava as
 * well. Each track method builds its event and logs it at once. trackRateDialogChoice goes through
 * RFFabricEvent and logEvent, while the others build a CustomEvent directly. The class keeps no
 * state, so create() just returns a new instance.
 */
package com.evvitia.roboform.util.statistics

import android.app.Activity
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.PurchaseEvent
import com.kochava.base.Tracker
import com.evvitia.roboform.license.purchase.data.SkuDetails
import com.evvitia.roboform.preferences.Preferences
import java.math.BigDecimal
import java.util.Currency

class RFFabricTracker {
    fun trackRateDialogChoice(activity: Activity, resId: Int) {
        // The resource's text is logged, not its id, so the recorded choice follows the current
        // locale.
        val action = activity.resources.getString(resId)
        logEvent(
            RFFabricEvent(
                RFFabricEventType.RATE_DIALOG,
                "Choice", action
            )
        )
    }

    fun trackScreenView(screen: String) {
        Answers.getInstance().logCustom(
            CustomEvent("Screen view")
                .putCustomAttribute("Screen", screen)
        )
    }

    fun trackDeviceType(activity: Activity) {
        val event = CustomEvent("Device Type")
        event.putCustomAttribute("Device Type", Preferences.getOrCreateRobotDevice(activity))
        Answers.getInstance().logCustom(event)
    }

    fun trackStorageType(oneFile: Boolean) {
        val event = CustomEvent("Storage Type")
        event.putCustomAttribute("OneFile", if (oneFile) "One File Storage" else "Multi File Storage")
        Answers.getInstance().logCustom(event)
    }

    /**
     * Null details send nothing to either service.
     */
    fun trackPurchase(details: SkuDetails?) {
        if (details != null) {
            val event = PurchaseEvent()
            // Converts micros to whole currency units, for example 4_990_000 becomes 4.99.
            val price = details.priceAmountMicros / 1_000_000.0
            event.putItemPrice(BigDecimal.valueOf(price))
            // A missing code falls back to USD; Currency.getInstance throws for an unrecognized
            // code, and then neither event is sent.
            val currencyCode = details.priceCurrencyCode ?: "USD"
            val currency = Currency.getInstance(currencyCode)
            event.putCurrency(currency)
            event.putItemId(details.productId)
            event.putSuccess(true)
            Answers.getInstance().logPurchase(event)

            // 6 is the Kochava purchase event type
            Tracker.sendEvent(
                Tracker.Event(6)
                    .setPrice(price)
                    .setName(details.title ?: "")
                    .setCurrency(details.priceCurrencyCode ?: "USD")
            )
        }
    }

    /**
     * The type's label is the event name, and the single attribute/value pair is its only
     * attribute.
     */
    private fun logEvent(event: RFFabricEvent) {
        val customEvent = CustomEvent(event.typeLabel)
        customEvent.putCustomAttribute(event.attribute, event.value)
        Answers.getInstance().logCustom(customEvent)
    }

    companion object {
        fun create(): RFFabricTracker {
            return RFFabricTracker()
        }
    }
}
