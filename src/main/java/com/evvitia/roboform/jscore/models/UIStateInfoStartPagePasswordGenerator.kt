package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Type defaults to RandomPassword, so a no-argument instance uses that type.
 */
data class UIStateInfoStartPagePasswordGenerator(
    @field:rh6("type")
    val type: StartPagePasswordGeneratorType = StartPagePasswordGeneratorType.RandomPassword
)
