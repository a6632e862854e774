/*
 * Holds one profile as Gson reads it from JSON, each key mapping to a same-named nullable
 * property. Since every parameter defaults to null, a missing key leaves its property null.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RfProfilesProfileInfo(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("accountId")
    val accountId: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("serverURL")
    val serverURL: String? = null,

    @SerializedName("path")
    val path: String? = null,

    @SerializedName("lastUsedTime")
    val lastUsedTime: Long? = null
)
