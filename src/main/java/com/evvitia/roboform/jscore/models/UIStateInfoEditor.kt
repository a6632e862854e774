/*
 * Gson maps the editor's UI state: optional search options and main view size, both null by
 * default.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class UIStateInfoEditor(
    @field:SerializedName("searchOptions") val searchOptions: FilesSearchOptions? = null,
    @field:SerializedName("mainViewSize") val mainViewSize: MainViewSizeType? = null
)
