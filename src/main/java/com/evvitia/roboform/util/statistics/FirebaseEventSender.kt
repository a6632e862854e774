/*
 * Reports app events to Firebase Analytics and, for some of them, to the Kochava Tracker.
 * getOrCreate hands out one shared instance that keeps the first context it received. The tracking
 * preference is read once at construction: when tracking is not allowed, analytics is null and
 * every Firebase call is skipped. Public methods resolve event names from string resources, fill a
 * Bundle with keys from the companion constants, and pass it through logEvent, logEventWithBundle
 * or logLoginUsage. The Tracker.sendEvent calls do not consult the disabled flag.
 */
package com.evvitia.roboform.util.statistics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.base.Tracker
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.RatingWorkflow
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment
import kotlin.math.abs

@Suppress("MemberVisibilityCanBePrivate")
class FirebaseEventSender private constructor(private val context: Context) {
    /**
     * This is evaluated only when the instance is built, so a later change to the preference does
     * not affect the cached instance.
     */
    private val disabled: Boolean = !Preferences.isTrackingAllowed()
    /**
     * When tracking is disabled, no FirebaseAnalytics instance is obtained, and every analytics?.
     * call below becomes a no-op.
     */
    private val analytics: FirebaseAnalytics? = if (disabled) null else FirebaseAnalytics.getInstance(context)

    private fun logEvent(name: String) {
        if (disabled) {
            return
        }

        analytics?.logEvent(name, null)
    }

    private fun logEventWithBundle(name: String, bundle: Bundle) {
        if (disabled) {
            return
        }

        analytics?.logEvent(name, bundle)
    }

    /**
     * The three showed-login-usage methods share one event name and differ only in the choice
     * parameter.
     */
    fun logShowedLoginUsage() {
        val name = context.getString(R.string.event_showed_login_usage)
        logLoginUsage(name, LoginUsage.LOGIN)
    }

    fun logShowedLoginUsageGoFill() {
        val name = context.getString(R.string.event_showed_login_usage)
        logLoginUsage(name, LoginUsage.GO_FILL)
    }

    fun logShowedLoginUsageGoTo() {
        val name = context.getString(R.string.event_showed_login_usage)
        logLoginUsage(name, LoginUsage.GO_TO)
    }

    fun logAccountCreateStart() {
        val name = context.getString(R.string.event_account_create_start)
        logEvent(name)
    }

    /**
     * The failure text is sent unchanged as the caused_by parameter.
     */
    fun logAccountCreationFailed(message: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_CAUSE, message)
        val name = context.getString(R.string.event_account_creation_failed)
        logEventWithBundle(name, bundle)
    }

    fun logSendCreationRequest() {
        val name = context.getString(R.string.event_send_creation_request)
        logEvent(name)
    }

    fun logLoginStart() {
        val name = context.getString(R.string.event_login_start)
        logEvent(name)
    }

    fun logLoginUsageAccessibility() {
        val name = context.getString(R.string.event_login_usage)
        logLoginUsage(name, LoginUsage.ACCESSIBILITY_FILLING)
    }

    fun logLoginUsageAndroidO() {
        val name = context.getString(R.string.event_login_usage)
        logLoginUsage(name, LoginUsage.ANDROID_O_FILLING)
    }

    fun logLoginComplete() {
        val name = context.getString(R.string.event_login_complete)
        logEvent(name)
    }

    /**
     * This is reported twice: to Firebase under the resource name, and to Kochava as
     * "account_created".
     */
    fun logAccountCreated() {
        val name = context.getString(R.string.event_account_created)
        logEvent(name)
        trackAccountCreated()
    }

    fun logLoginUsageCopyPaste() {
        val name = context.getString(R.string.event_login_usage)
        logLoginUsage(name, LoginUsage.COPY_PASTE)
    }

    fun logLoginFailed(isLicenseError: Boolean) {
        val bundle = Bundle()
        // error_type is "license_error" or "common_error".
        bundle.putString(PARAM_ERROR_TYPE, if (isLicenseError) PARAM_LICENSE_ERROR else PARAM_COMMON_ERROR)
        val name = context.getString(R.string.event_login_failed)
        logEventWithBundle(name, bundle)
    }

    fun logLoginOtpRequest(type: Int) {
        val bundle = Bundle()
        // The codes are OTP_TYPE_EMAIL, OTP_TYPE_PHONE and OTP_TYPE_TOTP. Any other value logs the
        // event with an empty bundle and no channel.
        when (type) {
            OTP_TYPE_EMAIL -> bundle.putString(PARAM_CHANNEL, PARAM_EMAIL)
            OTP_TYPE_PHONE -> bundle.putString(PARAM_CHANNEL, PARAM_SMS)
            OTP_TYPE_TOTP -> bundle.putString(PARAM_CHANNEL, PARAM_GOOGLE_TOTP)
        }
        val name = context.getString(R.string.event_login_request_otp)
        logEventWithBundle(name, bundle)
    }

    /**
     * This shares the match-login event with logMatchLoginView, and choice is "fill and submit" or
     * "fill only".
     */
    fun logMatchLogin(submitForm: Boolean) {
        val name = context.getString(R.string.event_match_login)
        logLoginUsage(name, if (submitForm) LoginUsage.FILL_SUBMIT else LoginUsage.FILL_ONLY)
    }

    fun logMatchLoginView() {
        val name = context.getString(R.string.event_match_login)
        logLoginUsage(name, LoginUsage.VIEW)
    }

    /**
     * The enum label is sent as the choice value. For example, COPY_PASTE is sent as "copy and
     * paste".
     */
    private fun logLoginUsage(name: String, usage: LoginUsage) {
        if (disabled) {
            return
        }

        val bundle = Bundle()
        bundle.putString(PARAM_CHOICE, usage.label)

        analytics?.logEvent(name, bundle)
    }

    /**
     * The same type name goes to Firebase as item_type and to Kochava as the item_created custom
     * value.
     */
    fun logItemCreated(item: FileType, manualSave: Boolean) {
        val bundle = Bundle()
        bundle.putString(PARAM_ITEM_TYPE, getItemTypeName(item))
        bundle.putBoolean(PARAM_MANUAL_SAVE, manualSave)

        val name = context.getString(R.string.event_item_created)
        logEventWithBundle(name, bundle)
        trackItemCreated(getItemTypeName(item))
    }

    /**
     * Any FileType other than the seven listed is reported as "Unknown".
     */
    private fun getItemTypeName(fileType: FileType): String {
        return when (fileType) {
            FileType.PASSCARD -> ITEM_TYPE_LOGIN
            FileType.BOOKMARK -> ITEM_TYPE_BOOKMARK
            FileType.SAFENOTE -> ITEM_TYPE_SAFENOTE
            FileType.IDENTITY -> ITEM_TYPE_IDENTITY
            FileType.CONTACT -> ITEM_TYPE_CONTACT
            FileType.SEARCHCARD -> ITEM_TYPE_SEARCHCARD
            FileType.FOLDER -> ITEM_TYPE_FOLDER
            else -> "Unknown"
        }
    }

    fun logLockTypeSelected(protectionType: SecurePreferences.LockType) {
        val name = context.getString(R.string.event_lock_type_selected)
        val bundle = Bundle()
        // The lock type is sent as the string from nameRes, resolved through the held context.
        bundle.putString(PARAM_LOCK_TYPE, context.getString(protectionType.nameRes))
        logEventWithBundle(name, bundle)
    }

    fun logSetupContinue(newLogin: Boolean) {
        val bundle = Bundle()
        bundle.putString(PARAM_SELECTED_WAY, if (newLogin) PARAM_NEW_ACCOUNT else PARAM_EXISTING_ACCOUNT)
        val name = context.getString(R.string.event_setup_continue)
        logEventWithBundle(name, bundle)
    }

    fun logSetupStart() {
        val name = context.getString(R.string.event_setup_start)
        logEvent(name)
    }

    fun setDeviceTypeProperty(type: String) {
        // There is no disabled check here, but analytics is null when tracking is disabled, so
        // nothing is set.
        analytics?.setUserProperty(context.getString(R.string.analytics_property_device_type), type)
    }

    fun setSubscriptionProperties(rfbTrialAvailable: Boolean, rfewSubsExpired: Boolean, daysSinceRFEWSubsExpired: Int) {
        // The boolean properties are sent as the strings "YES" or "NO".
        analytics?.setUserProperty(context.getString(R.string.analytics_property_rf_business_account), if (rfbTrialAvailable) "YES" else "NO")
        analytics?.setUserProperty(context.getString(R.string.analytics_property_rfew_subs_expired), if (rfewSubsExpired) "YES" else "NO")
        // The absolute value is sent, so -12 and 12 both become "12".
        analytics?.setUserProperty(context.getString(R.string.analytics_property_days_since_rfew_subs_expired), abs(daysSinceRFEWSubsExpired).toString())
    }

    /** Reports a screen by name (dialogs, which are no BaseFragment) for the activity showing it. */
    fun trackScreen(activity: Activity, screenName: String) {
        if (disabled) {
            return
        }
        // The same name is passed as both the screen name and the screen class.
        analytics?.setCurrentScreen(activity, screenName, screenName)
    }

    fun trackScreen(fragment: BaseFragment) {
        if (disabled) {
            return
        }

        // A fragment that is not attached to an activity reports nothing. When it is attached, its
        // class's simple name is used for both screen fields.
        if (fragment.activity != null) {
            analytics?.setCurrentScreen(fragment.activity!!, fragment.javaClass.simpleName, fragment.javaClass.simpleName)
        }
    }

    fun logEnjoyDialogSequence(userAnswer: RatingWorkflow.RateUsUserReactionOptionValue) {
        val bundle = Bundle()
        bundle.putString(PARAM_USER_CHOICE, userAnswer.value)

        val name = context.getString(R.string.enjoy_dialog_sequence)
        logEventWithBundle(name, bundle)
        // Kochava receives the same event name resource with user_choice as a custom field.
        Tracker.sendEvent(Tracker.Event(context.getString(R.string.enjoy_dialog_sequence)).addCustom(PARAM_USER_CHOICE, userAnswer.value))
    }

    /**
     * The labels are sent as analytics values, so renaming one changes the reported data.
     */
    private enum class LoginUsage private constructor(val label: String) {
        COPY_PASTE("copy and paste"),
        GO_TO("go to in RoboForm"),
        GO_FILL("go and fill in RoboForm"),
        LOGIN("login in RoboForm"),
        FILL_SUBMIT("fill and submit"),
        FILL_ONLY("fill only"),
        VIEW("view"),
        ACCESSIBILITY_FILLING("using accessibility filling"),
        ANDROID_O_FILLING("using Android Oreo filling");

    }

    /**
     * These Kochava event names are fixed literals, not string resources.
     */
    fun logSaleDialogShown() {
        Tracker.sendEvent(Tracker.Event("sale_dialog_shown"))
    }

    fun logSelectSubscriptionDialogShown() {
        Tracker.sendEvent(Tracker.Event("select_subscription_dialog_shown"))
    }

    private fun trackItemCreated(type: String) {
        Tracker.sendEvent(Tracker.Event("item_created").addCustom(PARAM_ITEM_TYPE, type))
    }

    private fun trackAccountCreated() {
        Tracker.sendEvent(Tracker.Event("account_created"))
    }

    companion object {
        private const val PARAM_CAUSE = "caused_by"
        private const val PARAM_CHANNEL = "channel"
        private const val PARAM_SMS = "sms"
        private const val PARAM_GOOGLE_TOTP = "google_authenticator"
        private const val PARAM_ERROR_TYPE = "error_type"
        private const val PARAM_LICENSE_ERROR = "license_error"
        private const val PARAM_COMMON_ERROR = "common_error"
        private const val PARAM_CHOICE = "choice"
        private const val PARAM_ITEM_TYPE = "item_type"
        private const val PARAM_LOCK_TYPE = "lock_type"
        private const val PARAM_SELECTED_WAY = "selected_way"
        private const val PARAM_EMAIL = "email"
        private const val PARAM_MANUAL_SAVE = "manual_save"
        private const val PARAM_USER_CHOICE = "user_choice"

        /**
         * These are the type codes that logLoginOtpRequest maps to the channel values.
         */
        private const val OTP_TYPE_EMAIL = 1
        private const val OTP_TYPE_PHONE = 2
        private const val OTP_TYPE_TOTP = 3

        private const val ITEM_TYPE_LOGIN = "Login"
        private const val ITEM_TYPE_BOOKMARK = "Bookmark"
        private const val ITEM_TYPE_SAFENOTE = "Safenote"
        private const val ITEM_TYPE_IDENTITY = "Identity"
        private const val ITEM_TYPE_CONTACT = "Contact"
        private const val ITEM_TYPE_SEARCHCARD = "Searchcard"
        private const val ITEM_TYPE_FOLDER = "Folder"

        private const val PARAM_NEW_ACCOUNT = "new_account"
        private const val PARAM_EXISTING_ACCOUNT = "existing_account"
        /**
         * The cached instance keeps the first caller's context for as long as the process lives.
         */
        private var instance: FirebaseEventSender? = null

        fun getOrCreate(context: Context): FirebaseEventSender {
            // Once an instance exists, the context passed in later calls is ignored.
            if (instance == null) {
                instance = FirebaseEventSender(context)
            }

            return instance!!
        }
    }
}
