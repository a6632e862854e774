/*
 * Maps a known login field from JSON: its field, caption and password flag, defaulting to empty
 * text and false.
 */
package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KnownLoginFieldPresentation(

    @SerializedName("m_field")
    var field: String = "",

    @SerializedName("m_caption")
    var caption: String = "",

    @SerializedName("m_password")
    var password: Boolean = false

)
