/*
 * Holds eight optional strings that Gson maps to and from the JSON keys named in the annotations;
 * a key missing from the JSON leaves its field null.
 */
package com.evvitia.roboform.util

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Hashes(
    @SerializedName("angle") @Expose var angle: String? = null,
    @SerializedName("chromium") @Expose var chromium: String? = null,
    @SerializedName("dawn") @Expose var dawn: String? = null,
    @SerializedName("devtools") @Expose var devtools: String? = null,
    @SerializedName("pdfium") @Expose var pdfium: String? = null,
    @SerializedName("skia") @Expose var skia: String? = null,
    @SerializedName("v8") @Expose var v8: String? = null,
    @SerializedName("webrtc") @Expose var webrtc: String? = null
)
