/*
 * Answers a start page query for one named option by reading the name from the first unwrapped
 * argument and returning the stored setting, or null for unknown names.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import org.json.JSONArray
import unnamed.unwrapJsonArray

internal suspend fun resolveNativeOption(args: JSONArray, bridge: StartPageNativeBridgeManager): Any? {
    val list = args.unwrapJsonArray()
    // Unwrapped arguments that are null or lack an object first return null; a missing name reads
    // as empty and falls to the null branch.
    val requestedOption = (list?.optJSONObject(0) ?: return null)
        .optString("name")
    return when (requestedOption) {
        "RoboFormOpensWith" -> {
            // Maps the open-new-tab setting (by position) to the start page's option value.
            when (DataStoreHelper.getOpenNewTabOn(bridge.webView.context).ordinal) {
                // For example, ordinal 1 yields 3 and ordinal 3 yields 5; any ordinal past 3
                // throws.
                0 -> 0
                1 -> 3
                2 -> 1
                3 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        }

        "OpenLoginInViewMode" -> !Preferences.isOpenLoginInEditMode()
        else -> null
    }
}
