/*
 * Lists the feature cards, each tying an icon, title and description resource to a dismissible
 * flag and optional extra text, all read through getters. Every entry passes false for
 * dismissible. Only the update-available entry starts with non-null extra text, which is an empty
 * string. The companion re-exposes some entries as static fields for Java callers.
 */
package com.evvitia.roboform.features

import com.evvitia.roboform.R

enum class FeatureItem(
    private val iconRes: Int,
    private val titleRes: Int,
    private val descriptionRes: Int,
    private val isDismissible: Boolean = false,
    private var extraText: String? = null
) {

    CREATE_LOGIN(R.drawable.ic_feature_create_login, R.string.create_login,
        R.string.feature_create_login_description, false),

    CREATE_IDENTITY(R.drawable.ic_feature_create_identity, R.string.add_your_personal_info,
        R.string.feature_create_identity_description, false),

    CREATE_SAFENOTE(R.drawable.ic_feature_create_safenote, R.string.create_safenote,
        R.string.feature_create_safenote_description, false),

    BROWSE_WEB(R.drawable.ic_browse_web, R.string.browse_web,
        R.string.feature_browse_web_description, false),

    ENABLE_AUTOFILL(R.drawable.ic_autofill_feature, R.string.autofill_feature_title,
        R.string.autofill_feature_description, false),

    /**
     * Reuses the autofill icon, title and description, so on screen it matches ENABLE_AUTOFILL and
     * ENABLE_AUTOFILL_CHROME.
     */
    ENABLE_ACCESSIBILITY(R.drawable.ic_autofill_feature, R.string.autofill_feature_title,
        R.string.autofill_feature_description, false),

    /**
     * An empty string rather than null, so getExtraText starts out non-null for this entry only.
     */
    UPDATE_AVAILABLE(R.drawable.ic_app_update_feature,
        R.string.cm_About_NewVersionAvailable_Text,
        R.string.featureUpdateAvailableDescription, false, ""),

    UPDATE_DOWNLOADING(R.drawable.ic_app_update_feature,
        R.string.cm_Upgrade_Downloading_Text,
        R.string.featureUpdateAvailableDescription, false, null),

    UPDATE_INSTALL(R.drawable.ic_app_update_feature,
        R.string.cm_Install_Install,
        R.string.featureUpdateAvailableDescription, false, null),

    ENABLE_AUTOFILL_CHROME(R.drawable.ic_autofill_feature, R.string.autofill_feature_title,
        R.string.autofill_feature_description, false),

    TURN_ON_NOTIFICATIONS(R.drawable.ic_notifications_feature, R.string.allowNotificationsPerm,
        R.string.allowNotificationDescription, false),

    RATE_APP(R.drawable.ic_rate_app_feature, R.string.feature_rate_app_title,
        R.string.feature_rate_app_description, false);

    fun getDescriptionRes() = descriptionRes

    fun isDismissible() = isDismissible

    fun getIconRes() = iconRes

    fun getExtraText() = extraText

    fun getTitleRes() = titleRes

    companion object {
        // The click listener's names for the items it handles on dismissal
        @JvmField val TYPE_AUTOFILL = ENABLE_AUTOFILL
        @JvmField val TYPE_RATE_APP = RATE_APP
        /**
         * Each alias is the same instance as its entry, for example TYPE_UPDATE_APP ==
         * UPDATE_AVAILABLE is true, so matching on either name behaves alike.
         */
        @JvmField val TYPE_UPDATE_APP = UPDATE_AVAILABLE
        @JvmField val TYPE_RATE_SHOW_NOTIFY = TURN_ON_NOTIFICATIONS
        @JvmField val TYPE_ENABLE_CHROME = ENABLE_AUTOFILL_CHROME
    }

}
