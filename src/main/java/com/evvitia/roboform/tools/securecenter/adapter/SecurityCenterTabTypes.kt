package com.evvitia.roboform.tools.securecenter.adapter

import androidx.annotation.StringRes
import com.evvitia.roboform.R

/**
 * Holds the security center's tab kinds under the name the screen's files use
 * (SecurityCenterTabAdapter.TabTypes). The pager that shows the tabs is unnamed.SecurityCenterTabsAdapter;
 * the older three-tab SecurityCenterTabAdapter.kt stays out of the build.
 */
class SecurityCenterTabAdapter private constructor() {

    /** value is the tab's pager position (SecurityCenterTabsAdapter's order); titleRes its title. */
    enum class TabTypes(val value: Int, @StringRes val titleRes: Int) {
        COMPROMISED(0, R.string.cm_PassAud_TabCompromised_Title),
        WEAK(1, R.string.cm_PassAud_TabWeak_Description_Title),
        REUSED(2, R.string.cm_PassAud_TabReusedkPasswords_Title),
        ALL(3, R.string.cm_PassAud_TabAllPasswords_Title),
        DUPLICATES(4, R.string.cm_PassAud_TabCompleteDuplicates_Short_Title),
        EXCLUDED(5, R.string.cm_PassAud_TabExcluded_Title);

        @get:StringRes
        val titleResId: Int
            get() = titleRes
    }
}
