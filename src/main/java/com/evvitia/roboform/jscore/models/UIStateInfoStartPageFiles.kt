package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Every field has a default. Folder path and name filter start empty, and view style and search
 * options start null.
 */
data class UIStateInfoStartPageFiles(
    @field:rh6("folderPath")
    val folderPath: String = "",
    @field:rh6("category")
    val category: StartPageFilesCategory = StartPageFilesCategory.All,
    @field:rh6("sortOrder")
    val sortOrder: StartPageFilesSortOrder = StartPageFilesSortOrder.Popular,
    @field:rh6("nameFilter")
    val nameFilter: String = "",
    @field:rh6("viewStyle")
    val viewStyle: StartPageFilesViewStyle? = null,
    @field:rh6("searchOptions")
    val searchOptions: FilesSearchOptions? = null
)
