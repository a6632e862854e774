/*
 * Holds one UI state value, a direction read from JSON, which defaults to Contacts.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPageEmergencyAccess(
    @field:SerializedName("direction")
    val direction: StartPageEmergencyAccessDirection = StartPageEmergencyAccessDirection.Contacts
)
