/*
 * Holds one JSON-mapped section choice, which defaults to All when no value is given.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPageSecurityCenter(
    @field:SerializedName("section")
    val section: StartPageSecurityCenterSection = StartPageSecurityCenterSection.All
)
