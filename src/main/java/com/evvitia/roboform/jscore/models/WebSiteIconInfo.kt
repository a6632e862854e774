/*
 * Carries one non-null URL string, read from and written to the JSON key "url" by Gson.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class WebSiteIconInfo(
    @field:SerializedName("url")
    var url: String
)
