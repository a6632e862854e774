package com.evvitia.roboform.rf_access

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves this class; reported defaults to false unless passed in.
 */
@Keep
data class RFA11yCheck(
    @Expose
    @SerializedName("pkg")
    var pkg: String,

    @Expose
    @SerializedName("checkTimestamp")
    var checkTimestamp: Long,

    @Expose
    @SerializedName("reported")
    var reported: Boolean = false
) {
    companion object
}
