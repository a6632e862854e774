package com.evvitia.roboform.rf_access

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * Keep preserves this class; reported defaults to false unless passed in.
 */
@Keep
data class RFA11yCheck(
    @mb2
    @rh6("pkg")
    var pkg: String,

    @mb2
    @rh6("checkTimestamp")
    var checkTimestamp: Long,

    @mb2
    @rh6("reported")
    var reported: Boolean = false
) {
    companion object
}
