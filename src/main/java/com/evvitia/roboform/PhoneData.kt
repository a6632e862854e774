/*
 * Holds an optional verified flag and text, both null by default; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class PhoneData
    (
    val verified : Boolean? = null ,
    val text     : String?  = null
)
