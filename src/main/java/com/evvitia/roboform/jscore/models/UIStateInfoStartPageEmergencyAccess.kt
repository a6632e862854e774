package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Direction defaults to Contacts, so the class also gets a no-argument constructor.
 */
data class UIStateInfoStartPageEmergencyAccess(
    @field:rh6("direction")
    val direction: StartPageEmergencyAccessDirection = StartPageEmergencyAccessDirection.Contacts
)
