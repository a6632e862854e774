package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

/**
 * May mix system and other emails; BreachEmail.isSystemEmail tells them apart.
 */
data class GetEmailsResponse(
    @AlternateNames("emails")
    val emails: List<BreachEmail>
)
