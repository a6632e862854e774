package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import unnamed.AlternateNames

/**
 * Defaults allow construction with no arguments; the JSON keys use the m_ prefix.
 */
@Keep
data class KnownLoginFieldPresentation(

    @AlternateNames("m_field")
    var field: String = "",

    @AlternateNames("m_caption")
    var caption: String = "",

    @AlternateNames("m_password")
    var password: Boolean = false

)
