/*
 * Gson-mapped record of a path, TOTP secret and subtitle, each under its own JSON key, defaulting
 * to empty strings.
 */
package com.evvitia.roboform.tools.otpmanager

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TotpLoginFiledItem(
    @SerializedName("path") @Expose val path: String = "",
    @SerializedName("totpSecret") @Expose val totpSecret: String = "",
    @SerializedName("subTitle") @Expose val subTitle: String = ""
)
