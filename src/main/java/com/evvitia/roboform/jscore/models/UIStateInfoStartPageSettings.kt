package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Section defaults to General; subsection stays null unless one is given.
 */
data class UIStateInfoStartPageSettings(
    @field:rh6("section")
    val section: StartPageSettingsSection = StartPageSettingsSection.General,
    @field:rh6("subsection")
    val subsection: StartPageSettingsSubsection? = null
)
