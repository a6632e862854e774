package com.evvitia.roboform.jscore.models

import unnamed.AlternateNames

/**
 * Both fields are optional and default to null when not given.
 */
data class UIStateInfoEditor(
    @field:AlternateNames("searchOptions") val searchOptions: FilesSearchOptions? = null,
    @field:AlternateNames("mainViewSize") val mainViewSize: MainViewSizeType? = null
)
