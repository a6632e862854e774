/*
 * Holds the settings for a local search: which file types to include, how query words must match,
 * case and whole-word matching, and whether file names and/or content are searched. By default it
 * searches all six types by file name only, matching any word.
 */
package com.evvitia.roboform.search

import androidx.annotation.Keep
import com.evvitia.lib_util.data.FileType

@Keep
data class LocalSearchSettings(
        var types: List<FileType> = ALL,
        val searchFor: SearchFor = SearchFor.SEARCH_FOR_ANY_WORD,
        val matchCase: Boolean = false,
        val matchWholeWordsOnly: Boolean = false,
        val searchInFilename: Boolean = true,
        val searchInContent: Boolean = false
) {

    enum class SearchFor {
        SEARCH_FOR_ANY_WORD,

        SEARCH_FOR_ALL_WORDS,

        SEARCH_FOR_EXACT_PHRASE;
    }

    companion object {

        /**
         * Default for types; because types is a var, a caller can narrow it after construction.
         */
        val ALL: List<FileType> = listOf(FileType.PASSCARD,

                FileType.BOOKMARK,

                FileType.SAFENOTE,

                FileType.IDENTITY,

                FileType.CONTACT,

                FileType.SEARCHCARD)
    }
}
