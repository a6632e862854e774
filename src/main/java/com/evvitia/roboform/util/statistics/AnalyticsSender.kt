/*
 * Sends usage and license data to Firebase Analytics as events and user properties. Each public
 * method launches its work on the supplied coroutine scope and reaches the analytics instance
 * through safe calls, so a null instance skips reporting. Preference writes (the weekly license
 * timestamp and the autofill activation flag) still happen in that case. Two flows are gated by
 * stored state: license state is resent at most weekly, and autofill activation is reported once,
 * together with how it was enabled and a time bucket.
 */
package com.evvitia.roboform.util.statistics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.google.firebase.analytics.FirebaseAnalytics
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.dialog.license.DialogMode
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import java.util.Currency
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.PreferenceStore
import unnamed.Purchase
import unnamed.R
import unnamed.createBundle
import unnamed.setBoolean

/**
 * Uses context to turn string resource ids into event and property names inside the launched
 * coroutines; scope hosts every send.
 */
class AnalyticsSender(
    val context: Context,
    val scope: CoroutineScope,
    private val firebaseAnalytics: FirebaseAnalytics?
) {

    /**
     * Both overloads run the call to a in a new coroutine on scope, passing the bundle (or null)
     * first and the event name second.
     */
    private fun performSendEvent(eventName: String) {
        scope.launch {
            firebaseAnalytics?.a(null, eventName)
        }
    }

    private fun performSendEvent(eventName: String, eventBundle: Bundle) {
        scope.launch {
            firebaseAnalytics?.a(eventBundle, eventName)
        }
    }

    /**
     * Public entry point; note the bundle comes first here, while performSendEvent takes the name
     * first.
     */
    fun sendEvent(bundle: Bundle, eventName: String) {
        performSendEvent(eventName, bundle)
    }

    /**
     * Maps state to a label, then reports it only if a week has passed since the stored timestamp.
     * NoNetwork yields null, and that null is still sent as the property and bundle value.
     */
    fun sendAccountLicenseInfo(state: LicenseInfoState, accountInfo: AccountLicenseInfo, restrictionManager: RestrictionManager) {
        scope.launch {
            val context = context

            val accountStateValue: String? = when (state) {
                LicenseInfoState.EnterPriseExpired,
                LicenseInfoState.PremiumExpired -> DialogMode.getLicenseDialogMode(accountInfo, restrictionManager).name
                // Trial is checked before enterprise, so an enterprise trial reports TrialLicense.
                LicenseInfoState.Premium -> {
                    when {
                        accountInfo.licenseTrial -> "TrialLicense"
                        accountInfo.isEnterprise -> "PremiumLicense4Enterprise"
                        else -> "PremiumLicense"
                    }
                }
                LicenseInfoState.Free -> "NoLicenseInfo"
                LicenseInfoState.NoNetwork -> null
            }

            // The account state is reported at most once a week
            val prefs = PreferenceStore.sharedPreferences
            // 7 days is 604,800,000 ms. The default 365 * 24 * 60 * 60 * 1000L is 31,536,000,000
            // ms, which needs Long; it places a missing timestamp a year back, so the first call
            // always sends.
            val oneWeekInMillis = 7 * 24 * 60 * 60 * 1000L
            val lastSendTime = prefs.getLong("last_known_license_state_ts", Date().time - 365 * 24 * 60 * 60 * 1000L)

            // The comparison is strict: sent at T, a call at T+6 days is skipped, and one at T+8
            // days sends.
            if (Date().after(Date(lastSendTime + oneWeekInMillis))) {
                //send account state
                firebaseAnalytics?.setUserProperty(context.getString(R.string.analytics_property_account_state), accountStateValue)
                val bundle = createBundle("value", accountStateValue)
                sendEvent(bundle, context.getString(R.string.analytics_property_account_state))

                // The timestamp is stored only after sending, so skipped calls never push the next
                // send later.
                PreferenceStore.sharedPreferences.edit().putLong("last_known_license_state_ts", Date().time).apply()
            }
        }
    }

    fun sendAnalyticsEvents() {
        scope.launch {
            val context = context
            val prefs = Preferences.sharedPreferences

            // The flag is set before anything is sent, so activation is reported once and only
            // while the autofill service is on.
            if (!prefs.getBoolean("PREF_SUCCESS_ACTIVATE_AUTOFILL", false)
                    && AutofillAndCredentialsHelper.isRoboformServiceTurnOn(context)) {
                prefs.setBoolean("PREF_SUCCESS_ACTIVATE_AUTOFILL", true)

                val autofillActivationEventName = context.getString(R.string.event_success_autofill_activation)
                performSendEvent(autofillActivationEventName)

                //ANALYTICS_PROPERTY_ENABLE_AUTOFILL_CONTEXT
                val contextTitleId = R.string.enable_autofill_context
                val enableAutofillContext: String? = prefs.getString("PREF_ENABLE_AUTOFILL_CONTEXT", "")
                // An empty or unmatched stored value falls back to SYSTEM_SETTINGS. The loop
                // compares against every entry, and display names are distinct, so at most one
                // entry matches.
                val enableAutofillContextEnum: EnableAutofillContext = run {
                    var result: EnableAutofillContext = EnableAutofillContext.SYSTEM_SETTINGS
                    if (!enableAutofillContext.isNullOrEmpty()) {
                        for (item in EnableAutofillContext.entries) {
                            if (item.displayName == enableAutofillContext) {
                                result = item
                            }
                        }
                    }
                    result
                }

                setUserProperty(contextTitleId, enableAutofillContextEnum.displayName)

                //ANALYTICS_PROPERTY_TIME_AUTOFILL_ACTIVATION
                val timeTitleId = R.string.time_autofill_activation

                // This value is read from roboFormPreferences, not sharedPreferences. With the
                // default -1, difference is roughly the current epoch time, beyond ONE_YEAR, so no
                // bucket is found.
                val notConnectedTime = Preferences.roboFormPreferences.getLong("pref_not_connected_time", -1)
                val difference: Long = System.currentTimeMillis() - notConnectedTime

                // This relies on entries being in ascending time order. For example, 30 minutes
                // (1,800,000 ms) exceeds FIVE_MINUTE (300,000 ms) and is within ONE_HOUR, so it
                // reports "1 hour".
                val selectedTimeItem = EnableAutofillTime.entries.firstOrNull { difference <= it.time }

                if (selectedTimeItem == null) {
                    // This leaves only this coroutine. The activation event and context property
                    // have already been queued, and the flag stays set.
                    return@launch
                }

                setUserProperty(timeTitleId, selectedTimeItem.displayName)
            }
        }
    }

    /**
     * Both the bundle key and the event name are "device_type"; the value comes from Preferences
     * for this context.
     */
    fun sendDeviceTypeEvent() {
        scope.launch {
            firebaseAnalytics?.run {
                val bundle = Bundle()
                val deviceType = Preferences.getDeviceType(this@AnalyticsSender.context)
                bundle.putString("device_type", deviceType)
                a(bundle, "device_type")
            }
        }
    }

    /**
     * The usage title is sent under "choice", with a caller-chosen event name.
     */
    fun sendLoginUsage(loginUsage: LoginUsage, eventName: String) {
        scope.launch {
            val bundle = Bundle()
            bundle.putString("choice", loginUsage.title)

            firebaseAnalytics?.a(bundle, eventName)
        }
    }

    /**
     * A null purchase launches nothing. The price comes from the first pricing phase of the first
     * item, in micros divided by 1,000,000: 19,990,000 becomes 19.99. If any link is null, the
     * price is 0.0.
     */
    fun sendPurchaseEvent(purchase: Purchase?) {
        purchase?.let { item ->
            scope.launch {
                val price = item.productDetails.items?.get(0)?.offerDetails?.pricingPhases?.get(0)?.priceAmountMicros?.toDouble()?.div(1_000_000)
                        ?: 0.0
                firebaseAnalytics?.run {
                    val bundle = Bundle()
                    bundle.putString("item_id", item.itemId)
                    val currencyCode = item.productDetails.items?.get(0)?.offerDetails?.pricingPhases?.get(0)?.currencyCode.orEmpty()
                    // The currency code is taken from the same pricing phase and passed through
                    // Currency.getInstance before it is stored.
                    bundle.putString("currency", Currency.getInstance(currencyCode).toString())
                    bundle.putDouble("price", price)
                    bundle.putLong("success", 1)
                    a(bundle, "purchase")
                }
            }
        }
    }

    fun sendStorageTypeEvent(oneFileStorage: Boolean) {
        scope.launch {
            firebaseAnalytics?.run {
                val bundle = Bundle()
                // The flag becomes a readable label under key "OneFile".
                val state = if (oneFileStorage) "One File Storage" else "Multi File Storage"
                bundle.putString("OneFile", state)
                a(bundle, "storage_type")
            }
        }
    }

    fun setDeviceTypeProperty(deviceType: String) {
        scope.launch {
            firebaseAnalytics?.setUserProperty(context.getString(R.string.analytics_property_device_type), deviceType)
        }
    }

    /**
     * Booleans are sent as "YES"/"NO". The day count goes through abs, so -3 and 3 both report
     * "3".
     */
    fun setLicenseProperties(isRoboFormBusiness: Boolean, isSubsExpired: Boolean, expiredDaysCount: Int) {
        scope.launch {
            val context = context
            firebaseAnalytics?.setUserProperty(context.getString(R.string.analytics_property_rf_business_account), if (isRoboFormBusiness) "YES" else "NO")
            firebaseAnalytics?.setUserProperty(context.getString(R.string.analytics_property_rfew_subs_expired), if (isSubsExpired) "YES" else "NO")
            firebaseAnalytics?.setUserProperty(context.getString(R.string.analytics_property_days_since_rfew_subs_expired), abs(expiredDaysCount).toString())
        }
    }

    /**
     * The activity's simple class name serves as both the screen name and the class override.
     */
    fun setScreen(activity: Activity?) {
        activity?.let { screenActivity ->
            scope.launch {
                firebaseAnalytics?.run {
                    val screenName = screenActivity.javaClass.simpleName
                    setCurrentScreen(screenActivity, screenName, screenName)
                }
            }
        }
    }

    /**
     * The resource id is resolved inside the coroutine, at send time.
     */
    fun setUserProperty(titleResId: Int, string: String) {
        scope.launch {
            firebaseAnalytics?.setUserProperty(context.getString(titleResId), string)
        }
    }

    /**
     * displayName is matched against the stored PREF_ENABLE_AUTOFILL_CONTEXT string and sent as
     * the property value, so renaming entries breaks stored-value matching.
     */
    @Keep
    enum class EnableAutofillContext(val displayName: String) {
        APP_SETTINGS("application settings"),
        NOTIFICATION("notification"),
        DIALOG("dialog"),
        SYSTEM_SETTINGS("system settings")
    }

    @Keep
    enum class EnableAutofillTime(val displayName: String, val time: Long) {
        FIVE_MINUTE("5 minute", 1000 * 60 * 5),
        ONE_HOUR("1 hour", 1000 * 60 * 60),
        ONE_DAY("1 day", 1000L * 60 * 60 * 24),
        ONE_MONTH("1 month", 1000L * 60 * 60 * 24 * 30),
        ONE_YEAR("1 year", 1000L * 60 * 60 * 24 * 365)
    }
}
