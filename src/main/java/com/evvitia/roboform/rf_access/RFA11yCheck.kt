package com.evvitia.roboform.rf_access

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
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
    companion object {
        private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

        /** The check as the JSON stored in the preferences. */
        fun serialize(check: RFA11yCheck): String = gson.toJson(check)

        /** The stored check, or null when the text is empty or not a check. */
        fun parse(json: String?): RFA11yCheck? {
            if (json.isNullOrEmpty()) return null
            return try {
                gson.fromJson(json, RFA11yCheck::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
