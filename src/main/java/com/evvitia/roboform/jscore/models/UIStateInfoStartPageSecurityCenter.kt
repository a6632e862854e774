package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Section defaults to All, so the class also gets a no-argument constructor.
 */
data class UIStateInfoStartPageSecurityCenter(
    @field:rh6("section")
    val section: StartPageSecurityCenterSection = StartPageSecurityCenterSection.All
)
