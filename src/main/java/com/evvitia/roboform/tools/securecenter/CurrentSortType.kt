package com.evvitia.roboform.tools.securecenter

import androidx.annotation.StringRes
import com.evvitia.roboform.R

/**
 * The Security Center list order; value is what Preferences stores, titleRes the sort menu's label.
 */
enum class CurrentSortType(val value: Int, @StringRes val titleRes: Int) {
    BY_STRENGTH(0, R.string.weakest),
    BY_NAME(1, R.string.alphabetic_sort_type)
}
