/*
 * Holds settings UI state read from JSON: a section that defaults to General and an optional
 * subsection that may stay null.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPageSettings(
    @field:SerializedName("section")
    val section: StartPageSettingsSection = StartPageSettingsSection.General,
    @field:SerializedName("subsection")
    val subsection: StartPageSettingsSubsection? = null
)
