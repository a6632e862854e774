/*
 * Gson model of a profile list and the current profile's index; both default to null.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RfProfilesGetProfilesResult(
        @SerializedName("profiles")
        val profiles: List<RfProfilesProfileInfo>? = null,
        @SerializedName("currentIndex")
        val currentIndex: Int? = null
)
