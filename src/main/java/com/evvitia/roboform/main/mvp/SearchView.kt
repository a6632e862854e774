/*
 * Display contract for search: results, loading, empty state, error messages and closing.
 */
package com.evvitia.roboform.main.mvp

import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.listableitems.SearchItem

interface SearchView : MVPRestrictableView {
    fun showErrorMessage(errorMessage: String?)
    fun showSearchResults(items: List<SearchItem>?)
    fun showLoading()
    fun showEmptyState()
    fun close()
}
