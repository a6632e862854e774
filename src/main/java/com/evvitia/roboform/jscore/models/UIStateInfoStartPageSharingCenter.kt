package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Direction defaults to SharedWithMe and view style to Grid; neither can be null.
 */
data class UIStateInfoStartPageSharingCenter(
    @field:rh6("direction")
    val direction: StartPageSharingCenterDirection = StartPageSharingCenterDirection.SharedWithMe,
    @field:rh6("viewStyle")
    val viewStyle: StartPageSharingCenterViewStyle = StartPageSharingCenterViewStyle.Grid
)
