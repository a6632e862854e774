package com.evvitia.roboform.jscore.models

import unnamed.AlternateNames

/**
 * Omitted fields default to all types, any word, no case or whole-word matching, searching both
 * file names and contents.
 */
data class FilesSearchOptions (
    @AlternateNames("type")
    val type: FilesSearchOptionsType = FilesSearchOptionsType.All,
    @AlternateNames("wordMode")
    val wordMode: FilesSearchOptionsWordMode = FilesSearchOptionsWordMode.AnyWord,
    @AlternateNames("matchCase")
    val matchCase: Boolean = false,
    @AlternateNames("matchWords")
    val matchWords: Boolean = false,
    @AlternateNames("inFilename")
    val inFilename: Boolean = true,
    @AlternateNames("inContent")
    val inContent: Boolean = true

)
