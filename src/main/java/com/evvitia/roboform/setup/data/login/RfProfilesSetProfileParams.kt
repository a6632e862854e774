/*
 * Bundles an id, path, server URL and account id under the JSON keys named in each annotation. All
 * four default to null.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RfProfilesSetProfileParams(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("path")
    val path: String? = null,

    @SerializedName("serverURL")
    val serverURL: String? = null,

    @SerializedName("accountId")
    val accountId: String? = null
)
