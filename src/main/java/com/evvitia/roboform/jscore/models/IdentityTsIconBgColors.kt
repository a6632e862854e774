/*
 * Maps each serialized "bg-color-N" identity icon background key to an Android color resource id
 * kept in colorValue, for Gson to read.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName
import com.evvitia.roboform.R

enum class IdentityTsIconBgColors(val colorValue: Int) {
    @SerializedName("bg-color-1")
    BgColor1(R.color.identity_background_color_1),

    @SerializedName("bg-color-2")
    BgColor2(R.color.identity_background_color_2),

    @SerializedName("bg-color-3")
    BgColor3(R.color.identity_background_color_3),

    @SerializedName("bg-color-4")
    BgColor4(R.color.identity_background_color_4);
}
