/*
 * Gson model of one version record, with each property bound to its JSON key. All fields are
 * nullable and default to null, except hashes, which starts as an empty Hashes.
 */
package com.evvitia.roboform.util

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ChromeVersion(
    @SerializedName("channel") @Expose var channel: String? = null,
    @SerializedName("chromium_main_branch_position") @Expose var chromiumMainBranchPosition: Long? = null,
    @SerializedName("hashes") @Expose var hashes: Hashes? = Hashes(),
    @SerializedName("milestone") @Expose var milestone: Long? = null,
    @SerializedName("platform") @Expose var platform: String? = null,
    @SerializedName("previous_version") @Expose var previousVersion: String? = null,
    @SerializedName("time") @Expose var time: Long? = null,
    @SerializedName("version") @Expose var version: String? = null
)
