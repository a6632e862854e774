/*
 * Callbacks a presenter uses to push loading, results or empty state.
 */
package com.evvitia.roboform.search.mvp

import com.evvitia.roboform.search.SearchResult

interface SearchView {
    fun showSearchResult(result: SearchResult)

    fun setLoading(isLoading: Boolean)

    fun showEmpty()
}
