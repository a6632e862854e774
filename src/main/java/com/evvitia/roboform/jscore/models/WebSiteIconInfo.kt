package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * url is non-null with no default, so every instance must supply one.
 */
data class WebSiteIconInfo(
    @field:rh6("url")
    var url: String
)
