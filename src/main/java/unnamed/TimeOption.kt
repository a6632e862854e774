package unnamed

import androidx.annotation.StringRes

/** A time choice in the settings: its length in milliseconds and the string that names it. */
data class TimeOption(val millis: Long, @StringRes val titleRes: Int)
