/*
 * Carries JSON-mapped state for a file list: four fields have non-null defaults, while view style
 * and search options stay null.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep these values.
 */
data class UIStateInfoStartPageFiles(
    @field:SerializedName("folderPath")
    val folderPath: String = "",
    @field:SerializedName("category")
    val category: StartPageFilesCategory = StartPageFilesCategory.All,
    @field:SerializedName("sortOrder")
    val sortOrder: StartPageFilesSortOrder = StartPageFilesSortOrder.Popular,
    @field:SerializedName("nameFilter")
    val nameFilter: String = "",
    @field:SerializedName("viewStyle")
    val viewStyle: StartPageFilesViewStyle? = null,
    @field:SerializedName("searchOptions")
    val searchOptions: FilesSearchOptions? = null
)
