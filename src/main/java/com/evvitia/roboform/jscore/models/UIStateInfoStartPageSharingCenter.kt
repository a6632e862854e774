/*
 * Holds sharing UI state read from JSON, with a direction that defaults to SharedWithMe and a view
 * style that defaults to Grid.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPageSharingCenter(
    @field:SerializedName("direction")
    val direction: StartPageSharingCenterDirection = StartPageSharingCenterDirection.SharedWithMe,
    @field:SerializedName("viewStyle")
    val viewStyle: StartPageSharingCenterViewStyle = StartPageSharingCenterViewStyle.Grid
)
