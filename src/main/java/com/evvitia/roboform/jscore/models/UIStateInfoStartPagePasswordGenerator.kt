/*
 * Holds one JSON-mapped generator type, which defaults to RandomPassword when no value is given.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPagePasswordGenerator(
    @field:SerializedName("type")
    val type: StartPagePasswordGeneratorType = StartPagePasswordGeneratorType.RandomPassword
)
