/*
 * Picks at most one feature prompt to show and publishes it as a LiveData list, or an empty list
 * when nothing is due. Recalculation runs when the updater's items change, when the notification
 * schedule's enabled state changes, and on each bindActivity call. The checks run in a fixed
 * priority order and the first match wins: an updater item, then the autofill, Chrome autofill and
 * accessibility prompts (only for non-read-only licenses), and finally the notification prompt.
 */
package com.evvitia.roboform.features.source

import accessibility.AccessibilityServiceStatus
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.App
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.preferences.DataStore
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.Preferences.PromptPreferences
import com.evvitia.roboform.rf_access.ensureAccessibilityServiceStarted
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.ChromeAutofillUtils
import com.evvitia.roboform.util.NotificationsSchedule
import di.ComponentHolder
import kotlinx.coroutines.launch
import license.AccountLicenseInfoHelper
import updater.AppUpdater
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NotificationFeatureSource(private val context: Context) {

    private val featureItems = MutableLiveData<List<FeatureItem>>()
    val featureHelper: AppUpdater

    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    @Inject
    lateinit var notificationSchedule: NotificationsSchedule

    init {
        // The updater is built first and injection runs next, because the observer on
        // notificationSchedule below needs the injected field.
        featureHelper = AppUpdater(context.applicationContext)

        ComponentHolder.getComponent().inject(this)

        featureHelper.itemsLiveData.observeForever {
            update()
        }
        notificationSchedule.enabledLiveData.observeForever {
            update()
        }
    }

    /**
     * Recomputes right away so the prompt matches the current state before the updater is bound to
     * the activity.
     */
    fun bindActivity(activity: ProtectedFragmentsActivity) {
        update()
        featureHelper.bindActivity(activity)
    }

    fun getFeatureItems(): LiveData<List<FeatureItem>> {
        return featureItems
    }

    /**
     * Ready means the service is enabled and not restricted; the start attempt always runs first.
     */
    fun isAccessibilityServiceReady() = context.run {
        ensureAccessibilityServiceStarted()
        AccessibilityServiceStatus.isEnabled(this)
                && !AccessibilityServiceStatus.isRestricted(this)
    }

    private fun isAccessibilityPromptDue() = !isAccessibilityServiceReady() && isPromptIntervalElapsed()

    /**
     * Returns true only when the RoboForm service is on, at least one browser package reports a
     * state other than DISABLED, and dismissChromeNotify returns true. An empty browser list gives
     * false.
     */
    private suspend fun isChromeAutofillEnabled() = context.run {
        val browsers = ChromeAutofillUtils.getBrowserPackages(this)
        val chromeOn = browsers.any {
            ChromeAutofillUtils.getAutofillState(this, it) != ChromeAutofillUtils.ChromeAutofillState.DISABLED
        }
        if (AutofillAndCredentialsHelper.isRoboformServiceTurnOn(this) && chromeOn) {
            DataStore.dismissChromeNotify(this)
        } else {
            false
        }
    }

    fun isAutofillServiceOff() = !AutofillAndCredentialsHelper.isRoboformServiceTurnOn(context)
    private fun isAutofillPromptDue() = isAutofillServiceOff() && Preferences.isAutofillPromptAllowed()

    // Needs at least 3 prompts; then waits 14 days for the first steps and 30 days up to step 12.
    private fun isPromptIntervalElapsed(): Boolean {
        val prevTime = PromptPreferences.getLastPromptTime()
        val step = PromptPreferences.getPromptStep()
        return if (PromptPreferences.getPromptCount() < 3) {
            false
        } else {
            // toDays truncates, so 13.9 elapsed days counts as 13 and fails the 14-day check.
            val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - prevTime)
            if (step in 0..1) {
                days >= 14
            } else {
                // Step 1 is already caught above, so the 30-day rule covers steps 2 to 12; any
                // other step never elapses.
                step in 1..12 && days >= 30
            }
        }
    }

    private fun update() {
        App.appScope.launch {
            mutableListOf<FeatureItem>().also {
                // Applies only when updateVersion is strictly above the threshold. If getNextItem
                // returns null, the later checks still run.
                if (featureHelper.updateVersion > Preferences.getFeatureThreshold()) {
                    featureHelper.getNextItem()?.let { item ->
                        it.add(item)
                        featureItems.value = it
                        return@launch
                    }
                }

                // A null licenseInfo or a read-only client skips all three setup prompts.
                if (accountLicenseInfoHelper.licenseInfo.value?.clientReadonly == false) {
                    if (isAutofillPromptDue()) {
                        it.add(FeatureItem.ENABLE_AUTOFILL)
                        featureItems.value = it
                        return@launch
                    }
                    if (isChromeAutofillEnabled()) {
                        it.add(FeatureItem.ENABLE_AUTOFILL_CHROME)
                        featureItems.value = it
                        return@launch
                    }
                    if (isAccessibilityPromptDue()) {
                        it.add(FeatureItem.ENABLE_ACCESSIBILITY)
                        featureItems.value = it
                        return@launch
                    }
                }

                if (notificationSchedule.isPromptDue()) {
                    it.add(FeatureItem.TURN_ON_NOTIFICATIONS)
                }

                // Publishing here also replaces an earlier prompt with an empty list when nothing
                // is due.
                featureItems.value = it
            }
        }
    }
}
