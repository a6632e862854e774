/*
 * Options for a file search, keyed for Gson. The defaults search all types in AnyWord mode, ignore
 * case and whole-word matching, and look in both filenames and content.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class FilesSearchOptions (
    @SerializedName("type")
    val type: FilesSearchOptionsType = FilesSearchOptionsType.All,
    @SerializedName("wordMode")
    val wordMode: FilesSearchOptionsWordMode = FilesSearchOptionsWordMode.AnyWord,
    @SerializedName("matchCase")
    val matchCase: Boolean = false,
    @SerializedName("matchWords")
    val matchWords: Boolean = false,
    @SerializedName("inFilename")
    val inFilename: Boolean = true,
    @SerializedName("inContent")
    val inContent: Boolean = true

)
