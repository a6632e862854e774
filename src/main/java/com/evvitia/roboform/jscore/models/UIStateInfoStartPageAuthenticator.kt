/*
 * Holds two optional settings for UI state, search options and main view size, which stay null
 * when not set.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoStartPageAuthenticator(
    @field:SerializedName("searchOptions")
    val searchOptions: FilesSearchOptions? = null,
    @field:SerializedName("mainViewSize")
    val mainViewSize: MainViewSizeType? = null
)
