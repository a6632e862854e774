package com.evvitia.roboform.settings.data

import unnamed.StringResourceIds2

/**
 * The reasons offered when deleting the account. The screen shuffles all but the last one, so
 * OTHER, which asks for the user's own words, stays at the end.
 */
enum class DeletingReasons(val id: Int, val titleRes: Int) {
    TOO_MANY_BUGS(0, StringResourceIds2.cm_DeleteAccount_Reason_TooManyBugs),
    TOO_COMPLICATED(1, StringResourceIds2.cm_DeleteAccount_Reason_TooComplicated),
    PRICE(2, StringResourceIds2.cm_DeleteAccount_Reason_Price),
    MISSING_FEATURE(3, StringResourceIds2.cm_DeleteAccount_Reason_MissingFeature),
    SWITCH_TO_ANOTHER_PM(4, StringResourceIds2.cm_DeleteAccount_Reason_SwitchToAnotherPM),
    FORGOT_MP(5, StringResourceIds2.cm_DeleteAccount_Reason_ForgotMP),
    OTHER(6, StringResourceIds2.cm_DeleteAccount_Reason_Other)
}
